/*
 * Asks the backend to send a phone confirmation code and turns the reply into an AuthResponse.
 * BackendRequestUseCase gets its HTTP request from RequestFactory, which fills a form from Params.
 * ResponseTransformer.create parses the body into Result or a DefaultErrorResponse.
 * ResultTransformer then maps that ApiResult to a success carrying resend timing, to an
 * already-confirmed marker, or to a thrown error.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.AuthMethod
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.BackendRequestUseCase
import com.yandex.passport.internal.network.backend.ResponseTransformer
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.network.backend.throwError
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.concurrent.TimeUnit

/**
 * Only wiring: the superclass receives the dispatchers, reporter, HTTP use case, a parser for
 * Result and DefaultErrorResponse, and the result mapper, and this class adds nothing but the
 * request source.
 */
internal class SmsCodeSendingRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory
) : BackendRequestUseCase<SmsCodeSendingRequest.Params,
        SmsCodeSendingRequest.Result,
        ResponseError.DefaultErrorResponse,
        AuthResponse>(
    coroutineDispatchers, backendReporter, okHttpRequestUseCase,
    ResponseTransformer.create<SmsCodeSendingRequest.Result, ResponseError.DefaultErrorResponse>(),
    resultTransformer
) {

    /**
     * The same injected factory instance is returned on every call, so it must not hold
     * per-request state.
     */
    override fun createRequest(): SuspendRequest<Params> {
        return requestFactory
    }

    internal data class Params(
        val environment: Environment,
        val trackId: String,
        val phoneNumber: String?,
        val language: String,
        val country: String?,
        val packageName: String,
        val confirmMethod: AuthMethod,
        val authBySms: Boolean,
    )

    internal class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendRequest<Params> {

        /**
         * Resolves the backend host from the environment and then builds a form request whose
         * fields come straight from params.
         */
        override suspend fun invoke(params: Params): okhttp3.Request {
            val backendConfig = requestCreator.buildConfig(params.environment)
            val requestBuilder = FormRequestBuilder(backendConfig.name, null)

            val confirmTrackedPath = "/1/bundle/phone/confirm_tracked_secure/submit/"
            val confirmPath = "/1/bundle/phone/confirm/submit/"

            // authBySms true selects the tracked secure endpoint, and false selects the plain
            // confirm endpoint; both get the same form fields.
            requestBuilder.addPathSegment(if (params.authBySms) confirmTrackedPath else confirmPath)
            requestBuilder.addFormField("track_id", params.trackId)
            // phoneNumber and country are nullable and are handed to addFormField unchanged.
            requestBuilder.addFormField("number", params.phoneNumber)
            requestBuilder.addFormField("display_language", params.language)
            requestBuilder.addFormField("country", params.country)
            requestBuilder.addFormField("gps_package_name", params.packageName)
            requestBuilder.addFormField("confirm_method", params.confirmMethod.toString())
            // Shared query fields are added after the form fields and before build(), so the built
            // request includes them.
            commonBackendQuery.execute(requestBuilder)
            return requestBuilder.build()
        }
    }

    internal class ResultTransformer : com.yandex.passport.internal.network.backend.ResultTransformer<Params,
            Result,
            ResponseError.DefaultErrorResponse,
            AuthResponse> {
        override fun transform(params: Params, result: ApiResult<Result, ResponseError.DefaultErrorResponse>): AuthResponse {
            return when (result) {
                is ApiResult.Ok -> {
                    // denyResendUntil arrives in seconds and is converted to milliseconds, so 90
                    // becomes 90000. When the field is missing, the defaults carry through: 0 ms,
                    // a null template and a code length of -1.
                    AuthResponse.Success(
                        TimeUnit.SECONDS.toMillis(result.response.denyResendUntil),
                        result.response.callingNumberTemplate,
                        result.response.codeLength
                    )
                }
                is ApiResult.Error -> {
                    with(result.errorResponse.errors) {
                        // Only the first backend error decides the outcome. first() throws
                        // NoSuchElementException if the error list is empty.
                        val backendError = first()
                        if (backendError == BackendError.PHONE_NUMBER_ALREADY_CONFIRMED_ERROR) {
                            AuthResponse.AlreadyConfirmed()
                        } else {
                            // If throwError returns instead of throwing, error() raises
                            // IllegalStateException naming the whole error list, so this branch
                            // never yields a value.
                            backendError.throwError()
                            error("Internal error: Can't throw exception for error list $this")
                        }
                    }
                }
            }
        }
    }

    /**
     * The defaults let a reply that omits the timing, template or length fields still parse;
     * status is the only required field.
     */
    @Serializable
    internal data class Result(
        val status: String,
        @SerialName("deny_resend_until")
        val denyResendUntil: Long = 0,
        @SerialName("calling_number_template")
        val callingNumberTemplate: String? = null,
        @SerialName("code_length")
        val codeLength: Int = -1
    )
}
