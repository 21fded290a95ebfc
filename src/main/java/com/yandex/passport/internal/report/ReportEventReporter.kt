package com.yandex.passport.internal.report

import com.yandex.passport.internal.features.FeatureFlags

/**
 * Класс для отправки событий в репортер.
 * Строит список параметров и отправляет события в репортер, если это разрешено настройками аккаунт-менеджера.
 *
 * @param reporter Репортер.
 * @param commonParamsProvider Провайдер общих параметров.
 * @param feature AM-ные настройки флагов.
 */
internal class ReportEventReporter(
    private val reporter: ReportSender,
    private val commonParamsProvider: ReportParamsBuilder,
    private val feature: FeatureFlags
) {

    private fun buildParams(eventData: ReportEventData): Map<String, String> {
        // Common params come after event params; associate keeps the last value, so a common param
        // wins on a name clash.
        val iterable = eventData.params + this.commonParamsProvider.buildParams()
        return iterable.associate { it.name to it.value }
    }

    fun report(eventData: ReportEventData) {
        // When the feature is off nothing is sent, and common params are not built.
        if (!this.feature.isEnabled()) {
            return
        }
        this.reporter.send(eventData.event.toString(), this.buildParams(eventData))
    }
}
