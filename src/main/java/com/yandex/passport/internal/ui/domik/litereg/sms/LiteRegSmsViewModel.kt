/*
 * Runs the lite-registration SMS step: verifying the code comes from BaseSmsViewModel, and this
 * class decides what happens next. One TrackRegistrationInteraction, registered with the view
 * model, serves both entry points. On success it reports regSuccess and passes the track and
 * result to the router to finish. On failure it maps the exception into errors.
 * startPhoneConfirmation reports the confirmation and lets the router continue with that
 * interaction, while submitSmsCode starts registration directly.
 */
package com.yandex.passport.internal.ui.domik.litereg.sms

import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.PhoneConfirmEvent
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.TrackRegistrationInteraction
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest
import com.yandex.passport.internal.ui.domik.DomikScreen
import com.yandex.passport.internal.ui.domik.common.BaseSmsViewModel
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter
import com.yandex.passport.internal.usecase.RequestSmsUseCase

class LiteRegSmsViewModel(
    smsCodeVerificationRequest: SmsCodeVerificationRequest,
    domikLoginHelper: DomikLoginHelper,
    private val liteRegRouter: LiteRegRouter,
    private val statefulReporter: DomikStatefulReporter,
    requestSmsUseCase: RequestSmsUseCase<DomikScreen>
) : BaseSmsViewModel<DomikScreen>(smsCodeVerificationRequest, requestSmsUseCase) {
    private val interaction = register(TrackRegistrationInteraction(domikLoginHelper, { track, result ->
        statefulReporter.report(PhoneConfirmEvent.regSuccess)
        liteRegRouter.finishRegistration(track, result)
    }, { _, exception ->
        errors.value = errorMapper.map(exception)
    }))

    override fun startPhoneConfirmation(track: DomikScreen) {
        statefulReporter.report(PhoneConfirmEvent.phoneConfirmed)
        liteRegRouter.continueRegistration(track, interaction)
    }

    /**
     * This runs registration without any code check, and the SMS fragment's skip action calls it.
     */
    fun submitSmsCode(track: DomikScreen) {
        interaction.startRegistration(track)
    }
}
