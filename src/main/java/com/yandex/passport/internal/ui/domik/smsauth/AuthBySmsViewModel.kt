/*
 * Handles the SMS-code step of logging in with an existing auth track. The base SMS view model
 * verifies the code and calls onPhoneConfirmed, which reports the confirmation and starts login
 * through a registered TrackLoginInteraction. That interaction posts failures as error codes to
 * errorCodeEvent. It sends successes to onSuccessAuth, which reports a second event and routes the
 * track with its result.
 */
package com.yandex.passport.internal.ui.domik.smsauth

import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.SmsSuccessEvent
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.TrackLoginInteraction
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikRouter3
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.common.BaseSmsViewModel
import com.yandex.passport.internal.usecase.RequestSmsUseCase

internal class AuthBySmsViewModel(
    smsCodeVerificationRequest: SmsCodeVerificationRequest,
    domikLoginHelper: DomikLoginHelper,
    private val domikRouter: DomikRouter3,
    private val statefulReporter: DomikStatefulReporter,
    requestSmsUseCase: RequestSmsUseCase<AuthTrack>
) : BaseSmsViewModel<AuthTrack>(smsCodeVerificationRequest, requestSmsUseCase) {

    /**
     * Errors are mapped through the base class mapper, and resulting error codes are posted to
     * errorCodeEvent for the screen to observe.
     */
    private val interaction: TrackLoginInteraction =
        register(
            TrackLoginInteraction(
                domikLoginHelper = domikLoginHelper,
                errorMapper = errors,
                onSuccess = ::onSuccessAuth,
                registerError = { e: ErrorCode -> errorCodeEvent.postValue(e) }
            )
        )

    override fun onPhoneConfirmed(track: AuthTrack) {
        // The confirmation event is reported before login starts, so it is recorded even when
        // login then fails.
        statefulReporter.reportEvent(SmsSuccessEvent.phoneIsConfirmed)
        interaction.startLogin(track)
    }

    /**
     * Runs only after the interaction's login succeeds; reporting comes first, then the router
     * receives the track together with the login result.
     */
    private fun onSuccessAuth(track: AuthTrack, result: DomikResult) {
        statefulReporter.reportEvent(SmsSuccessEvent.authSuccessBySms)
        domikRouter.onAuthTrackWithResult(track, result)
    }

    /**
     * Fixed at true for this screen, whatever the flow's state, unlike a base default.
     */
    override val isSmsSent: Boolean
        get() = true
}
