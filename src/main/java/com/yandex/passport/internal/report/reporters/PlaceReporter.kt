/*
 * Reports client token and master token events, gated by the placeReporting flag. Client token
 * methods carry the uid as a plain string, while master token methods carry a reason, a track id
 * or a from value. The drop and revoke paths also write reason text to the debug log. That logging
 * checks only Logger.isEnabled(), so it still runs when placeReporting is off.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ClientTokenReport
import com.yandex.passport.internal.report.ErrorField
import com.yandex.passport.internal.report.FromLoginSdkField
import com.yandex.passport.internal.report.FromParam
import com.yandex.passport.internal.report.MasterTokenEvent
import com.yandex.passport.internal.report.ReasonParam
import com.yandex.passport.internal.report.ReportEventReporter
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidEntityField
import com.yandex.passport.internal.report.UidStringField
import logging.LogLevel
import logging.Logger

internal class PlaceReporter(
    eventReporter: ReportEventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    override val isEnabled: Boolean
        get() = feature.placeReporting

    fun reportError(error: String, uid: String) {
        reportAll(
            ClientTokenReport.ClientTokenReceived.ClientTokenReceivedError,
            ErrorField(error),
            UidStringField(uid),
        )
    }
    /**
     * Reuses reportError with the literal text "null" as the uid, so the event still has a uid
     * field.
     */
    fun reportErrorOnly(error: String) {
        reportError(error, "null")
    }

    fun reportUid(uid: String) {
        reportAll(
            ClientTokenReport.ClientTokenReceived.ClientTokenReceivedSuccess,
            UidStringField(uid)
        )
    }

    fun reportPlace(place: ReportAction, uid: Uid?, from: String? = null) {
        // listOfNotNull drops the uid entry when uid is null, so the event then carries only the
        // reason.
        val params = listOfNotNull<ReportParam>(
            ReasonParam(place.describe(from)),
            uid?.let { UidEntityField(it) }
        )
        // The spread operator turns the list back into varargs for reportAll.
        reportAll(
            MasterTokenEvent.MasterTokenDroppedEvent,
            *params.toTypedArray()
        )
        // The log line uses describe() without from, while the reported reason was built with
        // describe(from).
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, place.describe())
        }
    }

    /**
     * FromLoginSdkField is fixed to "false" here; only reportAnalytics takes that value from the
     * caller.
     */
    fun reportFailure(trackId: String?, from: String, error: String) {
        reportAll(
            MasterTokenEvent.MasterTokenReceivedErrorEvent,
            ErrorField(error),
            TrackIdParam(trackId),
            FromParam(from),
            FromLoginSdkField("false")
        )
    }

    /**
     * The reason text comes from MasterTokenRevokePlace.describe(); for example,
     * REMOVE_ACCOUNT_API gives "Master token revoked. Place: REMOVE_ACCOUNT_API.", and the same
     * text is logged at debug level.
     */
    fun reportRevoked(place: MasterTokenRevokePlace, uid: Uid) {
        reportAll(
            MasterTokenEvent.MasterTokenRevokedEvent,
            ReasonParam(place.describe()),
            UidEntityField(uid)
        )
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, place.describe())
        }
    }

    fun reportSuccess(trackId: String?, from: String) {
        reportAll(
            MasterTokenEvent.MasterTokenReceivedSuccessEvent,
            TrackIdParam(trackId),
            FromParam(from),
            FromLoginSdkField("false")
        )
    }

    /**
     * Uses the same success event as reportSuccess, but with a string uid in place of a track id.
     */
    fun reportAnalytics(uid: String, analyticsFromValue: AnalyticsFromValue) {
        reportAll(
            MasterTokenEvent.MasterTokenReceivedSuccessEvent,
            UidStringField(uid),
            FromParam(analyticsFromValue.fromValue),
            FromLoginSdkField(analyticsFromValue.fromLoginSdk)
        )
    }

    fun reportCancel(trackId: String?, from: String) {
        reportAll(
            MasterTokenEvent.MasterTokenReceivedStartedEvent,
            TrackIdParam(trackId),
            FromParam(from),
            FromLoginSdkField("false")
        )
    }
}
