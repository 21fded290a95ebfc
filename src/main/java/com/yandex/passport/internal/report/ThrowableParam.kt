/*
 * Report parameter throwable carrying the throwable's full stack trace as text.
 */
package com.yandex.passport.internal.report

internal class ThrowableParam(
    th: Throwable
) : ReportParam {
    override val name: String = "throwable"

    override val value: String = th.stackTraceToString()
}
