/*
 * Handles the SMS step of phone binding as the fragment's verification-code listener. Both
 * resending and verifying run on the IO dispatcher and toggle progress with postValue, because the
 * work runs off the main thread. Failures are turned into error code events and logged when
 * logging is on. A resend publishes its AuthResponse through resultEvent. A successful verify logs
 * the bind event and moves the router forward with the same track.
 */
package com.yandex.passport.internal.ui.bind_phone.sms

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.ReloginBindEvent
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.ui.bind_phone.BindPhoneHelper
import com.yandex.passport.internal.ui.bind_phone.BindPhoneTrack
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.common.BaseDomikFragment
import com.yandex.passport.internal.ui.util.SingleEventLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger

internal class BindPhoneSmsViewModel(
    private val bindPhoneHelper: BindPhoneHelper,
    private val domikRouter: DomikRouter,
    private val statefulReporter: DomikStatefulReporter
) : BaseDomikViewModel(), BaseDomikFragment.VerificationCodeListener<BindPhoneTrack> {
    override fun getResultEvent() = resultEvent
    /**
     * Exposed through getResultEvent. It receives the response of each successful resend.
     */
    private val resultEvent = SingleEventLiveData<AuthResponse>()

    override fun resendSms(bindPhoneTrack: BindPhoneTrack?) {
        showProgressData.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The interface allows a null track. The !! throws inside the try, so a null track
                // becomes an error code event instead of a crash.
                resultEvent.postValue(bindPhoneHelper.resendSms(bindPhoneTrack!!))
            } catch (e: Throwable) {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.ERROR, "Resend sms error:", "", e)
                }
                errorCodeEvent.postValue(errors.exceptionToErrorCode(e))
            }
            // Posted after the try block, so progress is cleared whether the resend succeeded or
            // failed.
            showProgressData.postValue(false)
        }
    }

    override fun verifySms(bindPhoneTrack: BindPhoneTrack?, code: String) {
        showProgressData.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // If submitCode throws, both the success event and the routing are skipped.
                bindPhoneHelper.submitCode(bindPhoneTrack!!, code)
                statefulReporter.reportEvent(ReloginBindEvent.successBind)
                // The track is smart-cast to non-null after the !! above. The router receives the
                // same track object that was passed in.
                domikRouter.onBindPhoneTrack(bindPhoneTrack)
            } catch (e: Throwable) {
                errorCodeEvent.postValue(errors.exceptionToErrorCode(e))
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.ERROR, "Verify sms error:", "", e)
                }
            }
            showProgressData.postValue(false)
        }
    }
}
