/*
 * Report parameter method carrying the given method name unchanged.
 */
package com.yandex.passport.internal.report

internal class MethodParam(
    methodName: String
) : ReportParam {
    override val name: String = "method"

    override val value: String = methodName
}
