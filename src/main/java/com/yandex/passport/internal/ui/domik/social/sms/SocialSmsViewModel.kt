/*
 * Handles the SMS step of social registration. The base class does the code verification and SMS
 * requests, and once the phone is confirmed the event is reported and the track goes back to the
 * social registration router.
 */
package com.yandex.passport.internal.ui.domik.social.sms

import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.PhoneSkipEvent
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest
import com.yandex.passport.internal.ui.domik.common.BaseSmsViewModel
import com.yandex.passport.internal.ui.domik.social.SocialDomikFragment
import com.yandex.passport.internal.ui.domik.social.SocialRegRouter
import com.yandex.passport.internal.usecase.RequestSmsUseCase

class SocialSmsViewModel(
    smsCodeVerificationRequest: SmsCodeVerificationRequest,
    private val socialRegRouter: SocialRegRouter,
    private val statefulReporter: DomikStatefulReporter,
    requestSmsUseCase: RequestSmsUseCase<SocialDomikFragment>
) : BaseSmsViewModel<SocialDomikFragment>(smsCodeVerificationRequest, requestSmsUseCase) {

    override fun onPhoneConfirmed(track: SocialDomikFragment) {
        // The confirmation is reported before routing onward with the same track.
        statefulReporter.reportEvent(PhoneSkipEvent.phoneConfirmed)
        socialRegRouter.proceedAfterPhone(track, true)
    }
}
