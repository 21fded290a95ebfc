/*
 * Reports a fixed SDK version string under am_version.
 */
package com.yandex.passport.internal.report

/**
 * Параметр, содержащий версию SDK.
 */
internal object AmVersionParam : ReportParam {
    override val name: String = "am_version"

    override val value: String = "7.37.6"
}
