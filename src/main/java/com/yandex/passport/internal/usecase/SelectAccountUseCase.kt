/*
 * Makes the account with the given uid the current one on the default dispatcher and then reports
 * the change to analytics. Any thrown exception, including a missing account, is returned as a
 * failed Result.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.account.CurrentAccountHolder
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.entities.Uid
import usecase.UseCase

internal class SelectAccountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: BootstrapAccounts,
    private val currentAccountManager: CurrentAccountHolder,
    private val eventReporter: AnalyticsReporter,
) : UseCase<Uid, Unit>(coroutineDispatchers.default()) {
    override suspend fun execute(params: Uid): Result<Unit> = runCatching {
        // The lookup runs before selectAccount, so an unknown uid fails without changing the
        // current account or sending an analytics event.
        val masterAccount = accountsRetriever.getAccounts().findAccount(params) ?: throw AccountNotFoundException(params)
        currentAccountManager.selectAccount(params)
        eventReporter.reportMasterAccountUpdated(masterAccount)
    }
}
