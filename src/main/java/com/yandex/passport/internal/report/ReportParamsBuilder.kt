/*
 * Assembles the parameters attached to reports: AmVersionParam, a signature parameter built from
 * the application label, then the experiment records from storage, in that order.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage

internal class ReportParamsBuilder(
    private val experimentsHolder: ExperimentsStorage,
    private val contextUtils: LocaleProvider
) {
    /**
     * Read lazily, once, on the first buildParams call; later calls reuse the same label.
     */
    private val experimentsSignature by lazy {
        contextUtils.applicationLabel
    }

    fun buildParams(): List<ReportParam> {
        return listOf(
            AmVersionParam,
            AppSignatureReportParam(experimentsSignature)
        ) + experimentsHolder.getExperimentRecords(null)
    }
}
