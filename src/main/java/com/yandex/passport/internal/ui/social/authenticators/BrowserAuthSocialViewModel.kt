/*
 * Runs a social login in an external browser and turns the authorization code it returns into a
 * sign-in through authByCodeUseCase. startBrowserAuth stores a new random codeChallenge and
 * launches an intent from createBrowserIntent, whose start URL carries only the SHA-256 hash of
 * that value. The browser result arrives in onActivityResult under REQUEST_CODE_BROWSER_AUTH.
 * onBrowserSuccess then sends the returned code together with the raw challenge. codeChallenge is
 * the state shared by these steps, written in saveState and read back in restoreState under
 * KEY_CODE_CHALLENGE.
 */
package com.yandex.passport.internal.ui.social.authenticators

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.SocialEventReporter
import com.yandex.passport.internal.entities.AuthCode
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.base.IntentProvider
import com.yandex.passport.internal.ui.browser.BrowserHelper
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase
import com.yandex.passport.internal.util.RandomStrings
import com.yandex.passport.legacy.Sha256Encoder
import kotlinx.coroutines.launch

internal class BrowserAuthSocialViewModel(
    loginProperties: LoginProperties,
    configuration: SocialConfiguration,
    private val authByCodeUseCase: AuthorizeByCodeUseCase,
    private val clientChooser: EnvironmentClientMap,
    socialReporter: SocialEventReporter,
    savedInstanceState: Bundle?,
    isRelogin: Boolean,
    private val nativeApplication: String?
) : BaseAuthenticator(loginProperties, configuration, socialReporter, savedInstanceState, isRelogin) {
    /**
     * Raw challenge of the current browser attempt. It is null until startBrowserAuth runs, or
     * after a restore from a Bundle that lacks it.
     */
    private var codeChallenge: String? = null

    override val analyticsName = "browser_social"

    /**
     * @return browser intent for authorization
     */
    private fun createBrowserIntent(context: Context): Intent {
        val socialUrlBuilder = clientChooser.getClient(loginProperties.filter.environment)
        val code = configuration.code
        val redirectUrl = BrowserHelper.getSocialRedirectPrefix(context)
        // Relies on startBrowserAuth having set the challenge before the IntentProvider calls this
        // method; if it is still null, !! throws NullPointerException.
        val codeChallenge = codeChallenge!!

        // Only the hash goes into the URL; the raw value stays in this object and its saved state
        // until onBrowserSuccess sends it with the code.
        val authUrl = Uri.parse(
            socialUrlBuilder.socialAuthStartUrl(
                code,
                redirectUrl,
                Sha256Encoder.hashSha256(codeChallenge),
                nativeApplication
            )
        )
        return BrowserHelper.createTargetedBrowserIntent(context, authUrl)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request codes other than REQUEST_CODE_BROWSER_AUTH get only the base class handling
        // above.
        when (requestCode) {
            REQUEST_CODE_BROWSER_AUTH -> {
                // A non-OK result or a missing intent counts as a cancellation, not an error.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // An OK result must carry a data URI. The code comes from its
                    // yandex_authorization_code query parameter, which is null when that parameter
                    // is absent.
                    val resultUri = intent.data!!
                    val code = resultUri.getQueryParameter("yandex_authorization_code")
                    onBrowserSuccess(code)
                } else {
                    onCancelled()
                }
            }
        }
    }

    /**
     * Both values are checked before any network work. If either is missing, onError gets a
     * RuntimeException and nothing is launched.
     */
    private fun onBrowserSuccess(code: String?) {
        val codeChallenge = this.codeChallenge
        if (codeChallenge == null) {
            onError(RuntimeException("Code challenge null"))
            return
        }

        if (code == null) {
            onError(RuntimeException("Code null"))
            return
        }

        // Runs in viewModelScope, so the call is cancelled along with the view model; the returned
        // Result is folded into onSuccess or onError.
        viewModelScope.launch {
            authByCodeUseCase.execute(
                AuthorizeByCodeUseCase.Params(
                    authCode = AuthCode(
                        environment = loginProperties.filter.environment,
                        code = code,
                        port = 600
                    ),
                    codeChallenge = codeChallenge,
                    analyticalData = AnalyticsFromValue.socialBrowser().withFromLoginSdk(loginProperties.isFromLoginSdk())
                )
            ).fold(::onSuccess, ::onError)
        }
    }

    override fun startBrowserAuth() {
        super.startBrowserAuth()
        // A fresh challenge is made on each start and assigned before launching, so
        // createBrowserIntent can hash it.
        codeChallenge = RandomStrings.generate()

        launchIntent(
            IntentProvider(
                createIntent = ::createBrowserIntent,
                requestCode = REQUEST_CODE_BROWSER_AUTH
            )
        )
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        if (savedInstanceState != null) {
            this.codeChallenge = savedInstanceState.getString(KEY_CODE_CHALLENGE)
        }
    }

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        // A null challenge is stored as null, so after a restore onBrowserSuccess reports "Code
        // challenge null".
        outState.putString(KEY_CODE_CHALLENGE, codeChallenge)
    }

    companion object {
        private const val KEY_CODE_CHALLENGE = "code-challenge"
        private const val REQUEST_CODE_BROWSER_AUTH = 101
    }
}
