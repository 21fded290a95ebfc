/*
 * Announces account changes to this process, to other apps and to analytics. Each public entry
 * point calls announceChanges, which under a lock backs up the accounts and turns the resulting
 * diff into self-announcements. When the diff has master changes and the caller passes
 * isChangedMaster, it also records last actions and triggers an SSO announcement. Most entry
 * points then broadcast an accounts-changed event with a reason through AnnouncingHelper. The
 * changed and updated paths first enqueue a push subscription.
 */
package com.yandex.passport.internal.core.announcing

import logging.LogLevel
import logging.Logger
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.PassportAnalytics.BaseEvent
import com.yandex.passport.internal.analytics.PassportAnalytics.CoreEvent
import com.yandex.passport.internal.core.accounts.AccountsBackuper
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.helper.AccountLastActionHelper
import com.yandex.passport.internal.push.PushSubscriptionScheduler
import com.yandex.passport.internal.sso.announcing.SsoAnnouncer

class AccountsAnnouncer(
    private val announcingHelper: AnnouncingHelper,
    private val accountsBackuper: AccountsBackuper,
    private val pushSubscriptionScheduler: PushSubscriptionScheduler,
    private val selfAnnouncer: AccountsChangesSelfAnnouncer,
    private val ssoAnnouncer: SsoAnnouncer,
    private val accountLastActionHelper: AccountLastActionHelper,
) {
    /**
     * Only one backup, with its announcements, runs at a time, so concurrent callers cannot
     * interleave.
     */
    private val lock = Any()

    /**
     * Callers use isChangedMaster to suppress last-action recording and SSO announcing even when
     * the diff reports master changes.
     */
    private fun announceChanges(isChangedMaster: Boolean) {
        synchronized(lock) {
            val accountsDiff = accountsBackuper.backup()
            val localAnnouncements: List<SelfAnnouncement> = SelfAnnouncement.from(accountsDiff)
            selfAnnouncer.announceAll(localAnnouncements)
            // Both conditions must hold. For example, a diff with master changes but
            // isChangedMaster = false still sends the self-announcements, but records nothing and
            // triggers no SSO announcement.
            if (accountsDiff.hasMasterChanges() && isChangedMaster) {
                accountLastActionHelper.recordChanges(accountsDiff)
                ssoAnnouncer.announce(SsoAnnouncer.Source.BACKUP)
            }
        }
    }

    /**
     * A null uid is logged and dropped, so no removal announcement is sent for it.
     */
    private fun announceRemovingToSelf(uid: Uid?) {
        if (uid == null) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "announceRemovingToSelf: uid is null, action ignored")
            }
            return
        }
        selfAnnouncer.announce(
            SelfAnnouncement.from(
                "com.yandex.passport.client.ACCOUNT_REMOVED",
                uid
            )
        )
    }

    fun announceAccounts() {
        announceChanges(isChangedMaster = true)
    }

    fun announceAccountsForUser(uid: Uid) {
        announceChanges(isChangedMaster = true)
    }

    /**
     * The push subscription is enqueued before the backup runs, and the broadcast goes out only
     * after the backup and its self-announcements.
     */
    fun announceAccountsChanged(reason: BaseEvent, isChangedMaster: Boolean) {
        pushSubscriptionScheduler.enqueueSubscribe()
        announceChanges(isChangedMaster)
        announcingHelper.announceAccountsChanged(reason)
    }

    /**
     * Unlike the other paths, the removal self-announcement and the broadcast go out before the
     * backup diff is taken.
     */
    fun announceMasterAccountRemoved(masterAccount: MasterAccount, isChangedMaster: Boolean) {
        val uid = masterAccount.uid
        pushSubscriptionScheduler.enqueueForAccount(masterAccount)
        announceRemovingToSelf(uid)
        announcingHelper.announceAccountsChanged(CoreEvent.accountRemoving)
        announceChanges(isChangedMaster)
    }

    /**
     * isChangedMaster defaults to true, so a call without it behaves like announceAccountsChanged
     * with true.
     */
    fun announceAccountsUpdated(reason: BaseEvent, isChangedMaster: Boolean = true) {
        pushSubscriptionScheduler.enqueueSubscribe()
        announceChanges(isChangedMaster)
        announcingHelper.announceAccountsChanged(reason)
    }

    fun announceAccountsReset() {
        announceChanges(isChangedMaster = true)
        announcingHelper.announceAccountsChanged(CoreEvent.accountsRestoration)
    }

    fun announceAccountsRemoved() {
        announceChanges(isChangedMaster = true)
        announcingHelper.announceAccountsChanged(CoreEvent.stashUpdating)
    }

    fun announceAccountsAction(action: BaseEvent) {
        announceChanges(isChangedMaster = true)
        announcingHelper.announceAccountsChanged(action)
    }
}
