/*
 * Report parameter named "error" that carries the given error text unchanged.
 */
package com.yandex.passport.internal.report

internal class ErrorField(error: String) : ReportParam {
    override val name = "error"
    override val value = error
}
