/*
 * Builds and sends badge telemetry: callers pass uids, badge lists or errors, and each method maps
 * them into report params and forwards one fixed BadgesReport event to the base reporter through
 * reportAll, reportParams or reportEmpty. It overrides no isEnabled and keeps no state.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.badges.Badge
import com.yandex.passport.internal.report.BadgesReport.BadgesAllowUpdateCache
import com.yandex.passport.internal.report.BadgesReport.BadgesCacheCorrupted
import com.yandex.passport.internal.report.BadgesReport.BadgesCacheUpdateError
import com.yandex.passport.internal.report.BadgesReport.BadgesCacheUpdateSuccess
import com.yandex.passport.internal.report.BadgesReport.BadgesClickAccount
import com.yandex.passport.internal.report.BadgesReport.BadgesGetCacheError
import com.yandex.passport.internal.report.BadgesReport.BadgesLoadConfigError
import com.yandex.passport.internal.report.BadgesReport.BadgesLoadConfigSuccess
import com.yandex.passport.internal.report.BadgesReport.BadgesShowBadges
import com.yandex.passport.internal.report.BadgesReportParam
import com.yandex.passport.internal.report.ReportEventReporter
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidBadgesField
import com.yandex.passport.internal.report.UidStringField

internal class BadgesReporter(eventReporter: ReportEventReporter) : BaseReporter(eventReporter) {
    /**
     * The Long uid is sent as its decimal string and only each badge's id is kept, so uid 7 with
     * badges of ids a and b gives the params "7" and [a, b].
     */
    fun reportBadges(uid: Long, badges: List<Badge>) =
        reportAll(
            event = BadgesClickAccount,
            params = arrayOf(
                UidStringField(uid.toString()),
                BadgesReportParam(badges.map { it.id })
            )
        )

    /**
     * One UidBadgesField per map entry, passed as a List through reportParams rather than as an
     * array; an empty map yields an empty param list.
     */
    fun reportBadgesMap(badgesMap: Map<String, List<String>>) =
        reportParams(
            event = BadgesShowBadges,
            params = badgesMap.map { (uid, badges) -> UidBadgesField(uid, badges) }
        )

    /**
     * Each error method sends the throwable and its message as two separate params; the three
     * differ only in the event they send.
     */
    fun reportFetchError(error: Throwable) =
        reportAll(
            event = BadgesCacheUpdateError,
            params = arrayOf(
                ThrowableParam(error),
                ThrowableMessageParam(error)
            )
        )

    fun reportSaveError(error: Throwable) =
        reportAll(
            event = BadgesGetCacheError,
            params = arrayOf(
                ThrowableParam(error),
                ThrowableMessageParam(error)
            )
        )

    fun reportSyncError(error: Throwable) =
        reportAll(
            event = BadgesLoadConfigError,
            params = arrayOf(
                ThrowableParam(error),
                ThrowableMessageParam(error)
            )
        )

    /**
     * These four send their event with no params at all.
     */
    fun reportOpened() = reportEmpty(BadgesAllowUpdateCache)

    fun reportClosed() = reportEmpty(BadgesCacheCorrupted)

    fun reportDismissed() = reportEmpty(BadgesCacheUpdateSuccess)

    fun reportRetry() = reportEmpty(BadgesLoadConfigSuccess)
}
