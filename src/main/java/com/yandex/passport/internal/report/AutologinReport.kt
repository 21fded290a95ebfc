/*
 * Autologin reporting scopes: one success leaf sits directly under "autologin", and a fail branch
 * holds four leaves, one per failure case.
 */
package com.yandex.passport.internal.report

object AutologinReport : ReportScope(name = "autologin") {
    object AutologinSuccess : ReportScope(AutologinReport, "success")

    object AutologinFail : ReportScope(AutologinReport, "fail") {
        object AutologinFailDisabledForAccount : ReportScope(AutologinFail, "disabled_for_account")
        object AutologinFailCurrentExists : ReportScope(AutologinFail, "current_exists")
        object AutologinFailMoreThanOne : ReportScope(AutologinFail, "more_than_one")
        object AutologinFailEmpty : ReportScope(AutologinFail, "empty")
    }
}
