/*
 * Report parameter count for a plain integer, rendered as decimal text.
 */
package com.yandex.passport.internal.report

internal class CountParam(
    count: Int
) : ReportParam {
    override val name: String = "count"

    override val value: String = count.toString()
}
