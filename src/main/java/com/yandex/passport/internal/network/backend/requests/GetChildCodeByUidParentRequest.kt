/*
 * Fetches an authorization code for a child account using a parent's master token. RequestFactory
 * turns Params into a form request with the parent's OAuth header, client credentials and the
 * child uid. The base class is given the HTTP use case, the reporter, a ResponseTransformer built
 * from the Response serializer, and ResultTransformer. ResultTransformer then maps a decoded
 * Response into an AuthCode, or throws for a backend error response.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.NetworkHolder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError.DefaultErrorResponse
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.entities.AuthCode
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.AccountHolder
import com.yandex.passport.internal.network.backend.BackendRequestUseCase
import com.yandex.passport.internal.network.backend.ResponseTransformer
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.network.backend.throwError
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import okhttp3.Request

internal class GetChildCodeByUidParentRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory
) : BackendRequestUseCase<Params, Response, DefaultErrorResponse, AuthCode>(
    coroutineDispatchers,
    backendReporter,
    okHttpUseCase,
    ResponseTransformer(serializer<Response>()),
    resultTransformer
) {
    /**
     * Returns the injected factory, so every request shares the same RequestFactory instance.
     */
    override fun createRequest(): RequestFactory {
        return requestFactory
    }

    /**
     * masterToken satisfies AccountHolder and becomes the OAuth header; environment chooses the
     * backend config and is copied into the resulting AuthCode.
     */
    data class Params(
        override val masterToken: MasterToken,
        val environment: Environment,
        val credentials: ClientCredentials,
        val childUid: Uid
    ) : AccountHolder

    /**
     * status is decoded but never read here; expiresIn becomes 600 when the backend omits
     * expires_in.
     */
    @Serializable
    internal data class Response(
        @SerialName("status") val status: String,
        @SerialName("authorization_code") val codeValue: String,
        @SerialName("expires_in") val expiresIn: Int = 600
    )

    class ResultTransformer : com.yandex.passport.internal.network.backend.ResultTransformer<Params, Response, DefaultErrorResponse, AuthCode> {
        /**
         * On success the environment comes from params, not the response, so the AuthCode is tied
         * to the environment it was requested against.
         */
        override fun transform(params: Params, result: ApiResult<Response, DefaultErrorResponse>): AuthCode {
            return when (result) {
                is ApiResult.Ok -> AuthCode(
                    params.environment,
                    result.response.codeValue,
                    result.response.expiresIn
                )
                is ApiResult.Error -> {
                    // If errors is empty, or throwError returns for every entry, control falls
                    // through to the error() call below.
                    val errors = result.errorResponse.errors
                    // Throws for the first reported backend error
                    for (backendError in errors) {
                        throwError(backendError)
                    }
                    // error() throws IllegalStateException naming the list, so the Error branch
                    // never returns an AuthCode.
                    error("Internal error: Can't throw exception for error list $errors")
                }
            }
        }
    }

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendRequest<Params> {
        override suspend operator fun invoke(params: Params): Request {
            // The config's name is what buildApiFormRequest receives to target the right backend
            // for this environment.
            val config = requestCreator.buildConfig(params.environment)
            return NetworkHolder.buildApiFormRequest(config.name) {
                addPathSegment("/1/bundle/family/get_neochild_code/")
                // The token value goes after the "OAuth " prefix exactly as valueOrDash yields it.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.valueOrDash}")
                addFormField("client_id", params.credentials.clientId)
                addFormField("client_secret", params.credentials.clientSecret)
                // The child's numeric uid is sent as its decimal string.
                addFormField("neochild_uid", params.childUid.value.toString())
                // Runs last on the same builder, so the shared backend fields are added after the
                // request-specific ones.
                commonBackendQuery.execute(this)
            }
        }
    }
}
