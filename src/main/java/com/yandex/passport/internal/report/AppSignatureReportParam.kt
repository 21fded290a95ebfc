/*
 * Report parameter "app_signature" that passes the constructor string through unchanged.
 */
package com.yandex.passport.internal.report

class AppSignatureReportParam(
    override val value: String
) : ReportParam {
    override val name: String = "app_signature"
}
