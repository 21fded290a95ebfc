/*
 * Report parameter "param_value" that carries a parameter's value string unchanged.
 */
package com.yandex.passport.internal.report

internal class ParamValueField(value: String): ReportParam {
    override val name = "param_value"
    override val value = value
}
