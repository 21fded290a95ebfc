/*
 * Exchanges an account's master token for a short-lived code. Callers pass Params, and the
 * inherited SerializableBackendUseCase gets the request from createRequest, sends it through the
 * OkHttp use case and decodes the reply into Response with the generated serializer.
 * RequestFactory builds a form request against the environment's base URL. It authorizes the
 * request with the master token and adds client credentials only when they are present.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkHolder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.SerializableBackendUseCase
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

open class GetCodeByMasterTokenRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    private val requestFactory: RequestFactory
) : SerializableBackendUseCase<GetCodeByMasterTokenRequest.Params, GetCodeByMasterTokenRequest.Response>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    serializer<GetCodeByMasterTokenRequest.Response>()
) {

    /**
     * Returns the same injected factory on every call, so one RequestFactory instance builds every
     * request made through this use case.
     */
    override fun createRequest(): RequestFactory {
        return requestFactory
    }

    /**
     * The environment chooses the backend base URL. A null clientCredentials sends the request
     * with no client_id or client_secret fields.
     */
    data class Params(
    val environment: Environment,
    val masterToken: MasterToken,
    val clientCredentials: ClientCredentials?
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendRequest<Params> {

        override suspend operator fun invoke(params: Params) =
            FormRequestBuilder(
                with(NetworkHolder) { requestCreator.buildConfig(params.environment).baseUrl }
            ).apply {
                addPathSegment("/1/bundle/auth/oauth/code_for_am/")
                // The master token goes in the standard Authorization header under the OAuth
                // scheme, giving a value shaped like "OAuth <token>".
                addHeader("Authorization", "OAuth ${params.masterToken.getValueOrDash()}")
                // Both credential fields are added together or not at all, so a client_id is never
                // sent without its secret.
                params.clientCredentials?.let {
                    addFormField("client_id", it.clientId)
                    addFormField("client_secret", it.clientSecret)
                }
                // Runs last, after the path, header and form fields specific to this endpoint, so
                // the shared backend fields are added to an otherwise complete builder.
                commonBackendQuery(this)
            }.build()
    }

    /**
     * Yandex OAuth 2 json response with status, code and its lifetime (expires_in).
     */
    @Serializable
    data class Response(val status: String, val code: String, @SerialName("expires_in") val expiresIn: Int)
}
