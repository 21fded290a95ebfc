package com.yandex.passport.internal.report

/**
 * Параметр отчета с информацией о скрытых идентификаторах.
 *
 * @param uidList Список скрытых идентификаторов.
 */
internal class UidsHiddenParam(uidList: List<String>) : ReportParam {
    override val name: String = "uids_hidden"

    /**
     * Uses List.toString, so ["a", "b"] is sent as "[a, b]".
     */
    override val value: String = uidList.toString()
}
