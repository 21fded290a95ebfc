/*
 * Backs the captcha step of password login: it loads the captcha image and retries password
 * authorization, exposing the image and any new captcha URL as LiveData. authorizeByPassword runs
 * DomikLoginHelper in viewModelScope, sends success on through DomikRouter3 and failures to
 * processAuthorizeError. That method turns ErrorCodeException into a new captcha URL,
 * CodedNetworkException into the TOTP screen, and anything else into the error LiveData and
 * analytics. loadCaptcha starts a network bitmap request and passes its canceller to the base
 * model's addCanceller; both paths set loading when they start and clear it when they end.
 */
package com.yandex.passport.internal.ui.domik.captcha

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.TotpAuthEvent
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.network.exception.CodedNetworkException
import com.yandex.passport.internal.network.exception.ErrorCodeException
import com.yandex.passport.internal.network.requester.BitmapRequester
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.DomikRouter3
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import logging.LegacyLogger
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger

internal class CaptchaViewModel(
    private val domikLoginHelper: DomikLoginHelper,
    private val imageLoadingClient: BitmapRequester,
    private val eventReporter: AnalyticsReporter,
    private val domikRouter: DomikRouter3,
    private val authRouter: DomikRouter,
    private val statefullReporter: DomikStatefulReporter
) : BaseDomikViewModel() {

    private val captchaBitmapData = MutableLiveData<Bitmap>()
    /**
     * Read-only view of captchaBitmapData for observers.
     */
    val captchaBitmap: LiveData<Bitmap> = captchaBitmapData

    private val captchaUrlData = MutableLiveData<String>()
    /**
     * Set by processAuthorizeError whenever a failure carries an ErrorCodeException, using its
     * errorCode as the URL.
     */
    val captchaUrl: LiveData<String> = captchaUrlData

    private fun onCaptchaLoaded(image: Bitmap) {
        captchaBitmapData.o(image)
        loading.postValue(false)
    }

    private fun onCaptchaLoadError(e: Throwable?) {
        if (e != null) {
            LegacyLogger.d("Error download captcha", e)
            // A null throwable posts no error and only clears loading.
            errorCodeData.o(errors.exceptionToErrorCode(e))
        }
        loading.postValue(false)
    }

    private fun processAuthorizeError(
        authTrack: AuthTrack,
        e: Throwable,
        captchaShown: Boolean
    ) {
        if (Logger.isEnabled()) {
            Logger.log(
                LogLevel.DEBUG,
                "processAuthorizeByPasswordError",
                e.toString()
            )
        }

        val error = errors.exceptionToErrorCode(e)
        if (e is ErrorCodeException) {
            // The captcha.required error is posted only when no captcha was shown yet; once one is
            // on screen, a further failure just replaces the URL.
            if (!captchaShown) {
                errorCodeData.postValue(ErrorCode("captcha.required"))
            }
            captchaUrlData.postValue(e.errorCode)
        } else if (e is CodedNetworkException) {
            // Reports totpRequired before routing to the TOTP screen with the same track.
            statefullReporter.reportEvent(TotpAuthEvent.totpRequired)
            authRouter.showTotpScreen(authTrack)
        } else {
            // Only this branch reports to analytics; the captcha and TOTP branches do not.
            errorCodeData.postValue(error)
            eventReporter.reportEventError(error)
        }
    }

    fun authorizeByPassword(
        authTrack: AuthTrack,
        password: String,
        captchaShown: Boolean
    ) {
        // Set before the coroutine starts and cleared after either branch, including after
        // navigating to the TOTP screen.
        loading.postValue(true)
        viewModelScope.launch {
            val result = domikLoginHelper.authorizeByPassword(authTrack, password)
            result.onSuccess { domikResult ->
                statefullReporter.reportEvent(TotpAuthEvent.authSuccess)
                domikRouter.onAuthTrackWithResult(
                    authTrack,
                    domikResult
                )
            }
            result.onFailure { e ->
                processAuthorizeError(
                    authTrack,
                    e,
                    captchaShown
                )
            }
            loading.postValue(false)
        }
    }

    /**
     * Loading is cleared later by onCaptchaLoaded or onCaptchaLoadError, not here.
     */
    fun loadCaptcha(captchaImageUrl: String) {
        loading.postValue(true)
        val canceller = imageLoadingClient.loadBitmapFromNetwork(captchaImageUrl)
            .c()
            .q(
                { image ->
                    onCaptchaLoaded(
                        image
                    )
                }
            ) { throwable ->
                onCaptchaLoadError(
                    throwable
                )
            }
        addCanceller(canceller)
    }
}
