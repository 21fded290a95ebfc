/*
 * Signs in through a social network inside WebViewActivity. On first init it asks the fragment to
 * launch the social-auth web case. A successful result carries a cookie, which authByCookieUseCase
 * exchanges for an account in viewModelScope. Success goes to onAuthorized and failure to onError.
 * A cancelled result calls onStartAuth, whose posted loading value makes the fragment go back.
 */
package com.yandex.passport.internal.ui.social.authenticators

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.SocialEventReporter
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.ui.base.IntentProvider
import com.yandex.passport.internal.ui.domik.DomikTrack
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.ui.webview.webcases.SocialAuthWebCase
import com.yandex.passport.internal.ui.webview.webcases.WebCase2
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * ViewModel to authenticate via a social network in WebView.
 */
class WebViewAuthSocialViewModel(
    private val track: DomikTrack,
    configuration: SocialConfiguration,
    private val authByCookieUseCase: AuthByCookieUseCase,
    socialReporter: SocialEventReporter,
    savedInstanceState: Bundle?,
    isRelogin: Boolean,
    private val nativeApplication: String?
) : BaseAuthenticator(
    track.loginProperties,
    configuration,
    socialReporter,
    savedInstanceState,
    isRelogin
) {

    override val authMethod: String
        get() = "webview_social"

    override fun onInit() {
        super.onInit()
        // The intent is built lazily from the fragment's Context; this also keeps createIntent
        // from running while the superclass is still constructing.
        onShowActivity(IntentProvider({ createIntent(it) }, REQUEST_CODE))
    }

    private fun createIntent(context: Context): Intent {
        // The WebView runs against the environment of the login filter.
        val environment = loginProperties.filter.environment
        return WebViewActivity.createIntent(
            environment,
            context,
            loginProperties.theme,
            WebCase2.SOCIAL_AUTH,
            SocialAuthWebCase.createParams(configuration, nativeApplication)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are only reported by the superclass.
        if (requestCode == REQUEST_CODE) {
            // RESULT_OK without data, and any result code other than OK or CANCELED, fall through
            // with no effect.
            if (resultCode == RESULT_OK && data != null) {
                onWebSuccess(Cookie.fromIntent(data))
            } else if (resultCode == RESULT_CANCELED) {
                onStartAuth()
            }
        }
    }

    private fun onWebSuccess(cookie: Cookie) {
        // The coroutine is cancelled if the view model is cleared before the exchange finishes.
        viewModelScope.launch {
            val result = authByCookieUseCase(
                AuthByCookieUseCase.AuthByCookieParams(
                    cookie,
                    AnalyticsFromValue.fromSocial()
                        .withProperties(loginProperties.passportProperties),
                    track.trackId
                )
            )
            // A successful exchange goes through BaseAuthenticator.onAuthorized for reporting and
            // delivery.
            result.getOrNull()?.let {
                onAuthorized(it)
            }
            // A failure is reported and mapped to an error by onError.
            result.exceptionOrNull()?.let {
                onError(it)
            }
        }
    }

    companion object {
        /**
         * Used both for launching the WebView and for matching its result.
         */
        private const val REQUEST_CODE = 100
    }

}
