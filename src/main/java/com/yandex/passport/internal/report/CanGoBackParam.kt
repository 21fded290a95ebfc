/*
 * Report parameter can_go_back holding the flag as true or false text.
 */
package com.yandex.passport.internal.report

internal class CanGoBackParam(
    canGoBack: Boolean
) : ReportParam {
    override val name: String = "can_go_back"

    override val value: String = canGoBack.toString()
}
