/*
 * Implements ThrowableHandler by sending the full stack trace of each received throwable, under
 * the key "error", as the ErrorEvent signatureMismatch event.
 */
package com.yandex.passport.internal.analytics

import android.util.Log
import androidx.collection.ArrayMap

class ThrowableAnalyticsHandler(private val analyticsTracker: AnalyticsTrackerWrapper) : ThrowableHandler {

    override fun onError(e: Throwable) {
        val map: MutableMap<String, String> = ArrayMap()
        map["error"] = Log.getStackTraceString(e)
        analyticsTracker.trackEvent(PassportAnalytics.ErrorEvent.Companion.signatureMismatch, map)
    }
}
