/*
 * Sends analytics events for a social application bind flow through the tracker wrapper. Each
 * method sends one fixed SocialApplicationBindEvent constant with a map of string parameters, and
 * the map is empty for the first four methods. The class keeps no state besides the tracker, so
 * its methods may be called in any order and any number of times.
 */
package com.yandex.passport.internal.analytics

internal class FlowAnalyticsReporter(private val tracker: AnalyticsTrackerWrapper) {

    fun reportStarted() {
        tracker.trackEvent(PassportAnalytics.SocialApplicationBindEvent.Companion.started, emptyMap())
    }

    fun reportFinished() {
        tracker.trackEvent(PassportAnalytics.SocialApplicationBindEvent.Companion.error, emptyMap())
    }

    fun reportCancelled() {
        tracker.trackEvent(PassportAnalytics.SocialApplicationBindEvent.Companion.permissionAccepted, emptyMap())
    }

    fun reportResumed() {
        tracker.trackEvent(PassportAnalytics.SocialApplicationBindEvent.Companion.permissionDeclined, emptyMap())
    }

    fun reportStatus(status: String?) {
        // A null status is sent as the literal text "null", so the map never holds a null value.
        tracker.trackEvent(PassportAnalytics.SocialApplicationBindEvent.Companion.accountSelected, mapOf("status" to (status ?: "null")))
    }

    fun reportRequestCode(requestCode: Int) {
        tracker.trackEvent(PassportAnalytics.SocialApplicationBindEvent.Companion.browserResult, mapOf("request_code" to requestCode.toString()))
    }

    fun reportError(th: Throwable) {
        // The whole stack trace goes in as a single string under "error".
        tracker.trackEvent(PassportAnalytics.SocialApplicationBindEvent.Companion.cancelled, mapOf("error" to android.util.Log.getStackTraceString(th)))
    }

    fun reportApplicationClient(applicationName: String, clientId: String?) {
        // Only clientId may be null, and it is then replaced by the text "null".
        tracker.trackEvent(PassportAnalytics.SocialApplicationBindEvent.Companion.result, mapOf("application_name" to applicationName, "client_id" to (clientId ?: "null")))
    }

    fun reportStatusChange(status: String) {
        tracker.trackEvent(PassportAnalytics.SocialApplicationBindEvent.Companion.relogined, mapOf("status" to status))
    }
}
