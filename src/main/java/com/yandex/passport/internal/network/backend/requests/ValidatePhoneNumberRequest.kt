/*
 * Checks a phone number against the backend for a given track and reports whether it can be
 * reached by a call or a flash call. RequestFactory turns Params into a form request against the
 * base URL of the chosen environment. The base use case sends it through OkHttpRequestUseCase and
 * decodes the JSON body into Result via the serializer-based ResponseTransformer.
 * ResultTransformer then maps a success into PhoneValidationResult or turns a backend error list
 * into a thrown exception.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError.DefaultErrorResponse
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.PhoneValidationResult
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.BackendRequestUseCase
import com.yandex.passport.internal.network.backend.ResponseTransformer
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.network.backend.throwError
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import okhttp3.Request

internal class ValidatePhoneNumberRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory
) : BackendRequestUseCase<Params, Result, DefaultErrorResponse, PhoneValidationResult>(
    coroutineDispatchers = coroutineDispatchers,
    backendReporter = backendReporter,
    okHttpRequestUseCase = okHttpRequestUseCase,
    responseTransformer = ResponseTransformer.create(serializer<Result>()),
    resultTransformer = resultTransformer
) {
    /**
     * Shape of a successful JSON response; status is decoded but not read by ResultTransformer
     * below.
     */
    @Serializable
    data class Result(
        val status: String,
        @SerialName("phone_number")
        val phoneNumber: PhoneNumber,
        @SerialName("valid_for_call")
        val validForCall: Boolean,
        @SerialName("valid_for_flash_call")
        val validForFlashCall: Boolean,
    )

    /**
     * Nested phone_number object; only its international form is carried into the final result.
     */
    @Serializable
    data class PhoneNumber(
        val international: String,
    )

    /**
     * Input of one call: environment selects the base URL, while trackId and phoneNumber are sent
     * as form fields.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val phoneNumber: String
    )

    /**
     * Hands the base use case the injected factory, so request building stays swappable through
     * the constructor.
     */
    override fun requestFactory(): RequestFactory = requestFactory

    /**
     * Converts the raw API result into the public PhoneValidationResult, or throws instead of
     * returning on error.
     */
    class ResultTransformer :
        com.yandex.passport.internal.network.backend.ResultTransformer<Params, Result, DefaultErrorResponse, PhoneValidationResult> {
        override fun transform(
            params: Params,
            result: ApiResult<Result, DefaultErrorResponse>
        ): PhoneValidationResult {
            return when (result) {
                is ApiResult.Ok -> {
                    val response = result.response
                    // Copies only the international number and the two validity flags; status is
                    // dropped.
                    PhoneValidationResult(
                        phoneNumber = response.phoneNumber.international,
                        validForCall = response.validForCall,
                        validForFlashCall = response.validForFlashCall
                    )
                }
                is ApiResult.Error -> {
                    val errors = result.errorResponse.errors
                    // The first backend error is thrown as an exception
                    for (backendError in errors) {
                        BackendError.throwError(backendError)
                    }
                    // Reached when the error list is empty, so an error response with zero errors
                    // still fails, with an IllegalStateException from error().
                    error("Internal error: Can't throw exception for error list $errors")
                }
            }
        }
    }

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendRequest<Params> {
        /**
         * Resolves the environment's config first, then builds the form on its base URL.
         */
        override suspend fun createRequest(params: Params): Request {
            requestCreator
                .buildConfig(params.environment)
                .let {
                    return FormRequestBuilder(it.baseUrl, null)
                        .apply {
                            addPathSegment("/1/bundle/mobile/validate/phone_number/")
                            addFormField("track_id", params.trackId)
                            addFormField("phone_number", params.phoneNumber)
                            // Fixed to "true"; the response's valid_for_flash_call flag is still
                            // read by ResultTransformer.
                            addFormField("validate_for_call", "true")
                            // Applied last, so the shared backend query fields go into the same
                            // builder after the request-specific fields.
                            commonBackendQuery(this)
                        }
                        .build()
                }
        }
    }
}
