package com.yandex.passport.internal.report

import com.yandex.passport.api.DisplayMode

/**
 * Параметр отчета с режимом отображения списка аккаунтов.
 *
 * @param accountListShowMode Режим отображения списка аккаунтов.
 */
internal class AccountListShowModeParam(accountListShowMode: DisplayMode) : ReportParam {
    override val name: String = "account_list_show_mode"

    /**
     * The value is DisplayMode.toString(), so changing that text changes the reported value.
     */
    override val value: String = accountListShowMode.toString()
}
