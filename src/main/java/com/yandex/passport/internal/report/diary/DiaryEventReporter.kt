/*
 * Turns diary statistics into analytics events. Each method passes one event and its attached
 * parameters to reportAll, which comes from BaseReporter and is built on the given
 * ReportEventReporter.
 */
package com.yandex.passport.internal.report.diary

import com.yandex.passport.internal.report.CountParam
import com.yandex.passport.internal.report.DearDiaryEvent
import com.yandex.passport.internal.report.MethodParam
import com.yandex.passport.internal.report.ParamNameField
import com.yandex.passport.internal.report.ParamValueField
import com.yandex.passport.internal.report.ReportEventReporter
import com.yandex.passport.internal.report.reporters.BaseReporter

internal class DiaryEventReporter(eventReporter: ReportEventReporter) : BaseReporter(eventReporter) {
    /**
     * The event is keyed by the method name, and the name is also sent as a MethodParam next to
     * the count.
     */
    fun reportMethod(methodName: String, count: Int) {
        reportAll(
            DearDiaryEvent.DearDiaryMethodsEvent.DearDiaryMethodValueEvent(methodName),
            MethodParam(methodName),
            CountParam(count)
        )
    }

    /**
     * The event is keyed by the parameter name and then by Value(paramValue). The method, name,
     * value and count are also sent as separate params.
     */
    fun reportParameter(paramName: String, paramValue: String, methodName: String, count: Int) {
        reportAll(
            DearDiaryEvent.DearDiaryParamsEvent.DearDiaryParamValueEvent(paramName).Value(paramValue),
            MethodParam(methodName),
            ParamNameField(paramName),
            ParamValueField(paramValue),
            CountParam(count)
        )
    }

    /**
     * Sends the single upload event, whose key has no name parts, with only the count attached.
     */
    fun reportCode(count: Int) {
        reportAll(
            DearDiaryEvent.DearDiaryUploadEvent,
            CountParam(count)
        )
    }
}
