/*
 * Report parameter "badges" whose value is the list rendered once, at construction, by
 * ReportUtils.formatList.
 */
package com.yandex.passport.internal.report

class BadgesReportParam(badges: List<String>) : ReportParam {
    override val name: String = "badges"
    override val value: String = ReportUtils.formatList(badges)
}
