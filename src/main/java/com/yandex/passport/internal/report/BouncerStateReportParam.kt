/*
 * Report parameter "state" whose value is the BouncerState2 rendered by logBouncerUiState once,
 * when the parameter is built.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import com.yandex.passport.internal.ui.bouncer.model.logBouncerUiState

internal class BouncerStateReportParam(state: BouncerState2) : ReportParam {
    override val name: String = "state"
    override val value: String = logBouncerUiState(state)
}
