/*
 * Report parameter "language" carrying the caller's string unchanged as its value.
 */
package com.yandex.passport.internal.report

class LanguageReportParam(
    override val value: String
) : ReportParam {
    override val name: String = "language"
}
