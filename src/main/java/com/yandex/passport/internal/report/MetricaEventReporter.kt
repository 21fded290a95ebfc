/*
 * ReportSender that forwards each event and its string parameters to the Metrica
 * IReporterInternal. When logging is enabled, it also writes the event to the verbose log.
 */
package com.yandex.passport.internal.report

import com.yandex.metrica.IReporterInternal
import logging.LogLevel
import logging.Logger

internal class MetricaEventReporter(private val reporter: IReporterInternal) : ReportSender {

    override fun report(event: String, paramsMap: Map<String, String>) {
        reporter.reportEvent(event, paramsMap.mapValues { it.value })
        // The log check runs after sending, so the event is sent whether logging is on or off.
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.VERBOSE, "[METRICA EVENT]", "$event: $paramsMap")
        }
    }

    companion object
}
