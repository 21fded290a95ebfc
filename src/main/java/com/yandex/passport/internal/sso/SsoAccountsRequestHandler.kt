/*
 * Serves SSO account requests from other applications by returning the synced accounts as a Bundle
 * or by syncing accounts pushed by a known caller. Both paths report each account whose master
 * token is not confirmed valid. The companion pairs an error Bundle writer with a reader that
 * rethrows it.
 */
package com.yandex.passport.internal.sso

import android.os.Bundle
import com.yandex.passport.api.exception.PassportApiException
import com.yandex.passport.internal.report.reporters.PlaceReporter
import com.yandex.passport.internal.report.reporters.ReportAction
import com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper

/**
 * Handles account requests coming from other applications.
 */
class SsoAccountsRequestHandler(
    private val ssoApplicationsResolver: SsoApplicationsResolver,
    private val ssoAccountsSyncHelper: SsoAccountsSyncHelper,
    private val tokenActionReporter: PlaceReporter
) {
    /**
     * Rejects a package the resolver does not know with a SecurityException; getAccounts does no
     * such check itself.
     */
    fun checkApplication(callingPackageName: String) {
        if (!ssoApplicationsResolver.isKnown(callingPackageName)) {
            throw SecurityException("Unknown application $callingPackageName")
        }
    }

    fun getAccounts(callingPackageName: String): Bundle {
        val accounts = ssoAccountsSyncHelper.accounts()

        for (account in accounts) {
            // Only an account whose token is known to be valid is skipped; a null row, master
            // account or token gives null, not false, so that account is reported too.
            if (account.accountRow?.masterAccount?.masterToken?.isInvalid == false) {
                continue
            }
            tokenActionReporter.reportPlace(ReportAction.GET_ACCOUNT, account.accountAction.uid, callingPackageName)
        }

        return SsoAccount.FACTORY.toBundle(accounts)
    }

    @Throws(PassportApiException::class, SsoSyncException::class)
    fun insertAccounts(accounts: List<SsoAccount>, callingPackageName: String): Bundle {
        // An unknown caller gets the empty Bundle, with nothing reported or synced.
        if (ssoApplicationsResolver.isKnown(callingPackageName)) {
            for (account in accounts) {
                if (account.accountRow?.masterAccount?.masterToken?.isInvalid == false) {
                    continue
                }
                tokenActionReporter.reportPlace(ReportAction.INSERT_ACCOUNT, account.accountAction.uid, callingPackageName)
            }
            ssoAccountsSyncHelper.syncAccounts(accounts, callingPackageName, SsoAccountsSyncHelper.Action.INSERT)
        }

        return Bundle() // it's a stub
    }

    companion object {
        const val KEY_ERROR_MESSAGE = "error-message"
        fun createErrorBundle(message: String): Bundle {
            val bundle = Bundle()
            bundle.putString(KEY_ERROR_MESSAGE, message)
            return bundle
        }

        /**
         * Throws a RuntimeException carrying the message only when the key is present, as in a
         * bundle from createErrorBundle; any other bundle passes silently.
         */
        fun throwErrorFrom(bundle: Bundle) {
            if (bundle.containsKey(KEY_ERROR_MESSAGE)) {
                throw RuntimeException(bundle.getString(KEY_ERROR_MESSAGE))
            }
        }
    }
}
