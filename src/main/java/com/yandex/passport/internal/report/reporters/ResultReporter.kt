/*
 * Turns network and generic results into report events, gated by the resultReporting flag.
 * reportNetworkResult reports only backend errors. reportResult sends the given event for both
 * outcomes, adding a ThrowableParam only on failure.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.BackendReport
import com.yandex.passport.internal.report.ErrorField
import com.yandex.passport.internal.report.ReasonParam
import com.yandex.passport.internal.report.ReportEventReporter
import com.yandex.passport.internal.report.ReportScope
import com.yandex.passport.internal.report.RequestIdParam
import com.yandex.passport.internal.report.ThrowableParam

internal class ResultReporter(
    eventReporter: ReportEventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    override val isEnabled: Boolean
        get() = feature.resultReporting

    fun <T, E : ResponseError> reportNetworkResult(result: ApiResult<out T, out E>): Result<Unit> {
        // runCatching keeps a failure while building or sending the report from reaching the
        // caller: it comes back as a failed Result. Every other case, including a non-error
        // result, returns success with Unit.
        return runCatching {
            if (result is ApiResult.Error) {
                result.errorResponse.toErrorInfo().apply {
                    // A null requestId or reason becomes an empty string, so both params are
                    // always present.
                    reportAll(
                        BackendReport.BackendError2,
                        RequestIdParam(requestId ?: ""),
                        ErrorField(errorCode),
                        ReasonParam(reason ?: ""),
                    )
                }
            }
        }
    }

    fun <R> reportResult(result: Result<R>, event: ReportScope) {
        if (result.isSuccess) {
            reportEmpty(event)
        }
        // A Result is either a success or a failure, so exactly one event is sent per call.
        result.exceptionOrNull()?.let { throwable ->
            reportAll(event, ThrowableParam(throwable))
        }
    }
}
