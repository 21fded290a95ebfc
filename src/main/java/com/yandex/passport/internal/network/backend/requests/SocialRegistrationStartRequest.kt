/*
 * Builds and runs the backend call that submits a social registration completion form for an
 * account holding a master token, and returns a TrackInfo. Params feed RequestFactory, which
 * builds the form request. The JSON reply is decoded into Result through a serializer-based
 * ResponseTransformer. ResultTransformer then gets that outcome together with the same Params. On
 * success it copies the track id, optional names and state; on a backend error it raises an
 * exception.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError.DefaultErrorResponse
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.BackendRequestUseCase
import com.yandex.passport.internal.network.backend.ResponseTransformer
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.network.backend.throwError
import com.yandex.passport.internal.network.response.TrackInfo
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

internal class SocialRegistrationStartRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory,
) : BackendRequestUseCase<Params, Result, DefaultErrorResponse, TrackInfo>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    ResponseTransformer.create(serializer<Result>()),
    resultTransformer,
) {
    /**
     * Hands back the same injected factory on every call, so request building holds no per-call
     * state.
     */
    override fun createRequest() = requestFactory

    class RequestFactory(private val requestCreator: BaseUrlRequestFactory, private val commonBackendQuery: CommonBackendQuery) :
        SuspendRequest<Params> {

        override suspend operator fun invoke(params: Params) =
            requestCreator.buildConfig(params.environment).newFormRequest {
                addPathSegment("/1/bundle/complete/submit/")
                addHeader("Ya-Client-Accept-Language", params.language)
                // The master token goes in an authorization header as an OAuth credential rather
                // than in the form body.
                addHeader("Ya-Consumer-Authorization", "OAuth " + params.masterToken.requireValue())
                addFormField("can_handle_neophonish", "true")
                // Runs the shared query helper on this same builder, after the endpoint-specific
                // header and form fields have been added.
                commonBackendQuery.invoke(this)
            }
    }

    class ResultTransformer :
        com.yandex.passport.internal.network.backend.ResultTransformer<Params, Result, DefaultErrorResponse, TrackInfo> {

        override fun transform(params: Params, result: ApiResult<Result, DefaultErrorResponse>): TrackInfo = when (result) {
            is ApiResult.Ok -> result.response.let {
                // A missing account or person yields null names through the safe calls, while
                // state is an empty string when the reply omits it.
                TrackInfo(it.trackId, it.account?.person?.firstname, it.account?.person?.lastname, it.state)
            }

            // Throws for the first backend error; an empty error list is an internal error.
            is ApiResult.Error -> result.errorResponse.errors.forEach {
                throwError(it)
            }.run {
                error("Internal error: Can't throw exception for error list ${result.errorResponse.errors}")
            }
        }
    }

    data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
        val language: String,
    )

    /**
     * status and track_id have no defaults, so decoding needs both in the reply; account and state
     * may be absent.
     */
    @Serializable
    data class Result(
        val status: String,
        val account: Account? = null,
        @SerialName("track_id") val trackId: String,
        val state: String = "",
    )

    @Serializable
    data class Account(
        val person: Person? = null,
    )

    /**
     * Either name may be absent or null independently.
     */
    @Serializable
    data class Person(val firstname: String? = null, val lastname: String? = null)
}
