/*
 * Turns account-mode outcomes into autologin report events. Each public method picks one
 * AutologinReport event and hands it to BaseReporter.reportAll, attaching the AccountCount as an
 * AccountCountParam in every method except reportModeEmpty. Nothing is sent while the
 * authModeReporting feature flag is off.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.api.AccountCount
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AccountCountParam
import com.yandex.passport.internal.report.AutologinReport
import com.yandex.passport.internal.report.ReportEventReporter

internal class AuthModeReporter(
    eventReporter: ReportEventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    /**
     * Read through the getter on every report call, so toggling the flag takes effect without
     * recreating the reporter.
     */
    override val isEnabled: Boolean
        get() = feature.authModeReporting

    fun reportModeOpened(mode: AccountCount) {
        reportAll(
            AutologinReport.AutologinSuccess,
            AccountCountParam(mode)
        )
    }

    fun reportModeStarted(mode: AccountCount) {
        reportAll(
            AutologinReport.AutologinFail.AutologinFailCurrentExists,
            AccountCountParam(mode)
        )
    }

    fun reportModeFinished(mode: AccountCount) {
        reportAll(
            AutologinReport.AutologinFail.AutologinFailDisabledForAccount,
            AccountCountParam(mode)
        )
    }

    /**
     * Sends AutologinFailEmpty through reportEmpty, so the event goes out with no parameters at
     * all.
     */
    fun reportModeEmpty() {
        reportEmpty(AutologinReport.AutologinFail.AutologinFailEmpty)
    }

    fun reportModeCancelled(mode: AccountCount) {
        reportAll(
            AutologinReport.AutologinFail.AutologinFailMoreThanOne,
            AccountCountParam(mode)
        )
    }
}
