/*
 * Sends UserInfoLimitExceededEvent with the account uid, only while the profileReporting flag is
 * on; it is the only event this reporter produces.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ReportEventReporter
import com.yandex.passport.internal.report.UidEntityField
import com.yandex.passport.internal.report.UserInfoEvent

internal class ProfileReporter(
    eventReporter: ReportEventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    override val isEnabled: Boolean
        get() = feature.profileReporting

    /**
     * Goes through reportAll rather than the base reportUid helper; both attach a UidEntityField
     * and check isEnabled.
     */
    fun reportUid(uid: Uid) {
        reportAll(
            UserInfoEvent.UserInfoLimitExceededEvent,
            UidEntityField(uid)
        )
    }
}
