/*
 * Builds the dear_diary scope tree: fixed methods, params and upload children, plus classes adding
 * a caller-chosen value under methods or params.
 */
package com.yandex.passport.internal.report

object DearDiaryEvent : ReportScope(value = "dear_diary") {
    object DearDiaryMethodsEvent : ReportScope(DearDiaryEvent, value = "methods") {
        class DearDiaryMethodValueEvent(value: String) :
            ReportScope(DearDiaryMethodsEvent, value)
    }
    object DearDiaryParamsEvent : ReportScope(DearDiaryEvent, value = "params") {
        class DearDiaryParamValueEvent(value: String) :
            ReportScope(DearDiaryParamsEvent, value) {
            /**
             * Being inner, each instance is parented to its enclosing DearDiaryParamValueEvent,
             * adding one level below that value.
             */
            inner class DearDiaryNestedParamValueEvent(value: String) :
                ReportScope(this@DearDiaryParamValueEvent, value)
        }
    }
    object DearDiaryUploadEvent :
        ReportScope(DearDiaryEvent, value = "upload")
}
