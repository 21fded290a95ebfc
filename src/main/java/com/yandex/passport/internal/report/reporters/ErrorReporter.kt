/*
 * Reports authorization progress for two flows, by master token and by password, gated by the
 * errorReporting flag. Master-token methods attach a UidEntityField and password methods attach a
 * TrackIdParam, with an ErrorField added on the error paths. reportUidWithTrack is the only method
 * that carries both a uid and a track id.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AuthorizationReport
import com.yandex.passport.internal.report.ErrorField
import com.yandex.passport.internal.report.ReportEventReporter
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidEntityField

internal class ErrorReporter(
    eventReporter: ReportEventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    override val isEnabled: Boolean
        get() = feature.errorReporting

    /**
     * Sends AuthorizationByMasterTokenStarted with only the uid.
     */
    fun reportUid(uid: Uid) {
        reportAll(
            AuthorizationReport.AuthorizationByMasterToken.AuthorizationByMasterTokenStarted,
            UidEntityField(uid),
        )
    }

    /**
     * Success event for the master-token flow; it carries the track id as well as the uid.
     */
    fun reportUidWithTrack(uid: Uid, trackId: String) {
        reportAll(
            AuthorizationReport.AuthorizationByMasterToken.AuthorizationByMasterTokenSuccess,
            UidEntityField(uid),
            TrackIdParam(trackId)
        )
    }

    /**
     * Error event for the master-token flow; the error text comes first, then the uid.
     */
    fun reportErrorForUid(error: String, uid: Uid) {
        reportAll(
            AuthorizationReport.AuthorizationByMasterToken.AuthorizationByMasterTokenError,
            ErrorField(error),
            UidEntityField(uid),
        )
    }

    /**
     * Started event of the password flow; only the track id is attached.
     */
    fun reportTrackOnly(trackId: String) {
        reportAll(
            AuthorizationReport.AuthorizationByPassword.AuthorizationByPasswordStarted,
            TrackIdParam(trackId)
        )
    }

    /**
     * Success event of the password flow, again with only the track id.
     */
    fun reportTrack(trackId: String) {
        reportAll(
            AuthorizationReport.AuthorizationByPassword.AuthorizationByPasswordSuccess,
            TrackIdParam(trackId)
        )
    }

    fun reportErrorWithTrack(error: String, trackId: String) {
        reportAll(
            AuthorizationReport.AuthorizationByPassword.AuthorizationByPasswordError,
            ErrorField(error),
            TrackIdParam(trackId),
        )
    }
}
