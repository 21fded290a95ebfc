/*
 * Starts binding the entered phone number to the account. It raises the progress flag, runs the
 * helper call in the view model's coroutine scope, logs the SMS-sent analytics event and passes
 * the returned pair to the router. Any exception is turned into an error code event. Progress is
 * cleared after success or failure.
 */
package com.yandex.passport.internal.ui.bind_phone.phone_number

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.PhoneReloginEvent
import com.yandex.passport.internal.ui.bind_phone.BindPhoneHelper
import com.yandex.passport.internal.ui.bind_phone.BindPhoneTrack
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import kotlinx.coroutines.launch

internal class BindPhoneNumberViewModel(
    private val bindPhoneHelper: BindPhoneHelper,
    private val domikRouter: DomikRouter,
    private val statefulReporter: DomikStatefulReporter
) : BaseDomikViewModel() {

    fun startBinding(bindPhoneTrack: BindPhoneTrack, phoneNumber: String) {
        // The value is set directly, so this must be called on the main thread; the later reset
        // uses postValue instead.
        showProgressData.value = true
        viewModelScope.launch {
            try {
                val trackAndResult = bindPhoneHelper.startBinding(bindPhoneTrack, phoneNumber)
                // Reached only when startBinding returned without throwing, so the event is never
                // logged for a failed request.
                statefulReporter.reportEvent(PhoneReloginEvent.smsSent)
                domikRouter.onBindPhoneResult(trackAndResult.first, trackAndResult.second)
            } catch (e: Exception) {
                errorCodeEvent.postValue(errors.exceptionToErrorCode(e))
            }
            // Runs after both the success path and the catch block.
            showProgressData.postValue(false)
        }
    }
}
