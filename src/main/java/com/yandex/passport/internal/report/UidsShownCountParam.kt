package com.yandex.passport.internal.report

/**
 * Параметр с информацией о количестве показанных идентификаторов.
 *
 * @param count Количество показанных идентификаторов.
 */
internal class UidsShownCountParam(count: Int) : ReportParam {
    override val name: String = "uids_shown_count"

    /**
     * Sent as a decimal string, for example 5 becomes "5".
     */
    override val value: String = count.toString()
}
