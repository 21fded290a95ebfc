/*
 * Renders each BouncerState in one of two ways. When the state holds a result other than
 * IdleResult, it reports that result and finishes the activity with the matching AuthResult.
 * Otherwise it picks the slab for the current uiState, binds the state's data to it and shows it
 * in the frame UI. Each render reuses the slab objects passed to the constructor and rebinds them.
 */
package com.yandex.passport.internal.ui.bouncer

import android.app.Activity
import app.slab.Slab
import com.yandex.passport.api.AuthResult
import com.yandex.passport.internal.report.reporters.BouncerReporter
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlab
import com.yandex.passport.internal.ui.bouncer.error.WrongAccountSlab
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackSlab
import com.yandex.passport.internal.ui.bouncer.loading.ConfiguredLoadingSlab
import com.yandex.passport.internal.ui.bouncer.loading.LoadingComponent
import com.yandex.passport.internal.ui.bouncer.loading.WaitConnectionSlab
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import com.yandex.passport.internal.ui.bouncer.model.logBouncerState
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlab
import com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothComponent
import com.yandex.passport.internal.ui.common.web.WebViewSlab
import com.yandex.passport.internal.ui.finishWithPassportResult
import com.yandex.passport.sloth.ui.SlothUiState
import logging.LogLevel
import logging.Logger
import store.Renderer

class BouncerStateRenderer(
    private val activity: Activity,
    private val slothSlabProvider: BouncerSlothComponent,
    private val ui: BouncerFrameSlab,
    private val wishSource: BouncerWishSource,
    private val roundaboutSlab: RoundaboutSlab,
    private val loadingSlab: ConfiguredLoadingSlab,
    private val loadingWithBackgroundSlab: LoadingComponent,
    private val errorSlab: ErrorSlab,
    private val fallbackSlab: FallbackSlab,
    private val webViewSlab: com.yandex.passport.internal.ui.common.web.WebViewSlab,
    private val wrongAccountSlab: WrongAccountSlab,
    private val waitConnectionSlab: WaitConnectionSlab,
    private val reporter: BouncerReporter
) : Renderer<BouncerState> {

    /**
     * Maps each BouncerState2 subtype to its slab and calls bind on it before returning it.
     * Because this when is an expression, it has to cover every subtype.
     */
    private fun selectSlab(state: BouncerState): Slab<*> = when (val uiState = state.uiState) {
        is BouncerState2.Error -> errorSlab.also {
            it.bind(uiState)
        }

        is BouncerState2.Loading -> {
            // For example, isShowBackground true selects loadingWithBackgroundSlab, and false
            // selects the configured loadingSlab.
            if (uiState.isShowBackground) {
                loadingWithBackgroundSlab.also {
                    it.bind(uiState)
                }
            } else {
                loadingSlab.also {
                    it.bind(uiState)
                }
            }
        }

        is BouncerState2.Roundabout -> roundaboutSlab.also {
            it.bind(uiState)
        }

        is BouncerState2.Sloth -> slothSlabProvider.ui.also { slab ->
            slab.bind(uiState.toSlothState())
        }

        is BouncerState2.Fallback -> fallbackSlab.also {
            it.bind(uiState)
        }

        is BouncerState2.Challenge -> webViewSlab.also {
            val challenge = uiState.webCase
            // The challenge result for this uid is wired into the wish source before the web view
            // slab is bound to the challenge.
            wishSource.wireChallengeResult(
                uid = uiState.uid,
                challenge = challenge,
            )
            it.bind(challenge)
        }

        is BouncerState2.Idle -> wrongAccountSlab.also {
            it.bind(uiState)
        }

        is BouncerState2.WaitConnection -> waitConnectionSlab.also {
            it.bind(uiState)
        }
    }

    /**
     * Turns a final result into an activity finish with the matching AuthResult.
     */
    private fun handleNavigation(state: BouncerState) {
        when (val result = state.result) {
            // A plain cancel and BouncerResult.Error both end as AuthResult.Cancelled. Only
            // ExceptionResult passes its throwable on.
            BouncerResult.CancelledResult, is BouncerResult.Error -> {
                finishWithPassportResult(activity, AuthResult.Cancelled)
            }

            is BouncerResult.ExceptionResult -> {
                finishWithPassportResult(activity, AuthResult.FailedWithException(result.throwable))
            }

            // A result that is still loading finishes as Dismissed, not Cancelled.
            BouncerResult.LoadingResult -> {
                finishWithPassportResult(activity, AuthResult.Dismissed)
            }

            is BouncerResult.Success -> {
                // The phone number comes from the result and falls back to the state's phoneNumber
                // when the result's value is null.
                finishWithPassportResult(
                    activity = activity,
                    result = AuthResult.LoggedIn(
                        uid = result.masterAccount.uid,
                        account = result.masterAccount.passportAccount,
                        loginAction = result.loginAction,
                        additionalActionResponse = result.additionalActionResponse,
                        paymentAuthArguments = result.paymentAuthArguments,
                        phoneNumber = result.phoneNumber
                            ?: state.phoneNumber
                    ),
                )
            }

            is BouncerResult.OpenUrl -> {
                finishWithPassportResult(
                    activity,
                    AuthResult.OpenUrl(
                        url = result.url,
                        purpose = result.purpose,
                    ),
                )
            }

            // Kept so the when stays exhaustive. Render never sends IdleResult here.
            BouncerResult.IdleResult -> {
            }
        }
    }

    override fun render(state: BouncerState) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "render state ${state.logBouncerState()}")
        }
        // The state is reported on every render, before the check on its result.
        reporter.reportBouncerState(state)
        // A non-idle result takes priority: the activity finishes and no slab is shown for that
        // state, even if uiState is set.
        if (state.result != BouncerResult.IdleResult) {
            reporter.reportBouncerResult(state.result)
            handleNavigation(state)
        } else {
            val slab = selectSlab(state)
            // Only the idle path changes what the frame displays.
            ui.binding.show(slab)
        }
    }

    /**
     * Builds a SlothUiState that carries only the interactor.
     */
    private fun BouncerState2.Sloth.toSlothState() = SlothUiState(
        interactor = interactor,
    )
}
