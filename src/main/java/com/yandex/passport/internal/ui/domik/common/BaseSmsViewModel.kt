/*
 * A base view model for SMS code screens that resends an SMS and checks an entered code for a
 * track of type T. A resend runs on a coroutine launched in viewModelScope. It posts the server
 * response to smsResultData, which the fragment reads through getSmsResultData. Code checks go
 * through the registered verification interaction. Both paths pass the current isSmsSent value,
 * and both reach the subclass's onPhoneConfirmed when the phone counts as confirmed.
 */
package com.yandex.passport.internal.ui.domik.common

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.interaction.SmsCodeVerificationInteraction
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.SingleEventLiveData
import com.yandex.passport.internal.usecase.RequestSmsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal abstract class BaseSmsViewModel<T : BaseTrack>(
        smsCodeVerificationRequest: SmsCodeVerificationRequest,
        private val requestSmsUseCase: RequestSmsUseCase<T>
) : BaseDomikViewModel(), BaseSmsFragment.VerificationCodeListener<T> {

    /**
     * Backing value for isSmsSent.
     */
    private var smsSent = false

    private val smsResultData = SingleEventLiveData<AuthResponse>()
    /**
     * Registered with this view model and shares its errors; this::onPhoneConfirmed is handed in
     * as the interaction's success callback.
     */
    private val smsCodeInteraction = register(SmsCodeVerificationInteraction(smsCodeVerificationRequest, errors, this::onPhoneConfirmed))

    /**
     * Open so a subclass can supply its own sent flag, which then reaches both resendSms and
     * verifyCode.
     */
    protected open val isSmsSent get() = smsSent

    override fun resendSms(authTrack: T) {
        viewModelScope.launch(Dispatchers.b()) {
            // phoneNumber is null, so the use case works from the track alone. onSkipResult treats
            // the phone as confirmed without a code being entered.
            requestSmsUseCase.run(
                    RequestSmsUseCase.Params(
                            track = authTrack,
                            phoneNumber = null,
                            smsSent = isSmsSent,
                            onResult = { _, result -> smsResultData.postValue(result) },
                            onSkipResult = { onPhoneConfirmed(it) },
                            onError = { postError(it) },
                            onLoading = { setLoading(it) }
                    )
            )
        }
    }

    override fun verifyCode(track: T, code: String) = smsCodeInteraction.verifyCode(track, code, isSmsSent)

    override fun getSmsResultData() = smsResultData

    protected abstract fun onPhoneConfirmed(track: T)
}
