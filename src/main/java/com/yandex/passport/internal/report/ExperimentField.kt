/*
 * Report parameter named per experiment, e.g. "experiments_x", with the value stringified.
 */
package com.yandex.passport.internal.report

internal class ExperimentField(experiment: String, value: Any) : ReportParam {
    override val name = "experiments_$experiment"
    override val value = value.toString()
}
