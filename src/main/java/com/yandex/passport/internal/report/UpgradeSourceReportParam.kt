/*
 * Report parameter "source" that maps each UpgradeSource constant to a lowercase label.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.upgrader.UpgradeSource

internal class UpgradeSourceReportParam(source: UpgradeSource) : ReportParam {
    override val name: String = "source"
    /**
     * The when has no else branch, so a new UpgradeSource constant must get a label here before
     * the code compiles.
     */
    override val value: String = when (source) {
        UpgradeSource.REGULAR -> "regular"
        UpgradeSource.RELEVANCE -> "relevance"
        UpgradeSource.REQUEST -> "request"
    }
}
