/*
 * Declares the suggested_language report scope with started and success children parented to it.
 */
package com.yandex.passport.internal.report

internal object SuggestedLanguageEvent : ReportScope(value = "suggested_language") {
    object SuggestedLanguageStartedEvent : ReportScope(SuggestedLanguageEvent, "started")
    object SuggestedLanguageSuccessEvent : ReportScope(SuggestedLanguageEvent, "success")
}
