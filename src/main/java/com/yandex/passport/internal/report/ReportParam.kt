/*
 * Contract for report parameters: a name, a string value, and visibility that defaults to true.
 */
package com.yandex.passport.internal.report

internal interface ReportParam {

    fun isVisible(): Boolean = true

    val name: String

    val value: String

}
