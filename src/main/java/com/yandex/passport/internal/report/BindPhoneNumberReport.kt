/*
 * Single reporting scope: a started leaf under the "bind_phone_number" root.
 */
package com.yandex.passport.internal.report

object BindPhoneNumberReport : ReportScope(name = "bind_phone_number") {
    object BindPhoneNumberStarted : ReportScope(BindPhoneNumberReport, "started")
}
