/*
 * Report parameter result: success is rendered through convert, toString by default; failure
 * becomes error: plus the exception message, reading error:null when the message is null.
 */
package com.yandex.passport.internal.report

internal class ResultParam<T>(
    result: Result<T>,
    private val convert: (T) -> String = { it.toString() },
) : ReportParam {
    override val name: String = "result"

    override val value: String

    init {
        val e = result.exceptionOrNull()
        value = if (e == null) {
            convert(result.getOrThrow())
        } else {
            "error:" + e.message
        }
    }
}
