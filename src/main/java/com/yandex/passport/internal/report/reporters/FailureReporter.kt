/*
 * Reports experiment outcomes behind the failure feature flag: a parse failure reason, an update
 * error with its throwable and message, and an update success with the server date. Each method
 * sends one fixed ExperimentsEvent through reportAll.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ExperimentsEvent.ExperimentsParseErrorEvent
import com.yandex.passport.internal.report.ExperimentsEvent.ExperimentsUpdateErrorEvent
import com.yandex.passport.internal.report.ExperimentsEvent.ExperimentsUpdateSuccessEvent
import com.yandex.passport.internal.report.NamedParam
import com.yandex.passport.internal.report.ReasonParam
import com.yandex.passport.internal.report.ReportEventReporter
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam

internal class FailureReporter(
    eventReporter: ReportEventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    override val isEnabled: Boolean get() = feature.isFailureEnabled

    fun reportReason(reason: String) =
        reportAll(
            event = ExperimentsParseErrorEvent,
            params = arrayOf(
                ReasonParam(reason)
            )
        )

    /**
     * The throwable and its message go out as two separate params.
     */
    fun reportThrowable(throwable: Throwable) =
        reportAll(
            event = ExperimentsUpdateErrorEvent,
            params = arrayOf(
                ThrowableParam(throwable),
                ThrowableMessageParam(throwable)
            )
        )

    /**
     * A null server date is sent as the string "0", so the server_date param is present either
     * way.
     */
    fun reportServerDate(serverDate: String?) =
        reportAll(
            event = ExperimentsUpdateSuccessEvent,
            params = arrayOf(
                NamedParam("server_date", serverDate ?: "0")
            )
        )
}
