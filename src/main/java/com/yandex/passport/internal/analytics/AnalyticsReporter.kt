/*
 * Turns sign-in, single sign-on, web, push, migration and diagnostic events into flat string-keyed
 * property maps and hands them to the AnalyticsTrackerWrapper given at construction. Most methods
 * build a new map, fill fixed keys from their arguments and call track. A few call trackLocal,
 * trackError or trackException instead, and reportCurrentAccount calls setCurrentAccount or
 * clearCurrentAccount. The class keeps no state besides the wrapper reference, so it adds no call
 * order of its own. The companion's two tables turn provider codes into the names that are
 * reported for social and mail sign-ins. Every public method is open, so a subclass can replace
 * any single report.
 */
package com.yandex.passport.internal.analytics

import android.content.ComponentName
import android.text.TextUtils
import android.util.Log
import androidx.collection.ArrayMap
import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter
import com.yandex.passport.internal.core.announcing.Announcement
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.push.SuspiciousEnterPush
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.authsdk.AuthSdkProperties
import com.yandex.passport.internal.ui.social.gimap.GimapError
import com.yandex.passport.internal.ui.social.gimap.MailProvider
import com.yandex.passport.internal.util.StringMasker
import java.io.IOException

/**
 * The reporter neither buffers nor filters events. Each call on any of its methods leads to
 * exactly one call on appAnalyticsTracker, made on the caller's thread.
 */
open class AnalyticsReporter(private val appAnalyticsTracker: AnalyticsTrackerWrapper) {
    /**
     * The companion is named ProviderMapper. Its tables are read through getProviderName and are
     * also read directly by reportAuthSuccess.
     */
    companion object ProviderMapper {
        /**
         * Keys are provider codes of the kind stored in MasterAccount.socialProviderCode, and
         * values are the names that get reported. Here only "gg" changes, becoming "g"; every
         * other code is reported as itself.
         */
        val socialProviders: Map<String, String> = mapOf(
            "fb" to "fb",
            "gg" to "g",
            "vk" to "vk",
            "ok" to "ok",
            "tw" to "tw",
            "mr" to "mr"
        )

        /**
         * Some codes appear in both tables with different results ("gg" gives "gmail" here but "g"
         * in socialProviders, "mr" gives "mail" here), so the caller must pick the table by
         * context. The key "other" maps to itself, so an explicit "other" code comes back
         * unchanged.
         */
        val mailProviders: Map<String, String> = mapOf(
            "ms" to "ms",
            "gg" to "gmail",
            "mr" to "mail",
            "yh" to "yahoo",
            "ra" to "rambler",
            "other" to "other"
        )

        /**
         * isMailish selects the table, and any code that table lacks is reported as "other". For
         * example, ("gg", true) gives "gmail", ("gg", false) gives "g", and ("zz", either) gives
         * "other".
         */
        fun getProviderName(providerCode: String, isMailish: Boolean): String {
            val map = if (isMailish) mailProviders else socialProviders
            return if (map.containsKey(providerCode)) {
                // The containsKey check just before this, together with the map holding only
                // non-null values, means this !! cannot throw.
                map[providerCode]!!
            } else {
                "other"
            }
        }
    }

    /**
     * This helper is shared by the SSO failure reports near the end of the class.
     * Log.getStackTraceString renders the full trace, including chained causes, as one string
     * value.
     */
    private fun reportWithError(
        throwable: Throwable,
        remotePackageName: String,
        event: PassportAnalytics.SsoEvent
    ) {
        val map = ArrayMap<String, String>()
        map["remote_package_name"] = remotePackageName
        map["error"] = Log.getStackTraceString(throwable)
        appAnalyticsTracker.track(event, map)
    }

    /**
     * This helper is shared by the SSO reports whose only property is the remote package name.
     */
    private fun reportWithPackage(remotePackageName: String, event: PassportAnalytics.SsoEvent) {
        val map = ArrayMap<String, String>()
        map["remote_package_name"] = remotePackageName
        appAnalyticsTracker.track(event, map)
    }

