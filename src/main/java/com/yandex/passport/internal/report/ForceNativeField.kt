/*
 * Report parameter "force_native" that holds the flag as "true" or "false".
 */
package com.yandex.passport.internal.report

internal class ForceNativeField(forceNative: Boolean) : ReportParam {
    override val name = "force_native"
    override val value = forceNative.toString()
}
