package com.yandex.passport.internal.report

/**
 * Параметр репорта, содержащий количество скрытых идентификаторов.
 *
 * @param count Количество скрытых идентификаторов.
 */
internal class UidsHiddenCountParam(count: Int) : ReportParam {
    override val name: String = "uids_hidden_count"

    /**
     * Sent as a decimal string, for example 3 becomes "3".
     */
    override val value: String = count.toString()
}
