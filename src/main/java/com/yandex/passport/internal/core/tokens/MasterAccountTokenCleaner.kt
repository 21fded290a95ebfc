/*
 * Removes client tokens for master accounts from two stores, a legacy token database and the
 * current database, then schedules a push subscription update for the affected account and reports
 * an analytics event. There are three entry points: by account, by raw token value, or by uid. The
 * uid path resolves the account and delegates to removeMasterAccount. Accounts are re-read from
 * BootstrapAccounts on every lookup.
 */
package com.yandex.passport.internal.core.tokens

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.database.TokenDatabaseHelper
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.push.PushSubscriptionScheduler

class MasterAccountTokenCleaner(
    private val databaseHelper: DatabaseHelper,
    private val legacyDatabaseHelper: TokenDatabaseHelper,
    private val eventReporter: AnalyticsReporter,
    private val pushSubscriptionScheduler: PushSubscriptionScheduler,
    private val accountsRetriever: BootstrapAccounts
) {

    /**
     * Linear scan over the current master accounts, comparing each one's client token stored in
     * databaseHelper; returns the first match or null.
     */
    private fun findAccountByClientToken(clientTokenValue: String): MasterAccount? {
        return accountsRetriever.getAccounts().masterAccounts
            .find { account ->
                databaseHelper.getClientTokenValue(account.uid) == clientTokenValue
            }
    }

    fun removeMasterAccount(masterAccount: MasterAccount) {
        val uid = masterAccount.uid
        // The legacy store is keyed by account name and the current store by uid, so both keys are
        // needed to clear the same account.
        legacyDatabaseHelper.dropClientTokenByAccountName(masterAccount.accountName)
        databaseHelper.dropClientTokenByUid(uid)
        pushSubscriptionScheduler.enqueueForAccount(masterAccount)
        eventReporter.reportUidAccountEvent(uid)
    }

    /**
     * Drops the token by value in both stores, whichever account it belonged to. The push update
     * is scheduled only if an account is matched.
     */
    fun removeByClientToken(clientTokenValue: String) {
        legacyDatabaseHelper.dropClientTokenByTokenValue(clientTokenValue)
        databaseHelper.dropClientTokenByValue(clientTokenValue)
        val masterAccount = findAccountByClientToken(clientTokenValue)
        if (masterAccount != null) {
            pushSubscriptionScheduler.enqueueForAccount(masterAccount)
        }
        // The event is always reported with a null uid, even when an account was matched.
        eventReporter.reportUidAccountEvent(null)
    }

    /**
     * An unknown uid does nothing: no token is dropped, nothing is scheduled and no event is
     * reported.
     */
    fun removeByUid(uid: Uid) {
        val account = accountsRetriever.getAccounts().findByUid(uid)
        if (account != null) {
            removeMasterAccount(account)
        }
    }
}
