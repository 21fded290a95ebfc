/*
 * These shortcuts wrap one or several parameters into ReportEventData. Hidden parameters are
 * dropped and the feature check in report still applies.
 */
package com.yandex.passport.internal.report

internal fun ReportEventReporter.reportEvent(event: ReportScope, param: ReportParam) {
    val builder = ReportEventData.Builder(event)
    builder.addParam(param)
    this.report(builder.build())
}

internal fun ReportEventReporter.reportEvents(event: ReportScope, params: Iterable<ReportParam>) {
    val builder = ReportEventData.Builder(event)
    for (param in params) {
        builder.addParam(param)
    }
    this.report(builder.build())
}
