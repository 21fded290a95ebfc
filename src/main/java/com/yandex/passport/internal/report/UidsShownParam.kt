package com.yandex.passport.internal.report

/**
 * Параметр репорта с информацией о показанных идентификаторах.
 *
 * @param uidList Список показанных идентификаторов.
 */
internal class UidsShownParam(uidList: List<String>) : ReportParam {
    override val name: String = "uids_shown"

    /**
     * Uses List.toString, so ["a", "b"] is sent as "[a, b]".
     */
    override val value: String = uidList.toString()
}
