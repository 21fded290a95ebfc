/*
 * Reports suggested-language lookups, gated by the languageReporting flag. Every event carries a
 * TrackIdParam built from a track id that may be null, and reportLanguage also adds the chosen
 * language as a LanguageReportParam.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ErrorField
import com.yandex.passport.internal.report.LanguageReportParam
import com.yandex.passport.internal.report.ReportEventReporter
import com.yandex.passport.internal.report.SuggestedLanguageEvent
import com.yandex.passport.internal.report.TrackIdParam

internal class LanguageReporter(
    eventReporter: ReportEventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    override val isEnabled: Boolean
        get() = feature.languageReporting

    /**
     * Sends SuggestedLanguageStartedEvent; a null trackId is passed to TrackIdParam as it is.
     */
    fun reportSource(trackId: String?) {
        reportAll(
            SuggestedLanguageEvent.SuggestedLanguageStartedEvent,
            TrackIdParam(trackId)
        )
    }

    /**
     * Sends SuggestedLanguageSuccessEvent with the track id followed by the language.
     */
    fun reportLanguage(language: String, trackId: String?) {
        reportAll(
            SuggestedLanguageEvent.SuggestedLanguageSuccessEvent,
            TrackIdParam(trackId),
            LanguageReportParam(language)
        )
    }

    fun reportErrorWithSource(trackId: String?, error: String) {
        reportAll(
            SuggestedLanguageEvent.SuggestedLanguageSuccessEvent,
            TrackIdParam(trackId),
            ErrorField(error)
        )
    }
}
