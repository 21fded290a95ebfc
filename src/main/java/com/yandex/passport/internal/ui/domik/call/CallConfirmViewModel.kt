/*
 * Drives the call-confirmation step of registration, where the user either types the received code
 * or falls back to SMS. confirmWithCode hands the code to the verification interaction, whose
 * success callback processSuccessSms either routes to the username screen or starts phonish
 * authentication; a successful phonish login reports an event and finishes registration through
 * DomikRouter3. useSmsForConfirm runs StartRegistrationUseCase in a coroutine, and the use case
 * answers through regTrackListener, which routes to the username or SMS screen, toggles loading,
 * posts errors or stores the SMS result. Both interactions share the base model's errors and are
 * passed to register.
 */
package com.yandex.passport.internal.ui.domik.call

import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.SmsUsernameEvent
import com.yandex.passport.internal.entities.AuthMethod
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.PhonishAuthInteraction
import com.yandex.passport.internal.interaction.SmsCodeVerificationInteraction
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.domik.DomikRouter2
import com.yandex.passport.internal.ui.domik.DomikRouter3
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.SingleEventLiveData
import com.yandex.passport.internal.usecase.StartRegistrationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CallConfirmViewModel : BaseDomikViewModel {
    private val regRouter: DomikRouter2
    private val statefulReporter: DomikStatefulReporter
    private val startRegistrationUseCase: StartRegistrationUseCase

    private val domikLoginInteraction: PhonishAuthInteraction
    private val verificationInteraction: SmsCodeVerificationInteraction
    /**
     * Filled only by the listener's onSmsResult callback, through postValue.
     */
    private val smsSentResult: SingleEventLiveData<AuthResponse> = SingleEventLiveData()

    /**
     * Receives every outcome of the use case started in useSmsForConfirm, since execute is not
     * awaited for a result here; postValue is used because these callbacks may arrive off the main
     * thread.
     */
    private val regTrackListener = object : StartRegistrationUseCase.Listener {
        override fun onUsername(regTrack: RegTrack) {
            statefulReporter.reportEvent(SmsUsernameEvent.username)
            regRouter.showUsername(regTrack)
        }

        override fun onSmsSent(regTrack: RegTrack, smsCodeSendingResult: AuthResponse) {
            statefulReporter.reportEvent(SmsUsernameEvent.smsSent)
            regRouter.showSms(regTrack, smsCodeSendingResult, true)
        }

        override fun onLoading(loading: Boolean) {
            setLoading(loading)
        }

        override fun onError(error: ErrorCode) {
            postError(error)
        }

        override fun onSmsResult(regTrack: RegTrack, result: AuthResponse) {
            smsSentResult.postValue(result)
        }
    }

    internal constructor(
        domikLoginHelper: DomikLoginHelper,
        smsCodeVerificationRequest: SmsCodeVerificationRequest,
        domikRouter: DomikRouter3,
        regRouter: DomikRouter2,
        statefulReporter: DomikStatefulReporter,
        startRegistrationUseCase: StartRegistrationUseCase
    ) {
        this.regRouter = regRouter
        this.statefulReporter = statefulReporter
        this.startRegistrationUseCase = startRegistrationUseCase

        // On success the phonish interaction reports successPhonishAuth before handing the track
        // and result to DomikRouter3 to finish registration.
        domikLoginInteraction = register(
            PhonishAuthInteraction(domikLoginHelper, errors) { regTrack, domikResult ->
                statefulReporter.reportEvent(SmsUsernameEvent.successPhonishAuth)
                domikRouter.onRegistrationFinished(regTrack, domikResult)
            }
        )

        // Built after domikLoginInteraction because its success callback, processSuccessSms, calls
        // that interaction.
        verificationInteraction = register(
            SmsCodeVerificationInteraction(
                smsCodeVerificationRequest,
                errors,
                ::processSuccessSms
            )
        )
    }

    // Without a suggested account or phonish accounts allowed, the user has to choose a username
    private fun processSuccessSms(regTrack: RegTrack) {
        // For example, a track with no suggested account whose filter contains PHONISH goes to the
        // else branch and is authenticated as phonish.
        if (!regTrack.hasSuggestedAccount() && !regTrack.authProperties.filter.contains(AccountType.PHONISH)) {
            statefulReporter.reportEvent(SmsUsernameEvent.username)

            regRouter.showUsername(regTrack, false)

        } else {
            domikLoginInteraction.authenticate(regTrack)
        }
    }

    /**
     * Switches the track's auth method to BY_SMS while passing the phone from the unchanged track;
     * navigation and errors come back through regTrackListener.
     */
    fun useSmsForConfirm(regTrack: RegTrack) {
        viewModelScope.launch(Dispatchers.b()) {
            startRegistrationUseCase.execute(
                StartRegistrationUseCase.Params(
                    regTrack.withAuthMethod(AuthMethod.BY_SMS),
                    regTrack.phone,
                    regTrackListener
                )
            )
        }
    }

    fun confirmWithCode(
        regTrack: RegTrack,
        code: String
    ) {
        // The result arrives asynchronously: success continues in processSuccessSms, failures go
        // through the shared errors.
        verificationInteraction.verifyCode(regTrack, code)
    }
}
