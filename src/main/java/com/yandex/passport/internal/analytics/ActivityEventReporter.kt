/*
 * Turns activity and intent callbacks into social-browser analytics events and passes each, with
 * string parameters such as the activity's task id, through the private send helper to the tracker
 * wrapper. The methods keep no state, so they can be called in any order.
 */
package com.yandex.passport.internal.analytics

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log

/**
 * A class that sends analytic events
 */
internal class ActivityEventReporter(private val tracker: AnalyticsTrackerWrapper) {

    /**
     * Sends activityNotFound with the full stack trace text of the exception under "error".
     */
    fun reportActivityNotFound(exception: ActivityNotFoundException) {
        send(
            PassportAnalytics.SocialBrowserEvent.activityNotFound,
            "error" to Log.getStackTraceString(exception)
        )
    }

    /**
     * Sends browserNotFound. A null package name is reported as the literal string "null", so the
     * map never holds a null value.
     */
    fun reportTargetPackage(activity: Activity, targetPackageName: String?) {
        send(
            PassportAnalytics.SocialBrowserEvent.browserNotFound,
            "target_package_name" to (targetPackageName ?: "null"),
            "task_id" to activity.taskId.toString()
        )
    }

    fun reportActivityFinished(activity: Activity) {
        send(
            PassportAnalytics.SocialBrowserEvent.browserOpened,
            "task_id" to activity.taskId.toString()
        )
    }

    fun reportActivityResumed(activity: Activity) {
        send(
            PassportAnalytics.SocialBrowserEvent.cancelled,
            "task_id" to activity.taskId.toString()
        )
    }

    fun reportActivityPaused(activity: Activity) {
        send(
            PassportAnalytics.SocialBrowserEvent.dataNull,
            "task_id" to activity.taskId.toString()
        )
    }

    fun reportActivityStopped(activity: Activity) {
        send(
            PassportAnalytics.SocialBrowserEvent.newIntentEmptyUrl,
            "task_id" to activity.taskId.toString()
        )

    }

    /**
     * Sends newIntentSuccess with the flags as a signed decimal Int string, so a value with the
     * top bit set comes out negative.
     */
    fun reportIntentFlags(activity: Activity, intent: Intent) {
        send(
            PassportAnalytics.SocialBrowserEvent.newIntentSuccess,
            "flags" to intent.flags.toString(),
            "task_id" to activity.taskId.toString()
        )
    }

    fun reportActivityDestroyed(activity: Activity) {
        send(
            PassportAnalytics.SocialBrowserEvent.openFromBrowser,
            "task_id" to activity.taskId.toString()
        )
    }

    /**
     * Spreads the pairs into a map, and a repeated key keeps its last value.
     */
    private fun send(event: PassportAnalytics.BaseEvent, vararg params: Pair<String, String>) {
        tracker.track(event, mapOf(*params))
    }

    private companion object
}