    /**
     * Events without properties still pass a new, empty map, so the wrapper always receives a
     * non-null map.
     */
    open fun reportSmartLockDeleteSuccess() {
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.SmartlockEvent.deleteSuccess, ArrayMap<String, String>())
    }

    open fun reportAutologinRetryShow() {
        val map = ArrayMap<String, String>()
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.AutologinEvent.retryShow, map)
    }

    open fun reportSmartLockReadCanceled() {
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.SmartlockEvent.readCanceled, ArrayMap<String, String>())
    }

    /**
     * The error code string is stored as it is under "error". Other reports use the same key for a
     * full stack trace.
     */
    open fun reportAutologinRetryError(errorCode: String) {
        val map = ArrayMap<String, String>()
        map["error"] = errorCode
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.AutologinEvent.retryError, map)
    }

    open fun reportSmartLockReadFailed(message: String) {
        val map = ArrayMap<String, String>()
        map["message"] = message
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.SmartlockEvent.readFailed, map)
    }

    open fun reportAutologinRetryClick() {
        val map = ArrayMap<String, String>()
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.AutologinEvent.retryClick, map)
    }

    open fun reportSmartLockReadSuccess() {
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.SmartlockEvent.readSuccess, ArrayMap<String, String>())
    }

    open fun reportAutologinRetrySuccess() {
        val map = ArrayMap<String, String>()
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.AutologinEvent.retrySuccess, map)
    }

    open fun reportAutologinCancel() {
        val map = ArrayMap<String, String>()
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.AutologinEvent.cancel, map)
    }

    @JvmOverloads
    open fun reportSmartLockSaveFailed(message: String, e: Exception? = null) {
        val map = ArrayMap<String, String>()
        map["message"] = message
        // When no exception is given, the event carries only "message" and has no "error" key.
        if (e != null) {
            map["error"] = Log.getStackTraceString(e)
        }
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.SmartlockEvent.saveFailed, map)
    }

    open fun reportAccountsRestorationFailed(
        from: String,
        accountsNum: Int,
        restorationFailedUids: Set<String>
    ) {
        val map = ArrayMap<String, String>()
        map["from"] = from
        map["accounts_num"] = accountsNum.toString()
        // An empty set is reported as the word "none" rather than as an empty string. For example,
        // {"11", "42"} becomes "11, 42", in the set's iteration order.
        map["restoration_failed_uids"] = if (restorationFailedUids.isEmpty()) {
            "none"
        } else {
            TextUtils.join(", ", restorationFailedUids)
        }
        appAnalyticsTracker.track(PassportAnalytics.CoreEvent.accountsRestorationFailed, map)
    }

    open fun reportBindPhoneError(errorCode: String) {
        val map = ArrayMap<String, String>()
        map["error"] = errorCode
        appAnalyticsTracker.track(PassportAnalytics.BindPhoneEvent.error, map)
    }

    open fun reportSmartLockSaveSuccess() {
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.SmartlockEvent.saveSuccess, ArrayMap<String, String>())
    }

    open fun reportBindPhoneSuccess() {
        val map = ArrayMap<String, String>()
        appAnalyticsTracker.track(PassportAnalytics.BindPhoneEvent.success, map)
    }

    /**
     * The raw provider code is reported here. It is not translated through getProviderName.
     */
    open fun reportGimapProviderDetected(mailProvider: MailProvider) {
        val providerCode = mailProvider.providerCode
        val map = ArrayMap<String, String>()
        map["provider_code"] = providerCode
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.SocialEvent.GimapEvent.providerDetected, map)
    }

    /**
     * The uid is reported as its decimal string, and the same holds for the other reports that
     * take a uidValue.
     */
    open fun reportSsoInsertAccount(uidValue: Long) {
        val map = ArrayMap<String, String>()
        map["uid"] = uidValue.toString()
        appAnalyticsTracker.track(PassportAnalytics.SsoEvent.insertAccount, map)
    }

    open fun reportAccountsRetrieval(
        accountName: String,
        status: String,
        reason: PassportAnalytics.BaseEvent,
        masterToken: String?,
        clientToken: ClientToken?,
        maxTimestamp: Long,
        displayName: String?
    ) {
        // The map is typed String? because displayName is still String? after TextUtils.isEmpty,
        // which the compiler does not count as a null check. That guard still keeps null and empty
        // names out.
        val map = ArrayMap<String, String?>()
        map["account_name"] = accountName
        map["status"] = status
        // reason contributes only its event string, not the event object.
        map["reason"] = reason.event
        if (!TextUtils.isEmpty(displayName)) {
            map["display_name"] = displayName
        }
        // Only the first half of each token is reported.
        if (!TextUtils.isEmpty(masterToken)) {
            // Integer division decides the cut. A 7-character token gives its first 3 characters
            // (7 / 2 = 3), and a 1-character token gives an empty string. Null and empty tokens
            // are skipped before the substring call.
            map["master_token"] = masterToken!!.substring(0, masterToken.length / 2)
        }
        if (clientToken != null) {
            // client_id and client_token are either both present or both absent, depending only on
            // whether clientToken is null. The token value is cut in half the same way as the
            // master token.
            map["client_id"] = clientToken.clientId
            map["client_token"] = clientToken.value.substring(0, clientToken.value.length / 2)
        }
        // A zero or negative timestamp counts as absent and leaves out the key.
        if (maxTimestamp > 0L) {
            map["max_timestamp"] = maxTimestamp.toString()
        }
        appAnalyticsTracker.track(PassportAnalytics.CoreEvent.accountsRetrieval, map)
    }

    /**
     * No event is sent here. The wrapper's current-account state is set from the uid value and the
     * isYandexoid flag, or cleared when the account is null.
     */
    open fun reportCurrentAccount(masterAccount: MasterAccount?) {
        if (masterAccount != null) {
            appAnalyticsTracker.setCurrentAccount(masterAccount.uid.value, masterAccount.isYandexoid)
        } else {
            appAnalyticsTracker.clearCurrentAccount()
        }
    }

    /**
     * The try number goes out as a string under "try", the same key reportRetryFailed uses, so
     * start and failure events for one attempt share a value.
     */
    open fun reportRetryStarted(tryNumber: Int) {
        val map = ArrayMap<String, String>()
        map["try"] = tryNumber.toString()
        appAnalyticsTracker.track(PassportAnalytics.DiagnosticEvent.retryStarted, map)
    }

    open fun reportRetryFailed(tryNumber: Int) {
        val map = ArrayMap<String, String>()
        map["try"] = tryNumber.toString()
        appAnalyticsTracker.track(PassportAnalytics.DiagnosticEvent.retryFailed, map)
    }

    open fun reportNoAccounts() {
        val map = ArrayMap<String, String>()
        appAnalyticsTracker.track(PassportAnalytics.DiagnosticEvent.noAccounts, map)
    }

    /**
     * This method builds the same two keys as reportWithError but takes an Exception and reports
     * the trust-check event.
     */
    open fun reportSsoTrustCheckError(remotePackageName: String, e: Exception) {
        val map = ArrayMap<String, String>()
        map["remote_package_name"] = remotePackageName
        map["error"] = Log.getStackTraceString(e)
        appAnalyticsTracker.track(PassportAnalytics.SsoEvent.trustCheckError, map)
    }

    open fun reportCallingActivity(name: ComponentName?) {
        val map = ArrayMap<String, String>()
        // A null component is reported as the literal text "null". Otherwise toShortString gives a
        // compact package/class form.
        map["calling_activity"] = if (name != null) name.toShortString() else "null"
        appAnalyticsTracker.track(PassportAnalytics.DiagnosticEvent.callingActivity, map)
    }

    /**
     * duration is passed on as it is; this method sets no unit for it.
     */
    open fun reportSsoGiveAccounts(duration: Long, sessionHash: String) {
        val map = ArrayMap<String, String>()
        map["duration"] = duration.toString()
        map["session_hash"] = sessionHash
        appAnalyticsTracker.track(PassportAnalytics.SsoEvent.giveAccounts, map)
    }

    open fun reportDiagnosticException(e: Exception) {
        val map = ArrayMap<String, String>()
        map["error"] = Log.getStackTraceString(e)
        appAnalyticsTracker.track(PassportAnalytics.DiagnosticEvent.exception, map)
    }

    /**
     * All four token values pass through StringMasker.mask before they are stored. The map is
     * typed String? because the inputs are nullable.
     */
    open fun reportMasterTokenReencrypt(
        oldEncrypted: String?,
        oldDecrypted: MasterTokenEncrypter.DecryptResult,
        newEncrypted: String?,
        newDecrypted: String?
    ) {
        val map = ArrayMap<String, String?>()
        map["masked_old_encrypted"] = StringMasker.mask(oldEncrypted)
        map["masked_old_decrypted"] = StringMasker.mask(oldDecrypted.decrypted)
        map["masked_new_encrypted"] = StringMasker.mask(newEncrypted)
        map["masked_new_decrypted"] = StringMasker.mask(newDecrypted)
        // The decryption error's stack trace is added only when the old value failed to decrypt.
        if (oldDecrypted.error != null) {
            map["old_decrypt_error"] = Log.getStackTraceString(oldDecrypted.error)
        }
        appAnalyticsTracker.track(PassportAnalytics.DiagnosticEvent.masterTokenReencrypt, map)
    }

    open fun reportUnexpectedCall() {
        val map = ArrayMap<String, String>()
        // A new Exception is created only to capture the current call stack, so the stored trace
        // shows the path that led to this call.
        map["error"] = Log.getStackTraceString(Exception())
        appAnalyticsTracker.track(PassportAnalytics.DiagnosticEvent.unexpectedCall, map)
    }

    open fun reportSsoReceiveAccounts(sessionHash: String, accountsNum: Int) {
        val map = ArrayMap<String, String>()
        map["session_hash"] = sessionHash
        map["accounts_num"] = accountsNum.toString()
        appAnalyticsTracker.track(PassportAnalytics.SsoEvent.receiveAccounts, map)
    }

    open fun reportFragmentStateSaved(success: Boolean, fragmentState: String) {
        val map = ArrayMap<String, String>()
        // The fragment state text goes under the shared "message" key, next to a "true" or "false"
        // success flag.
        map["message"] = fragmentState
        map["success"] = success.toString()
        appAnalyticsTracker.track(PassportAnalytics.DiagnosticEvent.fragmentStateSaved, map)
    }

    open fun reportDiagnosticMessage(message: String) {
        val map = ArrayMap<String, String>()
        map["message"] = message
        appAnalyticsTracker.track(PassportAnalytics.DiagnosticEvent.message, map)
    }

    open fun reportSsoTrustResults(
        remotePackageName: String,
        source: String,
        results: Map<String, String>
    ) {
        val map = ArrayMap<String, String>()
        map["remote_package_name"] = remotePackageName
        map["source"] = source
        // putAll runs after the two fixed keys are set. A results entry named
        // "remote_package_name" or "source" therefore replaces the value set just before it.
        map.putAll(results)
        appAnalyticsTracker.track(PassportAnalytics.SsoEvent.trustResults, map)
    }

    open fun reportNoContext() {
        val map = ArrayMap<String, String>()
        appAnalyticsTracker.track(PassportAnalytics.DiagnosticEvent.noContext, map)
    }

    /**
     * A null uid still sends the event, with an empty map, so a cleared current account is
     * recorded too.
     */
    open fun reportCurrentAccountChanged(uid: Uid?) {
        val map = ArrayMap<String, String>()
        if (uid != null) {
            map["uid"] = uid.value.toString()
        }
        appAnalyticsTracker.track(PassportAnalytics.CoreEvent.currentAccountChanged, map)
    }

    open fun reportGimapCancel() {
        val map = ArrayMap<String, String>()
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.SocialEvent.GimapEvent.cancel, map)
    }

    open fun reportGimapError(gimapError: GimapError) {
        val map = ArrayMap<String, String>()
        map["error"] = gimapError.code
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.SocialEvent.GimapEvent.gimapError, map)
    }

    /**
     * The suspicious-enter push reports all send push_id and uid. showFailed also adds the stack
     * trace of the error that stopped the push from showing.
     */
    open fun reportSuspiciousEnterPushReceived(suspiciousEnterPush: SuspiciousEnterPush) {
        val map = ArrayMap<String, String>()
        map["push_id"] = suspiciousEnterPush.pushId
        map["uid"] = suspiciousEnterPush.uid.toString()
        appAnalyticsTracker.track(PassportAnalytics.SecurePushEvent.received, map)
    }

    open fun reportGimapFailed(throwable: Throwable) {
        val map = ArrayMap<String, String>()
        map["error"] = Log.getStackTraceString(throwable)
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.SocialEvent.GimapEvent.failed, map)
    }

    open fun reportSuspiciousEnterPushShown(suspiciousEnterPush: SuspiciousEnterPush) {
        val map = ArrayMap<String, String>()
        map["push_id"] = suspiciousEnterPush.pushId
        map["uid"] = suspiciousEnterPush.uid.toString()
        appAnalyticsTracker.track(PassportAnalytics.SecurePushEvent.shown, map)
    }

    open fun reportGimapErrorMessage(errorMessage: String) {
        val map = ArrayMap<String, String>()
        map["error"] = errorMessage
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.SocialEvent.GimapEvent.errorMessage, map)
    }

    open fun reportSuspiciousEnterPushShowFailed(suspiciousEnterPush: SuspiciousEnterPush, e: Throwable) {
        val map = ArrayMap<String, String>()
        map["push_id"] = suspiciousEnterPush.pushId
        map["uid"] = suspiciousEnterPush.uid.toString()
        map["error"] = Log.getStackTraceString(e)
        appAnalyticsTracker.track(PassportAnalytics.SecurePushEvent.showFailed, map)
    }

    open fun reportGimapStart(relogin: Boolean) {
        val map = ArrayMap<String, String>()
        map["relogin"] = relogin.toString()
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.SocialEvent.GimapEvent.start, map)
    }

    open fun reportSuspiciousEnterPushAccepted(suspiciousEnterPush: SuspiciousEnterPush) {
        val map = ArrayMap<String, String>()
        map["push_id"] = suspiciousEnterPush.pushId
        map["uid"] = suspiciousEnterPush.uid.toString()
        appAnalyticsTracker.track(PassportAnalytics.SecurePushEvent.accepted, map)
    }

    /**
     * Both counts are sent side by side. reportAccountsCountTimeout sends the same two keys plus
     * the timeout.
     */
    open fun reportAccountsCount(accountsNum: Int, systemAccountsNum: Int) {
        val map = ArrayMap<String, String>()
        map["accounts_num"] = accountsNum.toString()
        map["system_accounts_num"] = systemAccountsNum.toString()
        appAnalyticsTracker.track(PassportAnalytics.CoreEvent.accountsCount, map)
    }

    open fun reportGimapSuccess(masterAccount: MasterAccount) {
        val map = ArrayMap<String, String>()
        map["uid"] = masterAccount.uid.value.toString()
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.SocialEvent.GimapEvent.success, map)
    }

    open fun reportSuspiciousEnterPushDeclined(suspiciousEnterPush: SuspiciousEnterPush) {
        val map = ArrayMap<String, String>()
        map["push_id"] = suspiciousEnterPush.pushId
        map["uid"] = suspiciousEnterPush.uid.toString()
        appAnalyticsTracker.track(PassportAnalytics.SecurePushEvent.declined, map)
    }

    open fun reportAccountsCountTimeout(accountsNum: Int, systemAccountsNum: Int, timeout: Long) {
        val map = ArrayMap<String, String>()
        map["accounts_num"] = accountsNum.toString()
        map["system_accounts_num"] = systemAccountsNum.toString()
        map["timeout"] = timeout.toString()
        appAnalyticsTracker.track(PassportAnalytics.CoreEvent.accountsCountTimeout, map)
    }

    /**
     * Both parts are joined into one text. For example, code 404 with a null message gives "Error
     * code = 404; error message = null".
     */
    open fun reportWebLoadError(from: String, errorCode: Int, errorMessage: String?) {
        val map = ArrayMap<String, String>()
        map["from"] = from
        map["error"] = "Error code = " + errorCode + "; error message = " + errorMessage
        appAnalyticsTracker.track(PassportAnalytics.WebEvent.loadError, map)
    }

    /**
     * This method passes a read-only mapOf instead of an ArrayMap, which works because the wrapper
     * takes any Map.
     */
    open fun reportWebResponseCode(responseCode: Int) {
        appAnalyticsTracker.track(
            PassportAnalytics.WebEvent.responseCode,
            mapOf("response_code" to responseCode.toString())
        )
    }

    open fun reportAccountRemoved(uidValue: Long) {
        val map = ArrayMap<String, String>()
        map["uid"] = uidValue.toString()
        appAnalyticsTracker.track(PassportAnalytics.DiagnosticEvent.accountRemoved, map)
    }

    open fun reportAccountRestored(uidValue: Long) {
        val map = ArrayMap<String, String>()
        map["uid"] = uidValue.toString()
        appAnalyticsTracker.track(PassportAnalytics.DiagnosticEvent.accountRestored, map)
    }

    /**
     * The package name and fingerprint are reported as received; no hashing or masking is done
     * here.
     */
    open fun reportAuthenticatorFingerprint(authenticatorPackageName: String, fingerprint: String) {
        val map = ArrayMap<String, String>()
        map["package"] = authenticatorPackageName
        map["fingerprint"] = fingerprint
        appAnalyticsTracker.track(PassportAnalytics.CoreEvent.authenticatorFingerprint, map)
    }

    /**
     * The map is typed String? because Throwable.message may be null, and a null message is stored
     * as a null value.
     */
    open fun reportWebNetworkError(throwable: Throwable) {
        val map = ArrayMap<String, String?>()
        // I/O errors are reported by message only.
        if (throwable !is IOException) {
            map["error"] = Log.getStackTraceString(throwable)
        }
        map["message"] = throwable.message
        appAnalyticsTracker.track(PassportAnalytics.WebEvent.networkError, map)
    }

    open fun reportAccountUpdated(uidValue: Long) {
        val map = ArrayMap<String, String>()
        map["uid"] = uidValue.toString()
        appAnalyticsTracker.track(PassportAnalytics.DiagnosticEvent.accountUpdated, map)
    }

    open fun reportLegacyCall() {
        appAnalyticsTracker.track(PassportAnalytics.DiagnosticEvent.legacyCall, ArrayMap<String, String>())
    }

    open fun reportAccountUpdateFailed(uidValue: Long, ex: Exception) {
        val map = ArrayMap<String, String>()
        map["uid"] = uidValue.toString()
        map["error"] = Log.getStackTraceString(ex)
        appAnalyticsTracker.track(PassportAnalytics.DiagnosticEvent.accountUpdateFailed, map)
    }

    /**
     * The migration reports for accounts and tokens send only a success flag, as "true" or
     * "false".
     */
    open fun reportAccountsMigration(success: Boolean) {
        val map = ArrayMap<String, String>()
        map["success"] = success.toString()
        appAnalyticsTracker.track(PassportAnalytics.MigrationEvent.accounts, map)
    }

    /**
     * The URL is stored under the key "uri", with the numeric code as a string.
     * reportWebResourceError uses the same layout for a different event.
     */
    open fun reportWebPageError(errorCode: Int, url: String) {
        val map = ArrayMap<String, String>()
        map["uri"] = url
        map["error_code"] = errorCode.toString()
        appAnalyticsTracker.track(PassportAnalytics.WebEvent.pageError, map)
    }

    open fun reportAccountManagerStarted() {
        val map = ArrayMap<String, String>()
        appAnalyticsTracker.track(PassportAnalytics.AccountManagerEvent.started, map)
    }

    open fun reportTokensMigration(success: Boolean) {
        val map = ArrayMap<String, String>()
        map["success"] = success.toString()
        appAnalyticsTracker.track(PassportAnalytics.MigrationEvent.tokens, map)
    }

    open fun reportWebResourceError(errorCode: Int, url: String) {
        val map = ArrayMap<String, String>()
        map["uri"] = url
        map["error_code"] = errorCode.toString()
        appAnalyticsTracker.track(PassportAnalytics.WebEvent.resourceError, map)
    }

    open fun reportAccountManagerFinished() {
        val map = ArrayMap<String, String>()
        appAnalyticsTracker.track(PassportAnalytics.AccountManagerEvent.finished, map)
    }

    /**
     * The login SDK accept, decline and shown events store the client id under the key "reporter".
     */
    open fun reportLoginSdkAccept(clientId: String) {
        val map = ArrayMap<String, String>()
        map["reporter"] = clientId
        appAnalyticsTracker.track(PassportAnalytics.LoginSdkEvent.accept, map)
    }

    open fun reportAccountManagerFailed() {
        val map = ArrayMap<String, String>()
        appAnalyticsTracker.track(PassportAnalytics.AccountManagerEvent.failed, map)
    }

    /**
     * subtype and fromLoginSDK are fixed here as "login" and "true". The client id goes under
     * "reporter", and the caller app id and fingerprint come from properties.
     */
    open fun reportLoginSdkSuccess(properties: AuthSdkProperties) {
        val map = ArrayMap<String, String>()
        map["subtype"] = "login"
        map["fromLoginSDK"] = "true"
        map["reporter"] = properties.clientId
        map["caller_app_id"] = properties.callerAppId
        map["caller_fingerprint"] = properties.callerFingerprint
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.loginSdkSuccess, map)
    }

    open fun reportAccountDowngraded(uidValue: Long) {
        val map = ArrayMap<String, String>()
        map["uid"] = uidValue.toString()
        appAnalyticsTracker.track(PassportAnalytics.DiagnosticEvent.accountDowngraded, map)
    }

    open fun reportLoginSdkDecline(clientId: String) {
        val map = ArrayMap<String, String>()
        map["reporter"] = clientId
        appAnalyticsTracker.track(PassportAnalytics.LoginSdkEvent.decline, map)
    }

    /**
     * This method uses a HashMap instead of an ArrayMap; the wrapper takes either.
     */
    open fun reportAccountSaved(account: MasterAccount) {
        val map = HashMap<String, String>()
        val uidValue = account.uid.value.toString()
        map["uid"] = uidValue
        appAnalyticsTracker.track(PassportAnalytics.AccountEvent.saved, map)
    }

    open fun reportAccountsRemoved(uids: List<String>) {
        val map = ArrayMap<String, String>()
        // joinToString uses its default ", " separator. For example, ["5", "7"] gives "5, 7", and
        // an empty list gives an empty string.
        map["uid"] = uids.joinToString()
        appAnalyticsTracker.track(PassportAnalytics.AccountsRemovalEvent.removed, map)
    }

    open fun reportLoginSdkShown(clientId: String) {
        val map = ArrayMap<String, String>()
        map["reporter"] = clientId
        appAnalyticsTracker.track(PassportAnalytics.LoginSdkEvent.shown, map)
    }

    open fun reportAccountCorrupted(uidValue: Long) {
        val map = ArrayMap<String, String>()
        map["uid"] = uidValue.toString()
        appAnalyticsTracker.track(PassportAnalytics.DiagnosticEvent.accountCorrupted, map)
    }

    /**
     * This method only builds a snapshot of the current-account situation and sends it through
     * trackLocal.
     */
    open fun reportCurrentAccountState(
        accountsNum: Int,
        currentUidValue: Long,
        currentAccountState: String,
        hasClientAndMasterToken: Boolean,
        isForeground: Boolean,
        accountType: AccountType?
    ) {
        val map = ArrayMap<String, String>()
        map["accounts_num"] = accountsNum.toString()
        // Whether there is a current account is worked out from the uid. A value of 0 or below
        // gives "false", and 42 gives "true".
        map["hasCurrentAccount"] = (currentUidValue > 0L).toString()
        // The currentAccountState text is stored as it is under the key "hasMasterToken".
        map["hasMasterToken"] = currentAccountState
        map["hasClientAndMasterToken"] = hasClientAndMasterToken.toString()
        map["isForeground"] = isForeground.toString()
        // When accountType is null the key is left out; otherwise its toString text is sent.
        if (accountType != null) {
            map["accountType"] = accountType.toString()
        }
        // This method sends through trackLocal rather than track, as does
        // reportAnnouncementReceived.
        appAnalyticsTracker.trackLocal(PassportAnalytics.CoreEvent.currentAccountState, map)
    }

    /**
     * action is always sent. sender and reason are added only when they are non-null.
     */
    open fun reportAnnouncementSent(announcement: Announcement) {
        val map = ArrayMap<String, String>()
        map["action"] = announcement.action
        val sender = announcement.sender
        if (sender != null) {
            map["sender"] = sender
        }
        val reason = announcement.reason
        if (reason != null) {
            map["reason"] = reason
        }
        val speed = announcement.speed
        // speed is added only when it is positive, so 0 leaves the key out.
        if (speed > 0L) {
            map["speed"] = speed.toString()
        }
        appAnalyticsTracker.track(PassportAnalytics.CoreEvent.announcementSent, map)
    }

    /**
     * This method builds the same keys as reportAnnouncementSent except speed, and it sends
     * through trackLocal.
     */
    open fun reportAnnouncementReceived(announcement: Announcement) {
        val map = ArrayMap<String, String>()
        map["action"] = announcement.action
        val sender = announcement.sender
        if (sender != null) {
            map["sender"] = sender
        }
        val reason = announcement.reason
        if (reason != null) {
            map["reason"] = reason
        }
        appAnalyticsTracker.trackLocal(PassportAnalytics.CoreEvent.announcementReceived, map)
    }

    open fun reportPermissionChecked(allowed: Boolean) {
        val map = ArrayMap<String, String>()
        map["allowed"] = allowed.toString()
        appAnalyticsTracker.track(PassportAnalytics.PermissionEvent.checked, map)
    }

    open fun reportAccountNotAuthorizedShown() {
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.AccountNotAuthorizedEvent.shown, ArrayMap<String, String>())
    }

    open fun reportAccountNotAuthorizedDismiss() {
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.AccountNotAuthorizedEvent.dismiss, ArrayMap<String, String>())
    }

    open fun reportScreenShown(where: String) {
        val map = ArrayMap<String, String>()
        map["where"] = where
        appAnalyticsTracker.track(PassportAnalytics.ScreenEvent.shown, map)
    }

    open fun reportAccountNotAuthorizedOpenRelogin() {
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.AccountNotAuthorizedEvent.openRelogin, ArrayMap<String, String>())
    }

    open fun reportScreenClosed() {
        val map = ArrayMap<String, String>()
        appAnalyticsTracker.track(PassportAnalytics.ScreenEvent.closed, map)
    }

    open fun reportAccountNotAuthorizedRelogin(uid: Uid) {
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.AccountNotAuthorizedEvent.relogin, ArrayMap<String, String>())
    }

    open fun reportWebStarted() {
        appAnalyticsTracker.track(PassportAnalytics.WebEvent.started, ArrayMap<String, String>())
    }

    open fun reportAuthStep() {
        val map = ArrayMap<String, String>()
        // The step is always the constant "1".
        map["step"] = "1"
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.authStep, map)
    }

    /**
     * The three flags are sent as "true" or "false" strings next to the uid.
     */
    open fun reportAccountAuthorization(
        uidValue: Long,
        clientTokenIsNotNullNorEmpty: Boolean,
        hasPaymentArguments: Boolean,
        isYandexoid: Boolean
    ) {
        val map = ArrayMap<String, String>()
        map["uid"] = uidValue.toString()
        map["clientTokenIsNotNullNorEmpty"] = clientTokenIsNotNullNorEmpty.toString()
        map["has_payment_arguments"] = hasPaymentArguments.toString()
        map["is_yandexoid"] = isYandexoid.toString()
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.accountAuthorization, map)
    }

    /**
     * uitype is always "empty". The error code is sent together with the stack trace of the
     * throwable carried by the ErrorCode.
     */
    open fun reportAuthFail(eventError: ErrorCode) {
        val map = ArrayMap<String, String>()
        map["uitype"] = "empty"
        map["error_code"] = eventError.code
        map["error"] = Log.getStackTraceString(eventError.throwable)
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.authFail, map)
    }

    open fun reportAccountAction(from: String, uidValue: Long, accountAction: String) {
        val map = ArrayMap<String, String>()
        map["from"] = from
        map["uid"] = uidValue.toString()
        map["account_action"] = accountAction
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.accountAction, map)
    }

    /**
     * fromLoginSdk defaults to false, so Kotlin callers that leave it out send "false".
     */
    open fun reportAuthSuccess(masterAccount: MasterAccount, fromLoginSdk: Boolean = false) {
        val map = ArrayMap<String, String>()
        val subtype: String
        // loginType 6 looks up socialProviders, loginType 12 looks up mailProviders, and any other
        // value gives "login". For example, loginType 12 with code "gg" gives "gmail", while
        // loginType 6 with "gg" gives "g". Unlike getProviderName, there is no "other" fallback,
        // so the account's code must be a key of the chosen table.
        if (masterAccount.loginType == 6) {
            subtype = socialProviders[masterAccount.socialProviderCode]!!
        } else if (masterAccount.loginType == 12) {
            subtype = mailProviders[masterAccount.socialProviderCode]!!
        } else {
            subtype = "login"
        }
        map["fromLoginSDK"] = fromLoginSdk.toString()
        map["subtype"] = subtype
        map["uid"] = masterAccount.uid.value.toString()
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.authSuccess, map)
    }

    open fun reportSmartLockDeleteFailed(message: String) {
        val map = ArrayMap<String, String>()
        map["message"] = message
        appAnalyticsTracker.track(PassportAnalytics.AuthEvent.SmartlockEvent.deleteFailed, map)
    }

    /**
     * The SSO methods from here on hand their event to reportWithError or reportWithPackage, so
     * they share the same key layout.
     */
    open fun reportSsoContentProviderClientError(throwable: Throwable, remotePackageName: String) {
        reportWithError(throwable, remotePackageName, PassportAnalytics.SsoEvent.contentProviderClientError)
    }

    open fun reportSsoSendBroadcastInBackup(remotePackageName: String) {
        reportWithPackage(remotePackageName, PassportAnalytics.SsoEvent.sendBroadcastInBackup)
    }

    open fun reportSsoSendBroadcastInBootstrap(remotePackageName: String) {
        reportWithPackage(remotePackageName, PassportAnalytics.SsoEvent.sendBroadcastInBootstrap)
    }

    open fun reportSsoFetchAccounts(remotePackageName: String) {
        reportWithPackage(remotePackageName, PassportAnalytics.SsoEvent.fetchAccounts)
    }

    open fun reportSsoSyncAccounts(remotePackageName: String) {
        reportWithPackage(remotePackageName, PassportAnalytics.SsoEvent.syncAccounts)
    }

    open fun reportSsoInsertAccountsFailed(throwable: Throwable, remotePackageName: String) {
        reportWithError(throwable, remotePackageName, PassportAnalytics.SsoEvent.insertAccountsFailed)
    }

    open fun reportSsoInsertAccountsStart(remotePackageName: String) {
        reportWithPackage(remotePackageName, PassportAnalytics.SsoEvent.insertAccountsStart)
    }

    open fun reportSsoInsertAccountsFinish(remotePackageName: String) {
        reportWithPackage(remotePackageName, PassportAnalytics.SsoEvent.insertAccountsFinish)
    }

    open fun reportSsoUntrustedPackage(remotePackageName: String) {
        reportWithPackage(remotePackageName, PassportAnalytics.SsoEvent.untrustedPackage)
    }

    /**
     * This method sends the exception through trackException with no event or property map.
     */
    open fun reportException(e: Exception) {
        appAnalyticsTracker.trackException(e)
    }

    /**
     * reportWebException and reportLoginSdkError pair their event with the exception through
     * trackError instead of building a map.
     */
    open fun reportWebException(ex: Exception) {
        appAnalyticsTracker.trackError(PassportAnalytics.WebEvent.exception, ex)
    }

    open fun reportAppStarted() {
        // The events with no properties from here on pass Kotlin's emptyMap rather than a new
        // ArrayMap.
        appAnalyticsTracker.track(PassportAnalytics.AppEvent.started, emptyMap())
    }

    open fun reportLoginSdkError(ex: Exception) {
        appAnalyticsTracker.trackError(PassportAnalytics.LoginSdkEvent.error, ex)
    }

    open fun reportNativeToBrowserAuthDialogShown() {
        appAnalyticsTracker.track(PassportAnalytics.NativeToBrowserAuthEvent.dialogShown, emptyMap())
    }

    open fun reportNativeToBrowserAuthCheckboxShown() {
        appAnalyticsTracker.track(PassportAnalytics.NativeToBrowserAuthEvent.checkboxShown, emptyMap())
    }

    open fun reportNativeToBrowserAuthStarted() {
        appAnalyticsTracker.track(PassportAnalytics.NativeToBrowserAuthEvent.started, emptyMap())
    }

    /**
     * The failure reason is the only property and is sent as given under "error".
     */
    open fun reportNativeToBrowserAuthFailed(error: String) {
        appAnalyticsTracker.track(PassportAnalytics.NativeToBrowserAuthEvent.failed, mapOf("error" to error))
    }

    open fun reportNativeToBrowserAuthCanceled() {
        appAnalyticsTracker.track(PassportAnalytics.NativeToBrowserAuthEvent.canceled, emptyMap())
    }

    open fun reportNativeToBrowserAuthSucceeded() {
        appAnalyticsTracker.track(PassportAnalytics.NativeToBrowserAuthEvent.succeeded, emptyMap())
    }
}
