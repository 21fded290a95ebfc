/*
 * Forwards sloth error, event and state reports to the report sender, but only while the reporting
 * flag is enabled at the time of each call. Errors go under one fixed identifier. State events get
 * an identifier built from their type name.
 */
package com.yandex.passport.internal.sloth

import android.util.Log
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ReportSender
import com.yandex.passport.sloth.SlothEvent2
import com.yandex.passport.sloth.dependencies.ReportDelegate
import java.io.IOException

class SlothReporter(
    private val reporter: ReportSender,
    private val reportingFeature: FeatureFlags
) : ReportDelegate {

    override fun reportError(throwable: Throwable) {
        if (!isEnabled()) return

        val errorData = mutableMapOf<String, String>().apply {
            // An IOException is sent without its stack trace.
            if (throwable !is IOException) {
                put("error", Log.getStackTraceString(throwable))
            }
            // A null message is sent as an empty string.
            put("message", throwable.message.orEmpty())
        }
        reporter.report("show_unknown_error", errorData)
    }

    override fun reportEvent(identifier: String, params: Map<String, String>) {
        if (!isEnabled()) return

        reporter.report(identifier, params)
    }

    override fun reportState(event: SlothEvent2) {
        if (!isEnabled()) return

        // A state whose type is named X is reported as "sloth.reportWebAmEvent.X", with the
        // event's params unchanged.
        val type = "sloth.reportWebAmEvent.${event.type.name}"
        reporter.report(type, event.params)
    }

    /**
     * The flag is read on every report, so a change takes effect on the next call.
     */
    private fun isEnabled() = reportingFeature.isEnabled()

    private companion object
}
