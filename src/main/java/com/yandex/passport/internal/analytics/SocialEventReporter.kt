/*
 * Builds string parameter maps for social sign-in, relogin and social binding steps, and passes
 * each map with a PassportAnalytics event to the tracker wrapper. Every report goes through
 * sendWithSession, which adds the session hash when one has been set. setSessionHash must
 * therefore run before the reports it should tag, and the hash stays until it is replaced or
 * cleared with null. Most methods derive a subtype from the configuration's code and whether its
 * type is SOCIAL through AnalyticsReporter.getSubtype, either inline or via buildSocialParams.
 * Each call builds a fresh ArrayMap, so the hash is the only shared state.
 */
package com.yandex.passport.internal.analytics

import android.util.Log
import androidx.collection.ArrayMap
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.MasterAccount

internal class SocialEventReporter(private val tracker: AnalyticsTrackerWrapper) {

    /**
     * Read by every report; while null, events go out without a session_hash key.
     */
    private var sessionHash: String? = null

    /**
     * Writes session_hash into the caller's map in place, replacing any value already under that
     * key, then hands that same map to the tracker.
     */
    private fun sendWithSession(event: PassportAnalytics.BaseEvent, reportParams: MutableMap<String, String>) {
        sessionHash?.let {
            reportParams["session_hash"] = it
        }
        tracker.track(event, reportParams)
    }

    /**
     * Starts a binding-report map that holds only subtype. The second getSubtype argument is true
     * for any configuration type other than SOCIAL. Callers then add their own keys to the
     * returned mutable map.
     */
    private fun buildSocialParams(configuration: SocialConfiguration): MutableMap<String, String> {
        val subtype = AnalyticsReporter.getSubtype(
            configuration.code,
            configuration.type !== SocialConfiguration.ConfigurationType.SOCIAL
        )
        val reportParams: MutableMap<String, String> = ArrayMap()
        reportParams["subtype"] = subtype
        return reportParams
    }

    /**
     * Sends SocialEvent.activityResult with subtype plus the raw request and result codes as
     * decimal strings; for example, a resultCode of -1 becomes "-1".
     */
    fun reportSocialActivityResult(configuration: SocialConfiguration, requestCode: Int, resultCode: Int) {
        val subtype = AnalyticsReporter.getSubtype(
            configuration.code,
            configuration.type !== SocialConfiguration.ConfigurationType.SOCIAL
        )
        val reportParams = ArrayMap<String, String>()
        reportParams["subtype"] = subtype
        reportParams["request_code"] = requestCode.toString()
        reportParams["result_code"] = resultCode.toString()
        sendWithSession(PassportAnalytics.AuthEvent.SocialEvent.activityResult, reportParams)
    }

    /**
     * Picks the subtype by accountType: 6 looks up providerName in socialProviders, 12 looks it up
     * in mailProviders, and any other value gives "login". fromLoginSDK is always the string
     * "false" here, and the event sent is AuthEvent.authFail.
     */
    fun reportMasterAccountLogin(masterAccount: MasterAccount) {
        // An unknown provider name leaves the subtype null
        val type: String? = when {
            masterAccount.accountType == 6 ->
                AnalyticsReporter.socialProviders[masterAccount.providerName]
            masterAccount.accountType == 12 ->
                AnalyticsReporter.mailProviders[masterAccount.providerName]
            else ->
                "login"
        }
        // Typed with nullable values so that a missed provider lookup can still be stored under
        // subtype.
        val reportParams: MutableMap<String, String?> = ArrayMap()
        reportParams["fromLoginSDK"] = "false"
        reportParams["subtype"] = type
        reportParams["uid"] = masterAccount.uid.value.toString()
        @Suppress("UNCHECKED_CAST")
        sendWithSession(PassportAnalytics.AuthEvent.authFail, reportParams as MutableMap<String, String>)
    }

    /**
     * Sends SocialEvent.cancel carrying only the subtype.
     */
    fun reportSocialAuthStarted(configuration: SocialConfiguration) {
        val reportParams = ArrayMap<String, String>().apply {
            put(
                "subtype",
                AnalyticsReporter.getSubtype(
                    configuration.code,
                    configuration.type != SocialConfiguration.ConfigurationType.SOCIAL
                )
            )
        }

        sendWithSession(PassportAnalytics.AuthEvent.SocialEvent.cancel, reportParams)
    }

    /**
     * The error value is the whole stack trace string from Log, so it can be long.
     */
    fun reportSocialAuthError(configuration: SocialConfiguration, exception: Throwable) {
        val reportParams = ArrayMap<String, String>().apply {
            put(
                "subtype",
                AnalyticsReporter.getSubtype(
                    configuration.code,
                    configuration.type != SocialConfiguration.ConfigurationType.SOCIAL
                )
            )
            put("error", Log.getStackTraceString(exception))
        }

        sendWithSession(PassportAnalytics.AuthEvent.SocialEvent.error, reportParams)
    }

    /**
     * Builds no parameters of its own, so the map sent as SocialEvent.failed holds at most
     * session_hash.
     */
    fun reportSocialAuthNoData() {
        val reportParams: MutableMap<String, String> = ArrayMap()
        sendWithSession(PassportAnalytics.AuthEvent.SocialEvent.failed, reportParams)
    }

