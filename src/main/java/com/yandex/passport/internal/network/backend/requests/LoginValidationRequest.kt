/*
 * Asks the backend whether a login is acceptable within a track. RequestFactory sends the track id
 * and login as form fields to /1/bundle/validate/login/. The generic ResponseTransformer parses
 * the reply into Result or a default error response. ResultTransformer then reduces that to a
 * nullable string: null means the login passed, and any other value is the first reported error.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.BackendRequestUseCase
import com.yandex.passport.internal.network.backend.ResponseTransformer
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import okhttp3.Request

/**
 * Роут для проверки логина.
 */
internal class LoginValidationRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory,
) : BackendRequestUseCase<Params, Result, ResponseError.DefaultErrorResponse, String?>(
    coroutineDispatchers = coroutineDispatchers,
    backendReporter = backendReporter,
    okHttpRequestUseCase = okHttpRequestUseCase,
    responseTransformer = ResponseTransformer.create(serializer<Result>()),
    resultTransformer = resultTransformer,
) {

    /**
     * Returns the injected, stateless factory so the base class can build each request.
     */
    override fun createRequest(): RequestFactory = requestFactory

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            val network = requestCreator.buildConfig(params.environment)
            val builder = FormRequestBuilder(network.baseUrl, null)
            builder.path("/1/bundle/validate/login/")
            builder.formField("track_id", params.trackId)
            builder.formField("login", params.login)
            // The common backend fields go in last, just before build(), so they reach the built
            // request.
            commonBackendQuery.execute(builder)
            return builder.build()
        }
    }

    /**
     * The meaning is inverted compared with the client-token route: success yields null, and only
     * failure carries a value.
     */
    class ResultTransformer : com.yandex.passport.internal.network.backend.ResultTransformer<Params, String?> {
        override fun transform(
            params: Params,
            result: ApiResult<Result, ResponseError.DefaultErrorResponse>
        ): String? {
            return when (result) {
                is ApiResult.Ok -> {
                    // The status string is not inspected, so any successful decode counts as a
                    // valid login.
                    null
                }
                is ApiResult.Error -> {
                    // Only the first error is reported. For example, with errors [a, b] the caller
                    // gets a's toString and b is dropped. An empty errors list makes first() throw
                    // NoSuchElementException.
                    result.errorResponse.errors.first().toString()
                }
            }
        }
    }

    data class Params(
        val environment: Environment,
        val trackId: String,
        val login: String,
    )

    /**
     * Holds only the status field, which is required, so a success body without it fails to
     * decode.
     */
    @Serializable
    data class Result(
        @SerialName("status")
        val status: String,
    )
}
