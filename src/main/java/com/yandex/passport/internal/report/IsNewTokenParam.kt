package com.yandex.passport.internal.report

/**
 * Параметр, показывающий, является ли полученный токен новым.
 *
 * @param isNewToken Является ли токен новым.
 */
internal class IsNewTokenParam(isNewToken: Boolean) : ReportParam {
    override val name: String = "is_new_token"

    /**
     * Sent as "true" or "false".
     */
    override val value: String = isNewToken.toString()
}
