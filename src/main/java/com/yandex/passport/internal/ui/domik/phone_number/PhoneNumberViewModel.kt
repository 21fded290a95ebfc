/*
 * Drives the phone-number step of registration. openLiteRegistration reports an event and routes
 * to the lite flow. startRegistration passes the track and phone, together with a callback object,
 * to StartRegistrationUseCase. Each outcome callback reports its LiteRegEvent and then asks
 * DomikRouter2 for the next screen: call action, username or SMS action. Loading and error changes
 * go out through the isLoading and error handling of BaseDomikViewModel.
 */
package com.yandex.passport.internal.ui.domik.phone_number

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.LiteRegEvent
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.domik.DomikRouter2
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.usecase.StartRegistrationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PhoneNumberViewModel(
    private val regRouter: DomikRouter2,
    private val statefullReporter: DomikStatefulReporter,
    private val startRegistrationUseCase: StartRegistrationUseCase,
) : BaseDomikViewModel() {

    fun openLiteRegistration(regTrack: RegTrack) {
        statefullReporter.reportEvent(LiteRegEvent.liteReg)
        regRouter.showLite(regTrack)
    }

    fun startRegistration(regTrack: RegTrack, phone: String) {
        // The use case runs on Dispatchers.IO inside viewModelScope, so it is cancelled when the
        // view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            startRegistrationUseCase.execute(
                StartRegistrationUseCase.Params(regTrack, phone, registrationCallbacks)
            )
        }
    }

    private val registrationCallbacks = object : StartRegistrationUseCase.Callback {
        override fun onCallRequested(regTrack: RegTrack, result: AuthResponse) {
            statefullReporter.reportEvent(LiteRegEvent.callRequested)
            regRouter.callAction(regTrack, result)
        }

        override fun onPhoneConfirmed(regTrack: RegTrack) {
            statefullReporter.reportEvent(LiteRegEvent.phoneConfirmed)
            regRouter.showUsername(regTrack, true)
        }

        override fun onSmsSent(regTrack: RegTrack, result: AuthResponse) {
            statefullReporter.reportEvent(LiteRegEvent.smsSent)
            regRouter.smsAction(regTrack, result, true)
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            // postValue delivers the value on the main thread whichever thread calls it, which
            // matters because execute runs on an IO coroutine.
            this@PhoneNumberViewModel.isLoading.postValue(isLoading)
        }

        override fun onError(error: ErrorCode) {
            postError(error)
        }
    }
}
