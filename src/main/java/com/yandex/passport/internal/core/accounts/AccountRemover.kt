/*
 * Removes an account by uid, blocking the calling thread until AccountsUpdater reports completion
 * through a callback that opens a latch and records any error. removeAccount first requires the
 * app package to start with a listed prefix, or a boolean resource to permit removal, reports that
 * decision, then removes with master token revocation; removeAccountBlocking lets the caller
 * choose whether to revoke.
 */
package com.yandex.passport.internal.core.accounts

import android.content.Context
import com.yandex.passport.R
import com.yandex.passport.api.exception.PassportRuntimeException
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.reporters.MasterTokenRevokePlace
import logging.LogLevel
import logging.Logger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

internal class AccountRemover(
    private val context: Context,
    private val accountsRetriever: ImmediateAccountsRetriever,
    private val accountsUpdater: AccountsUpdater,
    private val eventReporter: AnalyticsReporter,
) {

    companion object {
        private val allowedPackages = arrayOf(
            "ru.yandex.mail", "ru.yandex.disk", "com.yandex.passport.testapp", "yandex.auto"
        )
    }

    @Throws(PassportRuntimeException::class)
    fun removeAccountBlocking(
        uid: Uid,
        revokeMasterToken: Boolean,
        revokePlace: MasterTokenRevokePlace
    ) {
        // An unknown uid returns quietly without error or removal.
        val masterAccount = accountsRetriever.getAccounts().findAccountByUid(uid) ?: return
        // Carries the callback's error across threads; it stays null on success.
        val exceptionReference = AtomicReference<Exception?>(null)

        val removeLatch = CountDownLatch(1)
        accountsUpdater.removeAccount(
            masterAccount,
            RemoveAccountCallback(removeLatch, exceptionReference, uid),
            revokeMasterToken,
            revokePlace
        )

        try {
            // Waits with no time limit; an interrupt is rethrown as PassportRuntimeException.
            removeLatch.await()
        } catch (e: InterruptedException) {
            throw PassportRuntimeException("timeout while waiting for account removal")
        }

        // Read only after the latch opens, so any error from onError is already stored.
        val exception = exceptionReference.get()
        if (exception != null) {
            throw PassportRuntimeException(exception)
        }
    }

    fun removeAccount(uid: Uid, revokePlace: MasterTokenRevokePlace) {
        val currentPackage = context.packageName
        // Prefix matching means a package such as "ru.yandex.mail.beta" passes; the resource flag
        // can allow any other package.
        val allowed = allowedPackages.any {
            currentPackage.startsWith(it)
        } || context.resources.getBoolean(R.bool.passport_accounts_remove_allowed)

        // The decision is reported before the check, so denied attempts are reported too.
        eventReporter.reportAllowed(allowed)

        if (!allowed) {
            throw PassportRuntimeException("Unauthorized attempt to remove account.")
        }

        removeAccountBlocking(uid, true, revokePlace)
    }

    private class RemoveAccountCallback(
        private val latch: CountDownLatch,
        private val reference: AtomicReference<Exception?>,
        private val uid: Uid
    ) : AccountsUpdater.AccountsUpdaterCallback {
        override fun onError(ex: Exception) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "removeAccount: uid=$uid", ex)
            }
            // The exception must be stored before countDown, otherwise the waiting thread could
            // read null and treat the failure as success.
            reference.set(ex)
            latch.countDown()
        }

        override fun onSuccess() {
            latch.countDown()
        }
    }
}
