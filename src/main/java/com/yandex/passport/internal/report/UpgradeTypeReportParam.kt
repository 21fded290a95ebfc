/*
 * Report parameter "type" that maps each UpgradeType to a lowercase label such as
 * "relevance_check".
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.upgrader.UpgradeType

internal class UpgradeTypeReportParam(type: UpgradeType) : ReportParam {
    override val name: String = "type"
    /**
     * With no else branch, a new constant stops compilation until it is mapped.
     */
    override val value: String = when (type) {
        UpgradeType.CACHED -> "cached"
        UpgradeType.ACTUAL -> "actual"
        UpgradeType.RELEVANCE_CHECK -> "relevance_check"
    }
}
