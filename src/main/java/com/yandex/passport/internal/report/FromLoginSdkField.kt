/*
 * Report parameter "fromLoginSDK" that passes the given string through unchanged.
 */
package com.yandex.passport.internal.report

internal class FromLoginSdkField(value: String) : ReportParam {
    override val name = "fromLoginSDK"
    override val value = value
}