    /**
     * Sends SocialEvent.nativeCancel with the stack trace but no subtype, because no configuration
     * is given.
     */
    fun reportSocialError(e: Exception) {
        val reportParams = ArrayMap<String, String>().apply {
            put("error", Log.getStackTraceString(e))
        }

        sendWithSession(PassportAnalytics.AuthEvent.SocialEvent.nativeCancel, reportParams)
    }

    /**
     * Like reportSocialAuthNoData, but sends SocialEvent.nativeFailure.
     */
    fun reportSocialEmpty() {
        val reportParams: MutableMap<String, String> = ArrayMap()
        sendWithSession(PassportAnalytics.AuthEvent.SocialEvent.nativeFailure, reportParams)
    }

    /**
     * Sends SocialEvent.nativeNotSupported with subtype and request code.
     */
    fun reportSocialRequest(
        configuration: SocialConfiguration,
        requestCode: Int
    ) {
        val reportParams = ArrayMap<String, String>().apply {
            put(
                "subtype",
                AnalyticsReporter.getSubtype(
                    configuration.code,
                    configuration.type != SocialConfiguration.ConfigurationType.SOCIAL
                )
            )
            put("request_code", requestCode.toString())
        }

        sendWithSession(PassportAnalytics.AuthEvent.SocialEvent.nativeNotSupported, reportParams)
    }

    /**
     * The relogin key appears only when isRelogin is true; it is left out rather than set to
     * "false". method is passed through unchanged, and the event is AuthEvent.authSuccess.
     */
    fun reportSocialAuthMethod(
        configuration: SocialConfiguration,
        isRelogin: Boolean,
        method: String
    ) {
        val reportParams = ArrayMap<String, String>().apply {
            put(
                "subtype",
                AnalyticsReporter.getSubtype(
                    configuration.code,
                    configuration.type != SocialConfiguration.ConfigurationType.SOCIAL
                )
            )
            if (isRelogin) {
                put("relogin", "true")
            }
            put("method", method)
        }

        sendWithSession(PassportAnalytics.AuthEvent.authSuccess, reportParams)
    }

    // relogin

    fun reportSocialReloginMethod(
        configuration: SocialConfiguration,
        masterAccount: MasterAccount,
        isRelogin: Boolean,
        method: String
    ) {
        // Same keys as reportSocialAuthMethod plus the account uid as a decimal string, sent as
        // SocialEvent.showActivity.
        val reportParams = ArrayMap<String, String>().apply {
            put(
                "subtype",
                AnalyticsReporter.getSubtype(
                    configuration.code,
                    configuration.type != SocialConfiguration.ConfigurationType.SOCIAL
                )
            )
            put("uid", masterAccount.uid.value.toString())
            if (isRelogin) {
                put("relogin", "true")
            }
            put("method", method)
        }

        sendWithSession(PassportAnalytics.AuthEvent.SocialEvent.showActivity, reportParams)
    }

    // binding

    fun reportSocialResult(
        socialConfiguration: SocialConfiguration,
        requestCode: Int,
        resultCode: Int
    ) {
        // Binding flow: the base subtype map plus request and result codes, sent as
        // SocialBindingEvent.socialBindingResult.
        val reportParams = buildSocialParams(socialConfiguration)
        reportParams["request_code"] = requestCode.toString()
        reportParams["result_code"] = resultCode.toString()
        sendWithSession(PassportAnalytics.SocialBindingEvent.socialBindingResult, reportParams)
    }

    fun reportSocialPrimary(socialConfiguration: SocialConfiguration) {
        // Sends SocialBindingEvent.activityResult with only the subtype.
        sendWithSession(PassportAnalytics.SocialBindingEvent.activityResult, buildSocialParams(socialConfiguration))
    }

    fun reportSocialFailure(
        socialConfiguration: SocialConfiguration,
        e: Throwable
    ) {
        // Adds the stack trace under error and sends SocialBindingEvent.cancel.
        val reportParams = buildSocialParams(socialConfiguration)
        val error = Log.getStackTraceString(e)
        reportParams["error"] = error
        sendWithSession(PassportAnalytics.SocialBindingEvent.cancel, reportParams)
    }

    fun reportSocialRequestCode(
        socialConfiguration: SocialConfiguration,
        requestCode: Int
    ) {
        // Sends SocialBindingEvent.failed with the request code added to the subtype.
        val reportParams = buildSocialParams(socialConfiguration)
        reportParams["request_code"] = requestCode.toString()
        sendWithSession(PassportAnalytics.SocialBindingEvent.failed, reportParams)
    }

    fun reportSocialCompleted(socialConfiguration: SocialConfiguration) {
        // Sends SocialBindingEvent.success with only the subtype.
        sendWithSession(PassportAnalytics.SocialBindingEvent.success, buildSocialParams(socialConfiguration))
    }

    fun reportSocialUid(
        socialConfiguration: SocialConfiguration,
        masterAccount: MasterAccount
    ) {
        // Adds the account uid as a decimal string and sends SocialBindingEvent.showActivity.
        val reportParams = buildSocialParams(socialConfiguration)
        reportParams["uid"] = masterAccount.uid.value.toString()
        sendWithSession(PassportAnalytics.SocialBindingEvent.showActivity, reportParams)
    }

    /**
     * Affects only reports made after this call; passing null stops adding session_hash.
     */
    fun setSessionHash(sessionHash: String?) {
        this.sessionHash = sessionHash
    }
}
