/*
 * Sends auth challenge telemetry for one account: each public method pairs a fixed FamilyChallenge
 * event with the account's uid and, where given, a state, error, URL or success flag, and hands
 * them to the base reporter's reportAll or reportUid. The class keeps no state of its own beyond
 * the feature flags, which back isEnabled.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.FamilyEvent.Challenge.FamilyChallengeCheckAgainFailedEvent
import com.yandex.passport.internal.report.FamilyEvent.Challenge.FamilyChallengeCheckStateEvent
import com.yandex.passport.internal.report.FamilyEvent.Challenge.FamilyChallengeErrorEvent
import com.yandex.passport.internal.report.FamilyEvent.Challenge.FamilyChallengeShownEvent
import com.yandex.passport.internal.report.FamilyEvent.Challenge.FamilyChallengeWebFinishedEvent
import com.yandex.passport.internal.report.NamedParam
import com.yandex.passport.internal.report.ReportEventReporter
import com.yandex.passport.internal.report.StateParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidEntityField
import com.yandex.passport.internal.report.UrlReportParam
import com.yandex.passport.internal.ui.common.web.WebCase
import com.yandex.passport.internal.usecase.GetChallengeUseCase

internal class AuthReporter(
    eventReporter: ReportEventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    /**
     * A getter, so the flag is read on every access rather than once at construction.
     */
    override val isEnabled: Boolean get() = feature.isAuthEnabled

    fun reportAuthState(uid: Uid, state: GetChallengeUseCase.State) = reportAll(
        event = FamilyChallengeCheckStateEvent,
        params = arrayOf(
            UidEntityField(uid),
            StateParam(state),
        )
    )

    fun reportAuthError(uid: Uid, th: Throwable) = reportAll(
        event = FamilyChallengeErrorEvent,
        params = arrayOf(
            UidEntityField(uid),
            ThrowableParam(th)
        )
    )

    fun reportAuthCallback(uid: Uid, result: WebCase<Boolean>?) = reportAll(
        event = FamilyChallengeShownEvent,
        params = arrayOf(
            UidEntityField(uid),
            UrlReportParam(result?.url ?: CommonUrl.validated("error://"))
        )
    )

    /**
     * The Boolean is sent as the text "true" or "false" under the name success.
     */
    fun reportAuthSuccess(uid: Uid, result: Boolean) = reportAll(
        event = FamilyChallengeWebFinishedEvent,
        params = arrayOf(
            UidEntityField(uid),
            NamedParam("success", result.toString())
        )
    )

    /**
     * Sends only the uid through reportUid, with no extra params.
     */
    fun reportAuthStarted(uid: Uid) =
        reportUid(FamilyChallengeCheckAgainFailedEvent, uid)
}
