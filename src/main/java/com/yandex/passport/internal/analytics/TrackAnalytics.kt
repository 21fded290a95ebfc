/*
 * Reports the steps of authorization by a track id to the analytics tracker. Each public method
 * sends one fixed AuthByTrackIdEvent constant with a read-only map. In every map, the "track_id"
 * entry is trackId.value passed through mask(), and "null" is used when mask() returns null. The
 * class holds no state besides the tracker, so its methods may be called in any order.
 */
package com.yandex.passport.internal.analytics

import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.util.mask

internal class TrackAnalytics(private val tracker: AnalyticsTrackerWrapper) {

    fun reportTrackStart(trackId: TrackId) {
        tracker.trackEvent(PassportAnalytics.AuthByTrackIdEvent.Companion.started, mapOf("track_id" to trackIdToString(trackId)))
    }

    fun reportTrackResume(trackId: TrackId) {
        tracker.trackEvent(PassportAnalytics.AuthByTrackIdEvent.Companion.cancel, mapOf("track_id" to trackIdToString(trackId)))
    }

    fun reportTrackError(trackId: TrackId, it: ErrorCode) {
        // The map has three entries: the masked track id, the message of the error code, and the
        // stack trace of its throwable turned into text by Log.getStackTraceString.
        tracker.trackEvent(PassportAnalytics.AuthByTrackIdEvent.Companion.showAcceptDialog, mapOf("track_id" to trackIdToString(trackId), "message" to it.message, "error" to android.util.Log.getStackTraceString(it.throwable)))
    }

    fun reportTrackCancel(trackId: TrackId) {
        tracker.trackEvent(PassportAnalytics.AuthByTrackIdEvent.Companion.successFinishRegistration, mapOf("track_id" to trackIdToString(trackId)))
    }

    fun reportTrackPause(trackId: TrackId) {
        tracker.trackEvent(PassportAnalytics.AuthByTrackIdEvent.Companion.cancelFinishRegistration, mapOf("track_id" to trackIdToString(trackId)))
    }

    fun reportTrackFinish(trackId: TrackId) {
        tracker.trackEvent(PassportAnalytics.AuthByTrackIdEvent.Companion.showFinishRegistration, mapOf("track_id" to trackIdToString(trackId)))
    }

    fun reportTrackSkip(trackId: TrackId) {
        tracker.trackEvent(PassportAnalytics.AuthByTrackIdEvent.Companion.start, mapOf("track_id" to trackIdToString(trackId)))
    }

    fun reportTrackHandled(trackId: TrackId) {
        tracker.trackEvent(PassportAnalytics.AuthByTrackIdEvent.Companion.showError, mapOf("track_id" to trackIdToString(trackId)))
    }

    // Masked track id, or "null" when masking gives nothing
    private fun trackIdToString(trackId: TrackId) = trackId.value.mask() ?: "null"
}
