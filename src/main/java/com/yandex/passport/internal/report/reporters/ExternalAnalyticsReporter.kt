/*
 * Sends authorization URL events that carry caller-supplied analytics: each public method starts a
 * param list with fixed fields, appends every entry of the external map as a named param through
 * addAnalyticsParams, then sends the list as an array via reportAll. The three methods differ only
 * in the event and the fixed fields: an error, the plain uid, or a track id. Reporting follows the
 * external analytics feature flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AuthorizationUrlEvent.AuthorizationUrlErrorEvent
import com.yandex.passport.internal.report.AuthorizationUrlEvent.AuthorizationUrlStartedEvent
import com.yandex.passport.internal.report.AuthorizationUrlEvent.AuthorizationUrlSuccessEvent
import com.yandex.passport.internal.report.ErrorField
import com.yandex.passport.internal.report.NamedParam
import com.yandex.passport.internal.report.ReportEventReporter
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidStringField

internal class ExternalAnalyticsReporter(
    eventReporter: ReportEventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    override val isEnabled: Boolean get() = feature.isExternalAnalyticsEnabled

    /**
     * Appends in the map's iteration order and mutates the list passed in; an empty map adds
     * nothing.
     */
    private fun Map<String, String>.addAnalyticsParams(reportParams: MutableList<ReportParam>) {
        forEach { (k, v) ->
            reportParams.add(NamedParam(k, v.toString()))
        }
    }

    fun reportErrorAnalytics(error: String, uid: String, externalAnalyticsMap: Map<String, String>) =
        run {
            // Fixed fields come first: uid "5", error "x" and the map {src=app} give
            // UidStringField("5"), ErrorField("x"), NamedParam("src", "app"). A map key equal to a
            // fixed field's name is appended as a further param.
            val reportParams = mutableListOf<ReportParam>(
                UidStringField(uid),
                ErrorField(error)
            )
            externalAnalyticsMap.addAnalyticsParams(reportParams)
            reportAll(
                event = AuthorizationUrlErrorEvent,
                params = reportParams.toTypedArray()
            )
        }

    fun reportUidAnalytics(uid: String, externalAnalyticsMap: Map<String, String>) =
        run {
            val reportParams = mutableListOf<ReportParam>(
                UidStringField(uid),
            )
            externalAnalyticsMap.addAnalyticsParams(reportParams)
            reportAll(
                event = AuthorizationUrlStartedEvent,
                params = reportParams.toTypedArray()
            )
        }

    fun reportTrackAnalytics(uid: String, externalAnalyticsMap: Map<String, String>, trackId: String) =
        run {
            val reportParams = mutableListOf<ReportParam>(
                UidStringField(uid),
                TrackIdParam(trackId)
            )
            externalAnalyticsMap.addAnalyticsParams(reportParams)
            reportAll(
                event = AuthorizationUrlSuccessEvent,
                params = reportParams.toTypedArray()
            )
        }
}
