/*
 * Report parameter reason; the constructor argument becomes the value unchanged.
 */
package com.yandex.passport.internal.report

internal class ReasonParam(
    value: String
) : ReportParam {
    override val name: String = "reason"

    override val value: String = value
}
