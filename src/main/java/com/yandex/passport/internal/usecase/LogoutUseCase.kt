/*
 * Logs out the account with the given uid. It removes that account's master account if present,
 * disables phonish accounts among all stored accounts, clears the current account, unsubscribes
 * the uid from push and reports that no master account is current. Inside runCatching, a thrown
 * exception ends the steps early and becomes a failed Result.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.account.CurrentAccountHolder
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.core.tokens.MasterAccountTokenCleaner
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.CommonFlags
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.push.PushSubscriber
import com.yandex.passport.internal.push.PushSubscriptionScheduler
import usecase.CoroutineUseCase

internal class LogoutUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: BootstrapAccounts,
    private val clientTokenDroppingInteractor: MasterAccountTokenCleaner,
    private val currentAccountManager: CurrentAccountHolder,
    private val pushSubscriber: PushSubscriber,
    private val pushSubscriptionScheduler: PushSubscriptionScheduler,
    private val flagsRepository: CompositeFlagResolver,
    private val eventReporter: AnalyticsReporter,
    private val disableAutoLoginUseCase: DisablePhonishUseCase
) : CoroutineUseCase<Uid, Unit>(coroutineDispatchers.default) {
    override suspend fun run(params: Uid) = kotlin.runCatching {
        val accounts = accountsRetriever.getAccounts()
        // An unknown uid skips the removal, but the remaining steps still run.
        accounts.findAccountByUid(params)?.let { clientTokenDroppingInteractor.removeMasterAccount(it) }

        // Taken from the same accounts object that was fetched before the removal.
        val allAccounts = accounts.getAllAccounts()

        disableAutoLoginUseCase(allAccounts)
        currentAccountManager.clear()

        pushSubscriber.unsubscribe(params, false)
        // A new push subscription is queued after unsubscribing only when the badges flag is
        // enabled.
        if (flagsRepository(CommonFlags.BadgesFeatureFlag)) {
            pushSubscriptionScheduler.enqueueSubscribe()
        }
        eventReporter.reportMasterAccountUpdated(null)
    }
}
