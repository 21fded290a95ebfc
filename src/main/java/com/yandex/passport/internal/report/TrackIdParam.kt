package com.yandex.passport.internal.report

/**
 * A null track id is reported as the literal string "null", unhashed.
 */
internal class TrackIdParam(
    trackId: String?
) : ReportParam {
    override val name: String = "track_id"

    // The track id is reported only as its SHA-256 hash.
    override val value: String =
        trackId?.let { ReportUtils.hashString(it, "SHA-256") } ?: "null"
}
