package com.yandex.passport.internal.report

/**
 * Scopes for the started and success stages of sending auth to a track.
 */
internal object SendAuthToTrackEvent : ReportScope(value = "send_auth_to_track") {

    object SendAuthToTrackStartedEvent : ReportScope(SendAuthToTrackEvent, "started")

    object SendAuthToTrackSuccessEvent : ReportScope(SendAuthToTrackEvent, "success")
}
