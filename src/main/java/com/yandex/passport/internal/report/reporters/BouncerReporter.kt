/*
 * Reports the bouncer flow: fallback launches and result codes, each rendered result or full
 * state, roundabout item counts, account-list display settings, and bare lifecycle events.
 * Rendered results and states both go out as SafeBouncerRendererRender and are told apart only by
 * their params. The account-list report also reads the bootstrap accounts to work out which master
 * accounts the caller did not show, so it depends on accountsRetriever at call time. Reporting is
 * tied to the bouncer feature flag through isEnabled.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.properties.AccountDisplayOptionsImpl
import com.yandex.passport.internal.report.AccountListBrandingParam
import com.yandex.passport.internal.report.AccountListShowModeParam
import com.yandex.passport.internal.report.BouncerParametersReportParam
import com.yandex.passport.internal.report.BouncerResultReportParam
import com.yandex.passport.internal.report.BouncerStateReportParam
import com.yandex.passport.internal.report.CanGoBackParam
import com.yandex.passport.internal.report.ChallengeStateReportParam
import com.yandex.passport.internal.report.CodeParam
import com.yandex.passport.internal.report.CollectionCountParam
import com.yandex.passport.internal.report.ForceNativeField
import com.yandex.passport.internal.report.IsReloginParam
import com.yandex.passport.internal.report.LoginActionReportParam
import com.yandex.passport.internal.report.LoginPropertiesReportParam
import com.yandex.passport.internal.report.MarkPlusUsersReportParam
import com.yandex.passport.internal.report.ReportEventReporter
import com.yandex.passport.internal.report.SafeBouncerReport.Activity.SafeBouncerActivityBind
import com.yandex.passport.internal.report.SafeBouncerReport.Activity.SafeBouncerActivityOnCreate
import com.yandex.passport.internal.report.SafeBouncerReport.Activity.SafeBouncerActivityOnDestroy
import com.yandex.passport.internal.report.SafeBouncerReport.Activity.SafeBouncerActivityRecreate
import com.yandex.passport.internal.report.SafeBouncerReport.Fallback.SafeBouncerFallbackLaunch
import com.yandex.passport.internal.report.SafeBouncerReport.Fallback.SafeBouncerFallbackResult
import com.yandex.passport.internal.report.SafeBouncerReport.Renderer.SafeBouncerRendererRender
import com.yandex.passport.internal.report.SafeBouncerReport.Roundabout.SafeBouncerRoundaboutBind
import com.yandex.passport.internal.report.SafeBouncerReport.Roundabout.SafeBouncerRoundaboutHide
import com.yandex.passport.internal.report.SafeBouncerReport.Roundabout.SafeBouncerRoundaboutShow
import com.yandex.passport.internal.report.ShowCloseButtonParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidsHiddenCountParam
import com.yandex.passport.internal.report.UidsHiddenParam
import com.yandex.passport.internal.report.UidsShownCountParam
import com.yandex.passport.internal.report.UidsShownParam
import com.yandex.passport.internal.ui.bouncer.model.BouncerCommand
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState

internal class BouncerReporter(
    eventReporter: ReportEventReporter,
    private val feature: FeatureFlags,
    private val accountsRetriever: BootstrapAccounts,
) : BaseReporter(eventReporter) {
    /**
     * Evaluated on each access rather than cached.
     */
    override val isEnabled: Boolean get() = feature.isBouncerEnabled

    /**
     * Lists master account uids as strings and drops those the caller showed; with master uids 1,
     * 2, 3 and shownUidList ["2"] the result is ["1", "3"]. Matching is by exact string, so shown
     * uids written in another form are not removed.
     */
    private fun findUnshownUids(shownUidList: List<String>): List<String> =
        accountsRetriever.accounts.masterAccounts
            .map { it.uid.value.toString() }
            .filterTo(mutableListOf()) { it !in shownUidList }

    /**
     * Copies four fields from the fallback command into params, one per field.
     */
    fun reportBouncerData(data: BouncerCommand.Fallback) =
        reportAll(
            event = SafeBouncerFallbackLaunch,
            params = arrayOf(
                LoginPropertiesReportParam(data.properties),
                CanGoBackParam(data.canGoBack),
                IsReloginParam(data.isRelogin),
                ForceNativeField(data.isForceNative),
            )
        )

    fun reportBouncerCode(code: Int) =
        reportAll(
            event = SafeBouncerFallbackResult,
            params = arrayOf(
                CodeParam(code),
            )
        )

    /**
     * Returns SafeBouncerRendererRender, the same event that every branch reports.
     */
    fun reportBouncerResult(
        result: BouncerResult,
    ): SafeBouncerRendererRender {
        // Every branch sends the result itself; only ExceptionResult adds its throwable and only
        // Success adds its login action, while the other five cases send the result alone.
        when (result) {
            BouncerResult.CancelledResult,
            BouncerResult.LoadingResult,
            BouncerResult.IdleResult,
            is BouncerResult.OpenUrl,
            is BouncerResult.Error ->
                reportAll(
                    event = SafeBouncerRendererRender,
                    params = arrayOf(
                        BouncerResultReportParam(result),
                    )
                )

            is BouncerResult.ExceptionResult ->
                reportAll(
                    event = SafeBouncerRendererRender,
                    params = arrayOf(
                        BouncerResultReportParam(result),
                        ThrowableParam(result.throwable)
                    )
                )

            is BouncerResult.Success ->
                reportAll(
                    event = SafeBouncerRendererRender,
                    params = arrayOf(
                        BouncerResultReportParam(result),
                        LoginActionReportParam(result.loginAction)
                    )
                )
        }
        return SafeBouncerRendererRender
    }

    /**
     * Uses the same event as reportBouncerResult but sends the whole state: UI state, result,
     * login properties, bouncer parameters and challenge state.
     */
    fun reportBouncerState(state: BouncerState) =
        reportAll(
            event = SafeBouncerRendererRender,
            params = arrayOf(
                BouncerStateReportParam(state.uiState),
                BouncerResultReportParam(state.result),
                LoginPropertiesReportParam(state.loginProperties),
                BouncerParametersReportParam(state.bouncerParameters),
                ChallengeStateReportParam(state.challengeState),
            )
        )

    /**
     * The list itself goes to CollectionCountParam, which receives the whole list rather than a
     * precomputed size.
     */
    fun reportBouncerItems(items: List<Any>) =
        reportAll(
            event = SafeBouncerRoundaboutBind,
            params = arrayOf(
                CollectionCountParam(items)
            )
        )

    fun reportProperties(
        properties: AccountDisplayOptionsImpl,
        shownUidList: List<String>,
    ) {
        // Computed once before reporting, so the hidden list and its count come from the same read
        // of the accounts.
        val unshownUidList = findUnshownUids(shownUidList)
        // Shown and hidden uids are sent both as lists and as counts; three master accounts with
        // one shown give a shown count of 1 and a hidden count of 2. Hidden uids come only from
        // master accounts while the shown list is sent as passed, so the two counts need not add
        // up to the account total.
        reportAll(
            event = SafeBouncerRoundaboutShow,
            params = arrayOf(
                UidsShownParam(shownUidList),
                UidsShownCountParam(shownUidList.size),
                UidsHiddenParam(unshownUidList),
                UidsHiddenCountParam(unshownUidList.size),
                AccountListShowModeParam(properties.accountListShowMode),
                AccountListBrandingParam(properties.accountListBranding),
                ShowCloseButtonParam(properties.showCloseButton),
                MarkPlusUsersReportParam(properties.markPlusUsers)
            )
        )
    }

    /**
     * The five lifecycle methods send their event with no params.
     */
    fun reportStarted() = reportEmpty(SafeBouncerActivityBind)

    fun reportSubmitted() = reportEmpty(SafeBouncerActivityOnCreate)

    fun reportCancelled() = reportEmpty(SafeBouncerActivityOnDestroy)

    fun reportFinished() = reportEmpty(SafeBouncerActivityRecreate)

    fun reportPrepared() = reportEmpty(SafeBouncerRoundaboutHide)
}
