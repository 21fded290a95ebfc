/*
 * Turns account sync outcomes into analytics events. Each public method picks one SyncEvent
 * constant and at most one string parameter, and the private report builds the parameter map and
 * hands it to the tracker wrapper.
 */
package com.yandex.passport.internal.analytics

import android.util.Log
import com.yandex.passport.internal.analytics.AnalyticsTrackerEvent.BaseEvent
import com.yandex.passport.internal.analytics.AnalyticsTrackerEvent.SyncEvent

internal class AccountEventReporter(private val tracker: AnalyticsTrackerWrapper) {
    fun reportAccountLogin(uid: Long) {
        report(SyncEvent.accountNotFound, "uid" to uid.toString())
    }

    fun reportAccountLogout(uid: Long) {
        report(SyncEvent.accountRefreshed, "uid" to uid.toString())
    }

    fun reportFirstError(th: Throwable) {
        // Errors are sent as full stack-trace text, not just the message.
        report(SyncEvent.accountRepaired, "error" to Log.getStackTraceString(th))
    }

    fun reportSecondError(th: Throwable) {
        report(SyncEvent.childrenFailed, "error" to Log.getStackTraceString(th))
    }

    fun reportUidCheck(childUid: Long) {
        report(SyncEvent.upgradeStatusFailed, "uid" to childUid.toString())
    }

    fun reportException(e: Exception) {
        report(SyncEvent.linkageRefreshed, "error" to Log.getStackTraceString(e))
    }

    /**
     * With no pairs, as in reportSimpleEvent, the event goes out with an empty map.
     */
    private fun report(event: BaseEvent, vararg list: Pair<String, String>) {
        tracker.reportEvent(event, mapOf(*list))
    }

    fun reportSimpleEvent() = report(SyncEvent.simpleSync)
}
