/*
 * Report parameter "bouncer_parameters" that renders the parameters to text with
 * logBouncerParameters.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.bouncer.model.BouncerParameters
import com.yandex.passport.internal.ui.bouncer.model.logBouncerParameters

internal class BouncerParametersReportParam(bouncerParameters: BouncerParameters?) : ReportParam {
    override val name: String = "bouncer_parameters"

    /**
     * A null input becomes the literal string "null", so the parameter always carries a value.
     */
    override val value: String = bouncerParameters?.let { logBouncerParameters(it) } ?: "null"
}
