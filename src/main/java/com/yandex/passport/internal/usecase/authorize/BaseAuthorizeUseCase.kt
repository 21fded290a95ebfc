/*
 * Runs a shared two-step sign-in: a subclass supplies a master token, then the account for that
 * token is fetched and saved. run calls getMasterToken and, only on success, passes the
 * environment, token, analytics and uid from the params to FetchAndSaveMasterAccountUseCase. All
 * work runs on the background dispatcher.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.LoginUserInfoUseCase
import usecase.CoroutineUseCase

abstract class BaseAuthorizeUseCase<TParams : BaseAuthorizeUseCase.AuthorizeParams>(
    coroutineDispatchers: CoroutineDispatchers,
    private val fetchAndSaveMasterAccountUseCase: FetchAndSaveMasterAccountUseCase
) : CoroutineUseCase<TParams, MasterAccount>(coroutineDispatchers.background()) {

    /**
     * Every subclass Params must expose these values, which are copied into the account-info
     * request. A null uid is passed through unchanged.
     */
    interface AuthorizeParams {
        val environment: Environment
        val analytics: AnalyticsFromValue
        val uid: Uid?
    }

    // A failed token result is passed through; errors while fetching the account become a failure.
    override suspend fun run(params: TParams): Result<MasterAccount> = getMasterToken(params).mapCatching { masterToken ->
        fetchAndSaveMasterAccountUseCase(LoginUserInfoUseCase.LoginUserInfoParams(params.environment, masterToken, null, params.analytics, params.uid))
            .getOrThrow()
    }

    /**
     * Implementations should report errors as a failed Result. An exception thrown here escapes
     * run, because mapCatching only covers the fetch step.
     */
    abstract suspend fun getMasterToken(params: TParams): Result<MasterToken>
}
