package com.yandex.passport.internal.report

/**
 * Параметр, указывающий переавторизовался ли пользователь.
 *
 * @param isRelogin Переавторизовался ли пользователь.
 */
internal class IsReloginParam(isRelogin: Boolean) : ReportParam {
    override val name: String = "is_relogin"

    /**
     * Sent as "true" or "false".
     */
    override val value: String = isRelogin.toString()
}
