/*
 * Report parameter code holding the integer as decimal text.
 */
package com.yandex.passport.internal.report

internal class CodeParam(
    code: Int
) : ReportParam {
    override val name: String = "code"

    override val value: String = code.toString()
}
