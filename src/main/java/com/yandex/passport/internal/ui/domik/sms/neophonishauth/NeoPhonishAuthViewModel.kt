/*
 * Drives the neo-phonish SMS step. The shared SMS base class sends and verifies the code, and once
 * the phone is confirmed this view model authenticates the registration track. Authentication runs
 * through a registered AuthInteraction whose errors pass through the base class mapper. On success
 * it reports an analytics event and then hands the track and result to the router, while a
 * follow-up track goes to processTrack.
 */
package com.yandex.passport.internal.ui.domik.sms.neophonishauth

import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.NeoPhonishAuthSuccessEvent
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.AuthInteraction
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest
import com.yandex.passport.internal.ui.domik.DomikRouter3
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.common.BaseSmsViewModel
import com.yandex.passport.internal.usecase.RequestSmsUseCase

/**
 * View model for the fragment [NeoPhonishAuthSmsFragment],
 * which is needed to confirm the phone through SMS.
 */
internal class NeoPhonishAuthViewModel(
    domikLoginHelper: DomikLoginHelper,
    smsCodeVerificationRequest: SmsCodeVerificationRequest,
    domikRouter: DomikRouter3,
    statefulReporter: DomikStatefulReporter,
    requestSmsUseCase: RequestSmsUseCase<RegTrack>,
) : BaseSmsViewModel<RegTrack>(
    smsCodeVerificationRequest = smsCodeVerificationRequest,
    requestSmsUseCase = requestSmsUseCase
) {
    /**
     * Registering hooks the interaction into the base view model; the success callback reports the
     * event before routing, so the report is sent even if routing then leaves this screen.
     */
    private val interaction = register(AuthInteraction(
        domikLoginHelper = domikLoginHelper,
        errorMapper = errors,
        onResult = { regTrack, domikResult ->
            statefulReporter.reportEvent(NeoPhonishAuthSuccessEvent.successNeoPhonishAuth)
            domikRouter.onRegistrationResult(regTrack, domikResult)
        },
        onStartNextTrack = ::processTrack
    ))

    override fun onPhoneConfirmed(track: RegTrack) {
        // The track must carry a phone number by this point; if phoneNumber is null, the !! throws
        // instead of authenticating.
        interaction.authenticate(track, track.phoneNumber!!)
    }
}
