/*
 * Declares the experiments report scope with child scopes for a successful update, a failed update
 * and a parse error.
 */
package com.yandex.passport.internal.report

internal object ExperimentsEvent : ReportScope(value = "experiments") {
    object ExperimentsUpdateSuccessEvent :
        ReportScope(ExperimentsEvent, "update_success")
    object ExperimentsUpdateErrorEvent :
        ReportScope(ExperimentsEvent, "update_error")
    object ExperimentsParseErrorEvent :
        ReportScope(ExperimentsEvent, "parse_error")
}
