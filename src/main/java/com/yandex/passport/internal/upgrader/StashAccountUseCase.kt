/*
 * Reports that the upgrade finished for a uid, then stashes the stored account with that uid
 * through StashUpdater; if no account has it, only the report happens.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.reporters.UpgradeReporter
import usecase.UseCase

/**
 * Use case to stash needed account.
 */
internal class StashAccountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: BootstrapAccounts,
    private val stashUpdater: StashUpdater,
    private val reporter: UpgradeReporter
) : UseCase<Uid, Unit>(
    coroutineDispatchers.io
) {

    override suspend fun run(parameters: Uid) {
        // Reported before the lookup, so it is sent even when the account is missing.
        reporter.reportFinished(parameters)

        val account = accountsRetriever.getAccounts().findAccount(parameters)

        account?.let {
            stashUpdater.stash(account = account)
        }
    }
}
