/*
 * Exchanges an authorization code for a master token as the token step of BaseAuthorizeUseCase.
 * getMasterToken looks up the master client id and secret for the code's environment, bundles them
 * with the code value and optional verifier into request params, and returns the result of
 * GetMasterTokenByCodeRequest without reporting or altering it.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.api.SocialProvider
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.CredentialsResolver
import com.yandex.passport.internal.entities.AuthCode
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCodeRequest
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase

/**
 * Trade the code for master token using the master client credentials.
 */
public class AuthorizeByCodeUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    fetchMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val getMasterTokenByCodeRequest: GetMasterTokenByCodeRequest,
    private val masterCredentialsProvider: CredentialsResolver,
) : BaseAuthorizeUseCase<AuthorizeByCodeUseCase.Params>(
    coroutineDispatchers, fetchMasterAccountUseCase
) {

    override suspend fun getMasterToken(params: Params): Result<MasterToken?> {
        // Credentials follow the environment carried by the code, so a code is never paired with
        // another environment's client secret.
        val masterCredentials = masterCredentialsProvider.resolve(params.code.environment)
        val requestParams = GetMasterTokenByCodeRequest.Params(
            environment = params.code.environment,
            masterClientId = masterCredentials.masterClientId,
            masterClientSecret = masterCredentials.masterClientSecret,
            code = params.code.value,
            codeVerifier = params.codeVerifier,
        )
        return getMasterTokenByCodeRequest.execute(requestParams)
    }

    /**
     * Unlike the cookie Params, socialCode has no default and must be passed, even when null.
     */
    public data class Params(
        val code: AuthCode,
        val codeVerifier: String?,
        override val analyticsFromValue: AnalyticsFromValue,
        val socialCode: SocialProvider?,
    ) : BaseAuthorizeUseCase.AuthorizeParams {
        /**
         * Follows the code's environment, the same value used to resolve credentials and build the
         * request.
         */
        override val environment: Environment = code.environment

        /**
         * Starts as null, and with its setter private only Params itself can change it, so callers
         * cannot pass a relogin uid here.
         */
        override var reloginUid: Uid? = null
            private set
    }
}
