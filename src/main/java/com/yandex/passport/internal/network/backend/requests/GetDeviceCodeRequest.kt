/*
 * Asks the backend for a device code in a given environment and turns the reply into a DeviceCode.
 * RequestFactory builds a form request from the environment's credentials and the Params.
 * ResponseTransformer decodes the body into either a Result or an ErrorResult. ResultTransformer
 * maps a success to a DeviceCode and an error to throwError, sending an analytics event in each
 * case. The base use case runs these three in turn, and run here adds a backend report of the
 * final outcome.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ApiResultDataSerializer
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.ErrorInfo
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkHolder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.readBody
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper
import com.yandex.passport.internal.analytics.PassportAnalytics
import com.yandex.passport.internal.credentials.CredentialsResolver
import com.yandex.passport.internal.entities.DeviceCode
import com.yandex.passport.internal.network.backend.BackendJson
import com.yandex.passport.internal.network.backend.BackendRequestUseCase
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.network.backend.throwError
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.ResponseTransformer as BaseResponseTransformer
import com.yandex.passport.internal.network.backend.ResultTransformer as BaseResultTransformer
import com.yandex.passport.internal.report.BackendReport
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * One reporter instance is given to the base class as resultReporter and is also kept here so that
 * run can use it.
 */
internal class GetDeviceCodeRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    private val backendReporter: ResultReporter,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory,
) : BackendRequestUseCase<GetDeviceCodeRequest.Params, DeviceCode>(
    coroutineDispatchers = coroutineDispatchers,
    resultReporter = backendReporter,
    okHttpRequestUseCase = okHttpRequestUseCase,
    responseTransformer = responseTransformer,
    resultTransformer = resultTransformer
) {

    // Runs the request and reports its outcome to the backend reporter.
    override suspend fun run(params: Params): kotlin.Result<DeviceCode> {
        // `also` passes the result through unchanged, so the report is sent for successes and
        // failures alike.
        return super.run(params).also { result ->
            backendReporter.reportResult(result, BackendReport.BackendGetDeviceCode)
        }
    }

    /**
     * clientBound is sent as the form value "yes" or "no", and deviceName may be null.
     */
    data class Params(
        val environment: Environment,
        val deviceName: String?,
        val clientBound: Boolean
    )

    /**
     * The snake_case JSON keys map onto these properties. Only verificationUrl has a default, so a
     * reply without it decodes to null, while a reply missing any other field fails to decode.
     */
    @Serializable
    data class Result(
        @SerialName("device_code")
        val deviceCode: String,
        @SerialName("user_code")
        val userCode: String,
        @SerialName("verification_url")
        val verificationUrl: String? = null,
        val interval: Int,
        @SerialName("expires_in")
        val expiresIn: Int
    )

    /**
     * This is the error shape that ApiResultDataSerializer decodes when the reply is not a
     * success. requestId defaults to null when the backend omits it.
     */
    @Serializable
    data class ErrorResult(
        val error: BackendError,
        @SerialName("request_id")
        override val requestId: String? = null,
    ) : ResponseError {
        /**
         * The message is the error's toString(), and requestId is kept so the failure can be
         * traced.
         */
        override fun toErrorInfo(): ErrorInfo {
            return ErrorInfo(error.toString(), requestId = requestId)
        }
    }

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
        private val masterCredentialsProvider: CredentialsResolver,
    ) : SuspendRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // The client_id depends on the environment, so credentials are resolved per call, not
            // once per factory.
            val masterCredentials = masterCredentialsProvider.resolve(params.environment)
            val apiConfig = requestCreator.buildConfig(params.environment)
            return with(NetworkHolder) {
                // The base URL comes from the config's name for the same environment as the
                // credentials.
                FormRequestBuilder(baseUrl = apiConfig.name) {
                    addPathSegment(path = "/1/device/code/")
                    addFormField(name = "client_id", value = masterCredentials.clientId)
                    addFormField(name = "device_name", value = params.deviceName)
                    addFormField(name = "client_bound", value = if (params.clientBound) "yes" else "no")
                    // Shared backend parameters are applied to the same builder after the fields
                    // specific to this endpoint.
                    commonBackendQuery.execute(builder = this)
                }
            }
        }
    }

    class ResponseTransformer : BaseResponseTransformer<Result, ErrorResult> {
        @Throws(IOException::class)
        override fun transform(
            response: Response
        ): ApiResult<Result, ErrorResult> {
            // Reading the body can throw IOException, which the @Throws annotation declares.
            val body = readBody(response)
            // ApiResultDataSerializer decides whether the body is a Result or an ErrorResult. A
            // body matching neither makes decodeFromString throw.
            return BackendJson.json.decodeFromString(
                deserializer = ApiResultDataSerializer(
                    dataSerializer = serializer<Result>(),
                    errorDataSerializer = serializer<ErrorResult>(),
                ),
                string = body,
            )
        }
    }

    class ResultTransformer(
        private val appAnalyticsTracker: AnalyticsTrackerWrapper,
    ) : BaseResultTransformer<Params, Result, ErrorResult, DeviceCode> {
        override fun transform(
            params: Params,
            result: ApiResult<Result, ErrorResult>
        ): DeviceCode {
            // Only Ok produces a DeviceCode. The Error branch never returns normally but ends in
            // throwError.
            return when (result) {
                is ApiResult.Ok -> {
                    // The success event carries no parameters, unlike the error event below.
                    appAnalyticsTracker.report(PassportAnalytics.DeviceAuthEvent.deviceCodeSuccess, emptyMap())
                    DeviceCode(
                        deviceCode = result.response.deviceCode,
                        userCode = result.response.userCode,
                        verificationUrl = result.response.verificationUrl,
                        interval = result.response.interval,
                        expiresIn = result.response.expiresIn,
                    )
                }
                is ApiResult.Error -> {
                    // The event is sent before throwError, so the failure is logged with success
                    // "0" and the error's string form even though the branch then ends.
                    appAnalyticsTracker.report(
                        PassportAnalytics.DeviceAuthEvent.deviceCodeError,
                        params = mapOf(
                            "success" to "0",
                            "error" to result.errorResponse.error.toString()
                        )
                    )
                    // Turns the decoded backend error into the failure that the caller of
                    // transform receives.
                    result.errorResponse.error.throwError()
                }
            }
        }
    }
}
