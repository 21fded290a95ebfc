/*
 * Checks with the backend whether the magic link for a track id has been confirmed, and turns the
 * reply into a MagicLinkStatus. RequestFactory builds a form request on the environment's base URL
 * carrying the track id, the JSON reply is deserialized into Result, and ResultTransformer maps
 * that Result or throws on a backend error.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.util.nullIfEmpty
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.BackendRequestUseCase
import com.yandex.passport.internal.network.backend.ResponseTransformer
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.network.backend.throwError
import com.yandex.passport.internal.network.response.MagicLinkStatus
import com.yandex.passport.internal.network.response.NetworkRequirement
import com.yandex.passport.internal.network.response.RegistrationRequirements
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import okhttp3.Request

internal class MagicLinkStatusRequest(coroutineDispatchers: CoroutineDispatchers, okHttpRequestUseCase: OkHttpRequestUseCase, backendReporter: ResultReporter, resultTransformer: MagicLinkStatusRequest.ResultTransformer, private val requestFactory: RequestFactory) : BackendRequestUseCase<Params, Result, ResponseError.DefaultErrorResponse, MagicLinkStatus>(coroutineDispatchers, backendReporter, okHttpRequestUseCase, ResponseTransformer.create(serializer<Result>()), resultTransformer) {
    /**
     * Returns the same injected factory on every call, so all requests share its URL factory and
     * common query.
     */
    override fun createRequest(): RequestFactory {
        return requestFactory
    }

    class ResultTransformer() : com.yandex.passport.internal.network.backend.ResultTransformer<Params, Result, ResponseError.DefaultErrorResponse, MagicLinkStatus> {
        override fun transform(params: Params, result: ApiResult<Result, ResponseError.DefaultErrorResponse>): MagicLinkStatus {
          // Each of the three lite-data keys is looked up separately. A missing key or an empty
          // value becomes null before being passed to NetworkRequirement.fromNetworkValue, so
          // absent and empty values are handled the same way.
          return when (result) {
            is ApiResult.Ok -> MagicLinkStatus(result.response.magicLinkConfirmed, RegistrationRequirements(NetworkRequirement.fromNetworkValue(result.response.liteData["phone_number"].nullIfEmpty), NetworkRequirement.fromNetworkValue(result.response.liteData["name"].nullIfEmpty), NetworkRequirement.fromNetworkValue(result.response.liteData["password"].nullIfEmpty)))
            is ApiResult.Error -> {
                val errors = result.errorResponse.errors
                // The first backend error is rethrown as an exception
                errors.forEach { error ->
                    throwError(error)
                }
                // Reached only when the error list is empty or no throwError call threw. error()
                // then raises IllegalStateException, so the method never returns normally for an
                // error result.
                error("Internal error: Can't throw exception for error list $errors")
            }
          }
        }
    }

    class RequestFactory(private val requestCreator: BaseUrlRequestFactory, private val commonBackendQuery: CommonBackendQuery) : SuspendRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // The environment chooses which backend host receives the request.
            val baseUrl = requestCreator.create(params.environment).baseUrl
            return with(FormRequestBuilder(baseUrl)) {
                addPathSegment("/1/bundle/mobile/magic_link/status/")
                addFormField("track_id", params.trackId)
                // Adds the shared backend fields to the same builder, so it must run before
                // build().
                commonBackendQuery.execute(this)
                build()
            }
        }
    }

    /**
     * trackId is sent as the track_id form field.
     */
    data class Params(val environment: Environment, val trackId: String)

    /**
     * If the reply has no lite_data_necessity, liteData defaults to an empty map, and all three
     * registration requirements are built from null.
     */
    @Serializable
    data class Result(
        @SerialName("status") val status: String,
        @SerialName("magic_link_confirmed") val magicLinkConfirmed: Boolean,
        @SerialName("lite_data_necessity") val liteData: HashMap<String, String> = hashMapOf(),
    )
}
