/*
 * Exchanges a client cookie for an authorization code. RequestFactory builds a form request
 * carrying the cookie, its host and the master client credentials for the environment.
 * BackendRequestUseCase runs it, parses the body through ResponseTransformer with the Result
 * serializer, and passes the ApiResult together with the original Params to ResultTransformer. A
 * success becomes an AuthCode; an error reply is always turned into an exception, so callers get a
 * code or a throw.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ErrorResponse.DefaultErrorResponse
import com.yandex.passport.common.network.NetworkHolder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.CredentialsResolver
import com.yandex.passport.internal.entities.AuthCode
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.BackendRequestUseCase
import com.yandex.passport.internal.network.backend.BackendResultTransformer
import com.yandex.passport.internal.network.backend.ResponseTransformer
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.network.backend.throwError
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import okhttp3.Request

internal class GetCodeByCookieRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory
) : BackendRequestUseCase<GetCodeByCookieRequest.Params,
        GetCodeByCookieRequest.Result,
        DefaultErrorResponse,
        AuthCode>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    ResponseTransformer.create(serializer<Result>()),
    resultTransformer
) {

    /**
     * Returns the injected factory rather than building one per call.
     */
    override fun createRequest(): RequestFactory = requestFactory

    /**
     * JSON "code" maps to codeValue and "expires_in" to expiresIn; status is parsed but private
     * and not read by the transformer.
     */
    @Serializable
    data class Result(
        private val status: String,
        @SerialName("code")
        val codeValue: String,
        @SerialName("expires_in")
        val expiresIn: Int
    ) {
        companion object
    }

    data class Params(
        val environment: Environment,
        val cookie: Cookie
    )

    class ResultTransformer : BackendResultTransformer<Params, Result, DefaultErrorResponse, AuthCode> {
        /**
         * The environment in the AuthCode comes from Params, not from the response, so it matches
         * the environment the request was sent to.
         */
        override fun transform(params: Params, result: ApiResult<Result, DefaultErrorResponse>): AuthCode {
            return when (result) {
                is ApiResult.Ok -> AuthCode(
                    params.environment,
                    result.response.codeValue,
                    result.response.expiresIn
                )
                is ApiResult.Error -> {
                    // Entries go to throwError in list order; the first one that throws ends the
                    // loop and propagates that exception.
                    for (errorEntry in result.errorResponse.errors) {
                        throwError(errorEntry)
                    }
                    // Reached when the error list is empty or no entry made throwError throw;
                    // error raises IllegalStateException with the list, so this branch never
                    // returns a value.
                    error("Internal error: Can't throw exception for error list ${result.errorResponse.errors}")
                }
            }
        }
    }

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
        private val masterCredentialsProvider: CredentialsResolver
    ) : SuspendRequest<Params> {
        override suspend fun invoke(params: Params): Request {
            // Credentials are resolved per environment before anything else, and their client id
            // and secret are sent as form fields below.
            val masterCredentials = masterCredentialsProvider.resolve(params.environment)
            // A null cookie value fails here with IllegalStateException, before any URL is built
            // or request sent.
            val cookie = checkNotNull(params.cookie.value)
            val baseUrl = requestCreator.buildConfig(params.environment)
            return NetworkHolder.formRequest(baseUrl.name) {
                addPathSegment("/1/bundle/auth/oauth/code_for_am/")
                addHeader("Ya-Client-Cookie", cookie)
                // The host travels alongside the raw cookie string so both describe the same
                // cookie.
                addHeader("Ya-Client-Host", params.cookie.host)
                addFormField("client_id", masterCredentials.clientId)
                addFormField("client_secret", masterCredentials.clientSecret)
                commonBackendQuery()
            }.build()
        }
    }
}
