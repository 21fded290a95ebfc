/*
 * Report parameter push_permission holding the enabled flag as true or false text.
 */
package com.yandex.passport.internal.report

internal class PushPermissionParam(
    enabled: Boolean
) : ReportParam {
    override val name: String = "push_permission"

    override val value: String = enabled.toString()
}
