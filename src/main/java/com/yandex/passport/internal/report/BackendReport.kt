/*
 * Backend reporting scopes: five flat leaves directly under "backend". Two of the names contain a
 * dot, but each is passed as a single name argument, not as nested scopes.
 */
package com.yandex.passport.internal.report

object BackendReport : ReportScope(name = "backend") {
    object BackendDeviceAuthCommit : ReportScope(BackendReport, "deviceAuth.commit")
    object BackendDeviceAuthSubmit : ReportScope(BackendReport, "deviceAuth.submit")
    object BackendError2 : ReportScope(BackendReport, "error")
    object BackendGetDeviceCode : ReportScope(BackendReport, "get_device_code")
    object BackendSendAuthToTrack : ReportScope(BackendReport, "send_auth_to_track")
}
