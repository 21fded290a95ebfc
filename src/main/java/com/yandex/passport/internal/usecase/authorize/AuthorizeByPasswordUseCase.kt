/*
 * Signs a user in with a password on an existing track and turns the backend response into a saved
 * account. run first looks up the client credentials for the environment. It then sends the
 * password, captcha answer, avatar URL, client secret and analytics tag in one request. On success
 * it hands the response to CreateAccountUseCase. Unlike the token-based authorize use cases, it
 * does not extend BaseAuthorizeUseCase and runs directly on the background dispatcher.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.api.exception.MissingCredentialsException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.usecase.CreateAccountUseCase
import usecase.CoroutineUseCase

class AuthorizeByPasswordUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val processAuthorizationResultUseCase: CreateAccountUseCase,
    private val authorizeByPasswordRequest: AuthorizeByPasswordRequest,
    private val properties: PassportProperties
) : CoroutineUseCase<AuthorizeByPasswordUseCase.Params, MasterAccount>(coroutineDispatchers.background()) {

    data class Params(
        val environment: Environment,
        val trackId: String,
        val password: String,
        val avatarUrl: String?,
        val captchaAnswer: String?,
        val analyticFromValue: AnalyticsFromValue
    )

    override suspend fun run(params: Params): Result<MasterAccount> {
        /**
         * When no credentials exist for this environment, MissingCredentialsException is thrown
         * out of run before any request is sent, rather than returned as a failed Result.
         */
        val credentials = getCredentials(properties, params.environment)

        val apiParams = AuthorizeByPasswordRequest.Params(
            params.environment, params.trackId, params.password, params.avatarUrl,
            params.captchaAnswer, credentials.clientSecret, params.analyticFromValue.toRequestParam()
        )
        /**
         * A request failure is passed on as is. On success the response is wrapped into
         * CreateAccountUseCase params with null as the third argument. An exception thrown by that
         * call is not caught by fold and propagates from run.
         */
        return authorizeByPasswordRequest(apiParams)
            .fold(
                onSuccess = {
                    Result.success(processAuthorizationResultUseCase(CreateAccountUseCase.Params(params.environment, it, null, params.analyticFromValue)))
                },
                onFailure = { Result.failure(it) }
            )
    }

    /**
     * Credentials are looked up per environment on every call.
     */
    private fun getCredentials(properties: PassportProperties, environment: Environment): ClientCredentials =
        properties.getClientCredentials(environment) ?: throw MissingCredentialsException(environment)
}
