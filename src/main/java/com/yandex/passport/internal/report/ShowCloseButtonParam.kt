package com.yandex.passport.internal.report

internal class ShowCloseButtonParam(
    showCloseButton: Boolean
) : ReportParam {
    override val name: String = "show_close_button"

    /**
     * Reported as the string true or false under show_close_button.
     */
    override val value: String = showCloseButton.toString()
}
