/*
 * Sends account-change announcements as permission-guarded system broadcasts and reports each one
 * to analytics. createAnnouncement stamps the action and reason with this app's package name and
 * the clock's elapsed realtime. sendAnnouncement converts the result to an intent and broadcasts
 * it.
 */
package com.yandex.passport.internal.core.announcing

import android.content.Context
import android.content.Intent
import com.yandex.passport.common.TimeSource
import com.yandex.passport.internal.PassportPermissions
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.analytics.PassportAnalytics.BaseEvent

class AnnouncingHelper(
    private val applicationContext: Context,
    private val clock: TimeSource,
    private val eventReporter: AnalyticsReporter,
) {

    private fun sendAnnouncement(announcement: Announcement) {
        val intent: Intent = announcement.toIntent().apply {
            // Assigning flags replaces any flags toIntent set; this flag also delivers the
            // broadcast to apps in the stopped state.
            flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        }
        // Only receivers that hold this permission get the broadcast.
        applicationContext.sendBroadcast(intent, PassportPermissions.broadcastPermission())
    }

    private fun createAnnouncement(action: String, reason: String?) =
        Announcement.from(
            action,
            reason,
            applicationContext.packageName,
            clock.elapsedRealtime()
        )

    fun announceAccountsChanged(reason: BaseEvent) {
        val announcement = createAnnouncement("com.yandex.accounts.LOGIN_ACCOUNTS_CHANGED", reason.event)
        sendAnnouncement(announcement)
        eventReporter.reportAnnouncement(announcement)
    }

    fun fromIntent(intent: Intent): Announcement {
        // Rebuilds an announcement from a received intent, passing the current elapsed realtime
        // with it.
        return Announcement.from(intent, clock.elapsedRealtime())
    }

}
