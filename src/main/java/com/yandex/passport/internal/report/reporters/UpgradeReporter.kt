/*
 * Reports account upgrade steps, gated by the upgradeReporting flag. Start and finish use the base
 * reportUid helper, and the status and URL reports attach a ResultParam with one of the three
 * mapper objects. A relevance-check upgrade request also triggers a separate relevance event, sent
 * after the status request event. That relevance event goes straight to the event reporter, so it
 * is sent even when the flag is off.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.api.isRelevant
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.network.backend.BackendJson
import com.yandex.passport.internal.network.backend.requests.CompleteStatusRequest
import com.yandex.passport.internal.report.AccountUpgradeReport
import com.yandex.passport.internal.report.ReportEventReporter
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidEntityField
import com.yandex.passport.internal.report.UpgradeSourceReportParam
import com.yandex.passport.internal.report.UpgradeTypeReportParam
import com.yandex.passport.internal.report.ResultParam
import com.yandex.passport.internal.report.reportEvent
import com.yandex.passport.internal.upgrader.UpgradeSource
import com.yandex.passport.internal.upgrader.UpgradeType
import kotlinx.serialization.encodeToString

/**
 * Keeps its own reference to eventReporter because reportRelevance calls reportEvent directly
 * instead of going through a base helper.
 */
internal class UpgradeReporter(
    private val eventReporter: ReportEventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean
        get() = feature.upgradeReporting

    fun reportStarted(uid: Uid) {
        // Sends AccountUpgradeUpgradeInitedByHost with the uid through the base helper, which
        // checks isEnabled.
        reportUid(AccountUpgradeReport.AccountUpgradeUpgrade.AccountUpgradeUpgradeInitedByHost, uid)
    }

    fun reportFinished(uid: Uid) {
        // Sends AccountUpgradeUpgradeSkip the same way.
        reportUid(AccountUpgradeReport.AccountUpgradeUpgrade.AccountUpgradeUpgradeSkip, uid)
    }

    /**
     * Uses the finish-registration skip event, with both the uid and the throwable attached.
     */
    fun reportError(error: Throwable, uid: Uid) {
        reportAll(
            AccountUpgradeReport.AccountUpgradeFinishRegistration.AccountUpgradeFinishRegistrationSkip,
            UidEntityField(uid),
            ThrowableParam(error)
        )
    }

    // Reported directly, regardless of isEnabled.
    private fun reportRelevance(uid: Uid, result: Boolean) {
        reportEvent(
            eventReporter,
            if (result) AccountUpgradeReport.AccountUpgradeRelevanceCheck.AccountUpgradeRelevanceCheckRelevant
            else AccountUpgradeReport.AccountUpgradeRelevanceCheck.AccountUpgradeRelevanceCheckNotRelevant,
            UidEntityField(uid)
        )
    }

    /**
     * The CompleteStatusResponse result is paired with RequestNameMapper, the mapper for this
     * response type.
     */
    fun reportSource(uid: Uid, source: UpgradeSource, result: Result<CompleteStatusRequest.CompleteStatusResponse>) {
        reportAll(
            AccountUpgradeReport.AccountUpgradeStatus.AccountUpgradeStatusActualize,
            UidEntityField(uid),
            UpgradeSourceReportParam(source),
            ResultParam(result, RequestNameMapper)
        )
    }

    fun reportUpgrade(uid: Uid, type: UpgradeType, result: Result<UpgradeStatus>) {
        reportAll(
            AccountUpgradeReport.AccountUpgradeStatus.AccountUpgradeStatusRequest,
            UidEntityField(uid),
            UpgradeTypeReportParam(type),
            ResultParam(result, StatusLabelMapper)
        )
        if (type == UpgradeType.RELEVANCE_CHECK) {
            // A failed request maps to false through getOrDefault, so it is reported as not
            // relevant; a success uses isRelevant of the returned status.
            reportRelevance(uid, result.map { it.isRelevant }.getOrDefault(false))
        }
    }

    fun reportUrl(uid: Uid, url: Result<CommonUrl>) {
        reportAll(
            AccountUpgradeReport.AccountUpgradeUpgrade.AccountUpgradeUpgradeUrl,
            UidEntityField(uid),
            ResultParam(url, UrlStringMapper)
        )
    }

    /**
     * Serializes the whole response with BackendJson.json, so the text follows that Json
     * instance's settings and the response's serializer.
     */
    object RequestNameMapper : (CompleteStatusRequest.CompleteStatusResponse) -> String {
        override fun invoke(response: CompleteStatusRequest.CompleteStatusResponse): String {
            return BackendJson.json.encodeToString(
                value = response
            )
        }
    }

    object StatusLabelMapper : (UpgradeStatus) -> String {
        override fun invoke(status: UpgradeStatus): String {
            // The when covers every UpgradeStatus constant with no else branch, so a new constant
            // fails to compile until it gets a label here.
            return when (status) {
                UpgradeStatus.NOT_NEEDED -> "not_needed"
                UpgradeStatus.NEEDED -> "needed"
                UpgradeStatus.SKIPPED -> "skipped"
                UpgradeStatus.REQUIRED -> "required"
            }
        }
    }

    object UrlStringMapper : (CommonUrl) -> String {
        /**
         * Passes urlString through unchanged.
         */
        override fun invoke(url: CommonUrl) = url.urlString
    }
}
