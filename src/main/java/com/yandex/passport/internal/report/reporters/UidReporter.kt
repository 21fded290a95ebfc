/*
 * Sends one event per call carrying only the uid as a string, with the event picked by the method:
 * BindPhoneNumberStarted for reportLogin, ConfirmPhoneNumberCancelledEvent for reportLogout and
 * ConfirmPhoneNumberSuccessEvent for reportSwitch. Reporting is tied to the uid feature flag
 * through isEnabled.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.BindPhoneNumberReport.BindPhoneNumberStarted
import com.yandex.passport.internal.report.ConfirmPhoneNumberEvent.ConfirmPhoneNumberCancelledEvent
import com.yandex.passport.internal.report.ConfirmPhoneNumberEvent.ConfirmPhoneNumberSuccessEvent
import com.yandex.passport.internal.report.ReportEventReporter
import com.yandex.passport.internal.report.UidStringField

internal class UidReporter(
    eventReporter: ReportEventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    /**
     * A getter, so the flag is read on each access.
     */
    override val isEnabled: Boolean get() = feature.isUidEnabled

    fun reportLogin(uid: String) = reportAll(
        event = BindPhoneNumberStarted,
        params = arrayOf(
            UidStringField(uid),
        )
    )

    fun reportLogout(uid: String) = reportAll(
        event = ConfirmPhoneNumberCancelledEvent,
        params = arrayOf(
            UidStringField(uid),
        )
    )

    fun reportSwitch(uid: String) = reportAll(
        event = ConfirmPhoneNumberSuccessEvent,
        params = arrayOf(
            UidStringField(uid),
        )
    )
}
