/*
 * Reports sending an authorization to a track, gated by the trackIdReporting flag. Every event
 * carries the track id and the uid as TrackIdParam and UidEntityField, in that order.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ErrorField
import com.yandex.passport.internal.report.ReportEventReporter
import com.yandex.passport.internal.report.SendAuthToTrackEvent
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidEntityField

internal class TrackIdReporter(
    eventReporter: ReportEventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    override val isEnabled: Boolean
        get() = feature.trackIdReporting

    fun reportStart(trackId: String, uid: Uid) {
        reportAll(
            SendAuthToTrackEvent.SendAuthToTrackSuccessEvent,
            TrackIdParam(trackId),
            UidEntityField(uid),
        )
    }

    /**
     * Sends SendAuthToTrackStartedEvent with the track id and uid.
     */
    fun reportSuccess(trackId: String, uid: Uid) {
        reportAll(
            SendAuthToTrackEvent.SendAuthToTrackStartedEvent,
            TrackIdParam(trackId),
            UidEntityField(uid),
        )
    }

    /**
     * The error field is appended after the track id and the uid.
     */
    fun reportErrorWithTrack(error: String, trackId: String, uid: Uid) {
        reportAll(
            SendAuthToTrackEvent.SendAuthToTrackSuccessEvent,
            TrackIdParam(trackId),
            UidEntityField(uid),
            ErrorField(error),
        )
    }
}
