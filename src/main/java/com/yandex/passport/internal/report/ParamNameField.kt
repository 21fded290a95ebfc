/*
 * Report parameter "param" that carries a parameter name as its value.
 */
package com.yandex.passport.internal.report

internal class ParamNameField(paramName: String): ReportParam {
    override val name = "param"
    override val value = paramName
}
