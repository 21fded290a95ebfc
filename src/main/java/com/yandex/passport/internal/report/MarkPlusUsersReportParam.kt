/*
 * Report parameter "mark_plus_users" whose value is "true" or "false", from Boolean.toString.
 */
package com.yandex.passport.internal.report

class MarkPlusUsersReportParam(
    markPlusUsers: Boolean
) : ReportParam {
    override val name: String = "mark_plus_users"
    override val value: String = markPlusUsers.toString()
}
