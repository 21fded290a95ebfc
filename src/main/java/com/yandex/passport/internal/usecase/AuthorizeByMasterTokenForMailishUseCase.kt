/*
 * Logs in with an existing master token by resolving it into an account through the user-info use
 * case, checking the account's kind and environment, and storing it through the accounts saver,
 * all on the IO dispatcher. Any failure, whether from the lookup, the check or the save, is
 * rethrown rather than returned.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.common.util.runSuspendCatching
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.core.accounts.AccountsSaver
import usecase.CoroutineUseCase

open class AuthorizeByMasterTokenForMailishUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val fetchMasterAccountUseCase: LoginUserInfoUseCase,
    private val accountsSaver: AccountsSaver,
) : CoroutineUseCase<AuthorizeByMasterTokenForMailishUseCase.Params, MasterAccount>(coroutineDispatchers.io) {
    override suspend fun run(params: Params): Result<MasterAccount> = runSuspendCatching {
        // The same empty analytics value goes into the lookup, and its authSource is reused when
        // saving, so both steps report the same source.
        val analyticsFromValue = AnalyticsFromValue.empty()
        fetchMasterAccountUseCase.execute(
            LoginUserInfoUseCase.LoginUserInfoParams(
                params.environment,
                params.masterToken,
                null,
                analyticsFromValue
            )
        ).map { account ->
            if (account.isMailish || params.environment == Environment.PRODUCTION) {
                // Reached for any account in production, and only for mailish accounts in other
                // environments.
                accountsSaver.save(account, analyticsFromValue.authSource)
            } else {
                // For example, a non-mailish account in a non-production environment ends here,
                // and the exception is thrown before anything is saved.
                throw PassportException("Invalid token: \"mailish\" accounts only")
            }
        }
    }.onFailure { throw it } // failures are rethrown instead of being returned

    data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
    )
}
