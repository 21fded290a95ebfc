/*
 * Signs a user in by exchanging a device code for a master token, then leaves fetching and saving
 * the account to the shared base flow. Params holds the code and the environment, and
 * getMasterToken turns them into the backend request.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.api.SocialProvider
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByDeviceCodeRequest
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase

class AuthorizeByDeviceCodeUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    fetchMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val getMasterTokenByDeviceCodeRequest: GetMasterTokenByDeviceCodeRequest
) : BaseAuthorizeUseCase<AuthorizeByDeviceCodeUseCase.Params>(coroutineDispatchers, fetchMasterAccountUseCase) {

    /**
     * Params uses a fixed device-code analytics tag and always reports a null uid, so the base
     * flow sends no uid when it fetches the account info.
     */
    data class Params(val deviceCode: String, override val environment: Environment, val socialCode: SocialProvider? = null) : AuthorizeParams {
        override val analytics: AnalyticsFromValue = AnalyticsFromValue.deviceCodeAuthorization()
        override val uid get() = null
    }

    override suspend fun getMasterToken(params: Params): Result<MasterToken> {
        // The request result is returned unchanged, so a failure here ends the base run without
        // any account fetch.
        return getMasterTokenByDeviceCodeRequest(GetMasterTokenByDeviceCodeRequest.Params(params.environment, params.deviceCode))
    }
}
