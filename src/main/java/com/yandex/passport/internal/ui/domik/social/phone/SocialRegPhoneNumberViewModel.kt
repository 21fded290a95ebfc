/*
 * Starts phone verification for social registration. requestSms runs RequestSmsUseCase in
 * viewModelScope and passes it four callbacks. onSmsSent reports smsSent and routes with the send
 * result. onPhoneConfirmed, the path where the number is confirmed without a code, reports
 * phoneConfirmed and routes straight on. Errors are posted, and progress toggles the loading
 * state.
 */
package com.yandex.passport.internal.ui.domik.social.phone

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.RegFlowEvent
import com.yandex.passport.internal.network.response.SmsCodeSend
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.social.SocialDomikFragment
import com.yandex.passport.internal.ui.domik.social.SocialRegRouter
import com.yandex.passport.internal.usecase.RequestSmsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SocialRegPhoneNumberViewModel(
    private val socialRegRouter: SocialRegRouter,
    private val statefulReporter: DomikStatefulReporter,
    private val requestSmsUseCase: RequestSmsUseCase<SocialDomikFragment>
) : BaseDomikViewModel() {

    fun requestSms(track: SocialDomikFragment, country: String?) {
        // Launching on Dispatchers.IO keeps the request off the main thread, and viewModelScope
        // cancels it once the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // country may be null and is handed through unchanged. Only one of onSmsSent,
            // onPhoneConfirmed or onError is expected to route the user onward.
            requestSmsUseCase.run(
                RequestSmsUseCase.Params(
                    track,
                    country,
                    onSmsSent = { smsTrack: SocialDomikFragment, result: SmsCodeSend ->
                        statefulReporter.reportEvent(RegFlowEvent.smsSent)
                        socialRegRouter.onSmsSent(smsTrack, result)
                    },
                    onPhoneConfirmed = {
                        phoneTrack: SocialDomikFragment ->
                        statefulReporter.reportEvent(RegFlowEvent.phoneConfirmed)
                        socialRegRouter.onPhoneConfirmed(phoneTrack, false)
                    },
                    onError = { postError(it) },
                    onProgress = { setLoading(it) }
                )
            )
        }
    }
}
