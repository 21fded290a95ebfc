/*
 * Sends an SMS confirmation code for a phone-confirmation track to the passport backend and turns
 * the answer into either completion or an exception. RequestFactory builds the form request and
 * picks the commit endpoint from Params.authBySms. The base class decodes the reply with a
 * serializer for Result and hands it to ResultTransformer. Success yields Unit, so callers learn
 * only that the call finished. Backend errors reach callers as exceptions thrown from the
 * transformer.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.DefaultErrorResponse
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.BackendRequestUseCase
import com.yandex.passport.internal.network.backend.ResponseTransformer
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.network.backend.throwError
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import okhttp3.Request

internal class SmsCodeVerificationRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory
) : BackendRequestUseCase<SmsCodeVerificationRequest.Params,
        SmsCodeVerificationRequest.Result,
        DefaultErrorResponse, Unit>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    ResponseTransformer.create(serializer()),
    resultTransformer,
) {
    /**
     * authBySms selects the endpoint: true uses confirm_tracked_secure/commit and false uses
     * confirm/commit. The code is sent unchanged.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val code: String,
        val authBySms: Boolean
    )

    @Serializable
    data class Result(private val status: String)

    override fun createRequest(): RequestFactory {
        return requestFactory
    }

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendRequest<Params> {
        override suspend operator fun invoke(params: Params): Request {
            return FormRequestBuilder(requestCreator.buildConfig(params.environment).backendUrl, null).apply {
                val pathSegment =
                    if (params.authBySms) "/1/bundle/phone/confirm_tracked_secure/commit/" else "/1/bundle/phone/confirm/commit/"
                addPathSegment(pathSegment)
                addFormField("track_id", params.trackId)
                addFormField("code", params.code)
                commonBackendQuery(this)
            }.build()
        }
    }

    class ResultTransformer : com.yandex.passport.internal.network.backend.ResultTransformer<Params, Result, DefaultErrorResponse> {
        /**
         * On ApiResult.Ok this returns Unit without looking at the decoded body.
         */
        override fun transform(params: Params, result: ApiResult<Result, DefaultErrorResponse>) {
            when (result) {
                is ApiResult.Ok -> {}
                is ApiResult.Error -> {
                    val errors = result.errorResponse.errors
                    // Each backend error is passed to throwError in list order, so callers see the
                    // first one it throws for.
                    errors.forEach {
                        throwError(it)
                    }
                    // This line is reached only if throwError returned for every entry, for
                    // example when the error list is empty. error() then throws
                    // IllegalStateException naming the list, so an error response is never treated
                    // as success.
                    error("Internal error: Can't throw exception for error list $errors")
                }
            }
        }
    }

}
