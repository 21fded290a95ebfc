/*
 * Starts phone-number registration and turns the use case's progress into screen state and
 * navigation. startRegistration runs the use case on the IO dispatcher inside viewModelScope, so
 * the work is cancelled when the view model is cleared. The use case reports back through the
 * callbacks object. Loading and error go to the base view model's state. Each of the three
 * outcomes (SMS sent, call requested, phone already confirmed) first reports its analytics event
 * and then calls the matching router action.
 */
package com.yandex.passport.internal.ui.domik.accountnotfound

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.analytics.AuthErrorEvent
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.domik.DomikRouter2
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.usecase.StartRegistrationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AccountNotFoundViewModel(
    private val statefulReporter: DomikStatefulReporter,
    private val regRouter: DomikRouter2,
    private val startRegistrationUseCase: StartRegistrationUseCase,
) : BaseDomikViewModel() {

    /**
     * Only the environment is read from regTrack; the phone number comes from the separate
     * argument.
     */
    fun startRegistration(regTrack: RegTrack, phoneNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            startRegistrationUseCase.execute(
                StartRegistrationUseCase.Params(
                    regTrack.environment,
                    phoneNumber,
                    callbacks,
                )
            )
        }
    }

    /**
     * Initialised at construction, so it already exists whenever startRegistration is called.
     */
    private val callbacks: StartRegistrationUseCase.Callbacks = object : StartRegistrationUseCase.Callbacks {

        override fun onLoadingChanged(isLoading: Boolean) {
            setLoading(isLoading)
        }

        override fun onError(error: ErrorCode) {
            postError(error)
        }

        // The use case passes its own track here, so routing uses that track, not the one given to
        // startRegistration.
        override fun onSmsSent(regTrack: RegTrack, result: AuthResponse) {
            statefulReporter.report(AuthErrorEvent.registrationSmsSent)
            regRouter.smsSentAction(regTrack, result, false)
        }

        override fun onCallRequested(regTrack: RegTrack, result: AuthResponse) {
            statefulReporter.report(AuthErrorEvent.registrationCallRequested)
            regRouter.callRequestedAction(regTrack, result)
        }

        override fun onPhoneConfirmed(regTrack: RegTrack) {
            statefulReporter.report(AuthErrorEvent.registrationPhoneConfirmed)
            regRouter.phoneConfirmedAction(regTrack)
        }
    }
}
