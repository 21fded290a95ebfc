/*
 * Submits a device-authorization confirmation to the backend, authorized by the user's master
 * token, for a given user code and client. The nested RequestFactory turns Params into an OkHttp
 * form request, and the inherited use-case runs it and parses the response with the serializer for
 * Result handed to the base class. The run override then passes that outcome to the reporter
 * before returning it. One ResultReporter instance serves both the base class and the override.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.NetworkHolder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.SerializableBackendUseCase
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.report.BackendReport
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import okhttp3.Request

internal class DeviceAuthorizationSubmitRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    private val backendReporter: ResultReporter,
    private val requestFactory: RequestFactory
) : SerializableBackendUseCase<DeviceAuthorizationSubmitRequest.Params, DeviceAuthorizationSubmitRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    serializer<DeviceAuthorizationSubmitRequest.Result>()
) {

    /**
     * Only the status string is read from the response body.
     */
    @Serializable
    data class Result(
        val status: String
    )

    data class Params(
        val environment: Environment,
        val masterToken: String,
        val userCode: String,
        val clientId: String,
        val language: String
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendRequest<Params> {
        override suspend fun invoke(params: Params): Request {
            // Sends the master token as an OAuth header and the user code, client id and language
            // as form fields, all on the base URL for the chosen environment.
            return NetworkHolder.newFormRequestBuilder(requestCreator.buildConfig(params.environment)) {
                addPathSegment("/1/device/authorize/submit/")
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken}")
                addFormField("code", params.userCode)
                addFormField("client_id", params.clientId)
                addFormField("language", params.language)
                // Adds the shared backend parameters to the same builder, so they go with every
                // request built here.
                commonBackendQuery.execute(this)
            }
        }
    }

    /**
     * Returns the injected factory itself, so one instance builds every request.
     */
    override fun createRequest(): RequestFactory {
        return requestFactory
    }

    /**
     * The kotlin.Result is reported as a whole, success or failure, and returned unchanged.
     */
    override suspend fun run(params: Params): kotlin.Result<Result> {
        val response = super.run(params)
        backendReporter.reportResult(response, BackendReport.BackendDeviceAuthSubmit)
        return response
    }
}
