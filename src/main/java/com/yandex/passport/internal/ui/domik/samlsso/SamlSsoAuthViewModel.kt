/*
 * Runs SAML SSO sign-in in steps that must happen in order. loadAuthUrl adds redirect_url to the
 * given URL and publishes a targeted-browser IntentProvider. For that request code,
 * onActivityResult reads track_id from the returned URI. startAuth then builds the passport auth
 * URI, stores it with a new AuthTrack and publishes AuthUri. Finally onAuthFinished takes cookies
 * from the stored URI and signs in by cookie. Success goes to SamlSsoAuthListener, and each
 * failure is published on authResultData as a SamlSsoAuthState.Failure.
 */
package com.yandex.passport.internal.ui.domik.samlsso

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.base.IntentProvider
import com.yandex.passport.internal.ui.browser.BrowserHelper
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.samlsso.SamlSsoAuthState.AuthUri
import com.yandex.passport.internal.ui.domik.samlsso.SamlSsoAuthState.BrowserAuthFailed
import com.yandex.passport.internal.ui.domik.samlsso.SamlSsoAuthState.MalformedUrl
import com.yandex.passport.internal.ui.domik.samlsso.SamlSsoAuthState.PassportSideAuthFailed
import com.yandex.passport.internal.ui.domik.samlsso.SamlSsoAuthState.TrackIdMissing
import com.yandex.passport.internal.ui.util.SingleEventLiveData
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.internal.util.UrlUtils
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger

internal class SamlSsoAuthViewModel(
    private val loginProperties: LoginProperties,
    contextUtils: LocaleProvider,
    private val clientChooser: EnvironmentClientMap,
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val samlSsoAuthListener: SamlSsoAuthListener,
) : BaseDomikViewModel() {
    val browserIntentData = SingleEventLiveData<IntentProvider>()
    val authResultData = SingleEventLiveData<SamlSsoAuthState>()

    val environment: Environment get() = loginProperties.filter.environment

    /**
     * Set only by startAuth, like currentTrack, so onAuthFinished depends on a successful
     * onActivityResult having run first.
     */
    private var authUri: Uri? = null
    private val locale = contextUtils.locale
    private var currentTrack: AuthTrack? = null

    /**
     * Авторизовывает пользователя по Cookie
     */
    private fun authorizeByCookie(track: AuthTrack?, cookie: Cookie) {
        // Loading is raised before the coroutine and cleared after either outcome, so it spans the
        // whole cookie exchange. Any exception from the use case, whatever its cause, becomes
        // PassportSideAuthFailed.
        isLoading.value = true
        viewModelScope.launch {
            val result = authByCookieUseCase.execute(
                AuthByCookieUseCase.Params(
                    cookie = cookie,
                    fromValue = AnalyticsFromValue.samlSsoAuth,
                    trackId = track?.trackId,
                )
            )
            result.onSuccess {
                samlSsoAuthListener.onAuthorized(track, it)
            }
            if (result.exceptionOrNull() != null) {
                authResultData.value = PassportSideAuthFailed
            }
            isLoading.value = false
        }
    }

    private fun startAuth(trackId: String) {
        val host = clientChooser.getFrontendClient(environment).passportAuthUrl(trackId)
        // keep_track=1 is appended to the passport auth URL for this track; for example, a URL
        // with no query ends in "?keep_track=1".
        val uri = host
            .buildUpon()
            .appendQueryParameter("keep_track", "1")
            .build()
        authUri = uri
        // The track is rebuilt from the login properties and tagged with the trackId from the
        // browser result, so the later cookie sign-in sends that track id.
        currentTrack = AuthTrack.create(loginProperties).withTrackId(trackId)
        authResultData.value = AuthUri(uri)
    }

    private fun createBrowserIntentResult(context: Context, authUri: Uri): IntentProvider {
        return IntentProvider({ childContext ->
            BrowserHelper.createTargetedBrowserIntent(
                context,
                authUri
            )
        }, REQUEST_CODE_PASSWORD)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Other request codes are ignored. For this code, a non-OK result or a null intent
            // gives BrowserAuthFailed. An OK result whose data has no URI, or no track_id, gives
            // TrackIdMissing.
            REQUEST_CODE_PASSWORD -> if (resultCode == Activity.RESULT_OK && data != null) {
                val uri = data.data
                val trackId = uri?.getQueryParameter(TRACK_ID_KEY)

                if (trackId != null) {
                    startAuth(trackId)
                } else {
                    authResultData.value = TrackIdMissing
                }
            } else {
                authResultData.value = BrowserAuthFailed
            }
        }
    }

    fun onAuthFinished(url: String, returnUrl: String) {
        // Cookies come from the stored authUri, and url appears only in the log message. If
        // parsing yields null, the method returns without publishing any state.
        val authUrlCookies = UrlUtils.getCookies(authUri.toString())
        if (authUrlCookies == null) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "Cookies parse error, url: $url")
            }
            return
        }

        val authCookie = Cookie.create(environment, returnUrl, authUrlCookies)
        authorizeByCookie(currentTrack, authCookie)
    }

    fun loadAuthUrl(context: Context, authUrl: String) {
        // If building the URL throws, MalformedUrl carries the original string (reason "<authUrl>
        // malformed") and no browser intent is published.
        val socialAuthUri = try {
            Uri.parse(authUrl)
                .buildUpon()
                .appendQueryParameter("redirect_url", BrowserHelper.getSocialRedirectPrefix(context))
                .build()
        } catch (e: UnsupportedOperationException) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "can't create auth url", e)
            }
            authResultData.value = MalformedUrl(authUrl)
            return
        }
        browserIntentData.value = createBrowserIntentResult(context, socialAuthUri)
    }

    companion object {
        private const val TRACK_ID_KEY = "track_id"

        /**
         * Request code carried by the browser IntentProvider and matched in onActivityResult.
         */
        private const val REQUEST_CODE_PASSWORD = 1505
    }
}
