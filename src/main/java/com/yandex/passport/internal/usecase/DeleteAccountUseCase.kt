/*
 * Deletes an account by removing its database rows and then asking AccountsUpdater to delete it,
 * suspending until the updater's callback answers. DeleteAccountCallback bridges that callback to
 * the coroutine: onSuccess resumes with Unit, and onError resumes with the exception, which
 * runCatching turns into a failed Result.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.AccountsUpdater.AccountsUpdaterCallback
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.report.reporters.MasterTokenRevokePlace
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.LogLevel
import logging.Logger
import usecase.CoroutineUseCase
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class DeleteAccountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsUpdater: AccountsUpdater,
    private val eventReporter: AnalyticsReporter,
    private val databaseHelper: DatabaseHelper
) : CoroutineUseCase<MasterAccount, Unit>(coroutineDispatchers.default) {

    override suspend fun run(params: MasterAccount) = kotlin.runCatching {
        // Reported before any deletion, so it runs even when a later step fails.
        eventReporter.reportUidMap(params)
        suspendCancellableCoroutine<Unit> { continuation ->
            if (params.isPhonish) {
                databaseHelper.deleteByUid(params.uid.value)
            } else {
                databaseHelper.deleteByLogin(params.normalizedLogin)
            }
            // isUserInitiated and the revoke place are the same for every call of this use case.
            accountsUpdater.deleteAccount(
                account = params,
                callback = DeleteAccountCallback(continuation),
                isUserInitiated = true,
                revokePlace = MasterTokenRevokePlace.DELETE_ACCOUNT_USE_CASE
            )
        }
    }

    private class DeleteAccountCallback(private val continuation: CancellableContinuation<Unit>) : AccountsUpdaterCallback {
        override fun onError(ex: Exception) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "Error remove account", ex)
            }
            // The isActive check skips resuming a continuation that was cancelled or already
            // resumed, since resuming it a second time would throw.
            if (continuation.isActive) continuation.resumeWithException(ex)
        }

        override fun onSuccess() {
            if (continuation.isActive) continuation.resume(Unit)
        }
    }
}
