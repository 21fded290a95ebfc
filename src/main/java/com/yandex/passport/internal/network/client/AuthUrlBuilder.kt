/*
 * Builds the web addresses that the passport client opens for login, profile, password change,
 * restoration, social binding, Smart TV and magic-link flows, plus one form-encoded request body.
 * Each public builder starts from a base URL that UrlProvider resolves for the configured
 * environment (frontend, social or app-link), or from a caller-supplied host. It then appends a
 * path and query parameters through Android's Uri.Builder. Query keys and values are
 * percent-encoded by appendQueryParameter, while paths given to appendEncodedPath are used as
 * written. The builders share no mutable state, so they can be called independently and in any
 * order.
 */
package com.yandex.passport.internal.network.client

import android.net.Uri
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.common.ui.lang.languageOf
import com.yandex.passport.common.url.toUriOrThrow
import com.yandex.passport.common.value.DeviceId
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.MasterCredentials
import com.yandex.passport.internal.common.LanguageDomainResolver
import com.yandex.passport.internal.network.UrlProvider
import java.util.Locale

/**
 * Every dependency is read again on each call, so the UI language, device id and package name
 * reflect their values when a URL is built.
 */
@Suppress("LargeClass")
class AuthUrlBuilder(
    private val masterCredentials: MasterCredentials,
    private val environment: Environment,
    private val baseUrlDispatcher: UrlProvider,
    private val languageProvider: UiLanguageProvider,
    private val analyticsHelper: AnalyticsHelper,
    private val tldResolver: LanguageDomainResolver,
    private val applicationDetailsProvider: ApplicationDetailsProvider
) {

    /**
     * Adds lite=1 and the caller's package name as sourceapp to the frontend profile page.
     */
    fun profileUrl(): String {
        return frontendBaseUrl().toUriOrThrow().buildUpon()
            .appendEncodedPath("profile")
            .appendQueryParameter("lite", "1")
            .appendQueryParameter("sourceapp", applicationDetailsProvider.getPackageName())
            .toString()
    }

    /**
     * The language value is derived from the current UI language, and the package name is sent as
     * app_id.
     */
    fun smartTvAuthUrl(
        returnPath: String,
        showSkipButton: Boolean,
        origin: String?
    ): String {
        return frontendBaseUrl().toUriOrThrow().buildUpon()
            .appendEncodedPath("auth/smarttv")
            .appendQueryParameter("retpath", returnPath)
            .appendQueryParameter("language", languageOf(languageProvider.uiLanguage))
            .appendQueryParameter("app_id", applicationDetailsProvider.getPackageName())
            .apply {
                // skip=1 is added only when the button is wanted; otherwise the parameter is
                // absent.
                if (showSkipButton) {
                    appendQueryParameter("skip", "1")
                }
            }
            .apply {
                // A null origin leaves the parameter out entirely.
                if (origin != null) {
                    appendQueryParameter("origin", origin)
                }
            }
            .toString()
    }

    /**
     * Builds the url that starts in-app authorization.
     */
    fun authzInAppUrl(
        returnPath: String,
        applicationName: String,
        codeChallenge: String,
        codeValue: String?
    ): String {
        // S256 tells the server that codeChallenge is the base64url SHA-256 of a PKCE verifier, so
        // callers must derive it that way.
        return socialBaseUrl().toUriOrThrow().buildUpon()
            .appendEncodedPath("broker2/authz_in_app/start")
            .appendQueryParameter("application_name", applicationName)
            .appendQueryParameter("code_challenge", codeChallenge)
            .appendQueryParameter("code_challenge_method", "S256")
            .appendQueryParameter("consumer", applicationDetailsProvider.getPackageName())
            .appendQueryParameter("passthrough_errors", "UserDeniedError")
            .appendQueryParameter("retpath", returnPath)
            .appendQueryParameter("place", "query")
            .appendQueryParameter("display", "touch")
            .apply {
                // yandex_auth_code is appended only when the caller already holds a code value.
                if (codeValue != null) {
                    appendQueryParameter("yandex_auth_code", codeValue)
                }
            }
            .toString()
    }

    /**
     * bind=1 marks this social broker start as linking a provider to the account identified by
     * yandex_token.
     */
    fun socialBindUrl(
        socialProvider: String,
        returnPath: String,
        oauthToken: String?
    ): String {
        return socialBaseUrl().toUriOrThrow().buildUpon()
            .appendEncodedPath("broker2/start")
            .appendQueryParameter("bind", "1")
            .appendQueryParameter("yandex_token", oauthToken)
            .appendQueryParameter("consumer", applicationDetailsProvider.getPackageName())
            .appendQueryParameter("provider", socialProvider)
            .appendQueryParameter("retpath", returnPath)
            .appendQueryParameter("place", "query")
            .appendQueryParameter("display", "touch")
            .appendQueryParameter("passthrough_errors", "UserDeniedError")
            .toString()
    }

    /**
     * Same request as socialBindUrl, with the PKCE challenge pair added before passthrough_errors.
     */
    fun socialBindWithPkceUrl(
        socialProvider: String,
        returnPath: String,
        oauthToken: String?,
        codeChallenge: String
    ): String {
        return socialBaseUrl().toUriOrThrow().buildUpon()
            .appendEncodedPath("broker2/start")
            .appendQueryParameter("bind", "1")
            .appendQueryParameter("yandex_token", oauthToken)
            .appendQueryParameter("consumer", applicationDetailsProvider.getPackageName())
            .appendQueryParameter("provider", socialProvider)
            .appendQueryParameter("retpath", returnPath)
            .appendQueryParameter("place", "query")
            .appendQueryParameter("display", "touch")
            .appendQueryParameter("code_challenge", codeChallenge)
            .appendQueryParameter("code_challenge_method", "S256")
            .appendQueryParameter("passthrough_errors", "UserDeniedError")
            .toString()
    }

    /**
     * Unlike the other social starts, this one goes to the frontend host rather than the social
     * broker, and it carries a PKCE challenge.
     */
    fun socialAuthStartUrl(
        socialProvider: String,
        returnPath: String,
        codeChallenge: String,
        nativeApplication: String?
    ): String {
        return frontendBaseUrl().toUriOrThrow().buildUpon()
            .appendEncodedPath("auth/social/start")
            .appendQueryParameter("consumer", applicationDetailsProvider.getPackageName())
            .appendQueryParameter("provider", socialProvider)
            .appendQueryParameter("retpath", returnPath)
            .appendQueryParameter("code_challenge", codeChallenge)
            .appendQueryParameter("place", "query")
            .appendQueryParameter("display", "touch")
            .appendQueryParameter("code_challenge_method", "S256")
            .appendQueryParameter("passthrough_errors", "UserDeniedError")
            .apply {
                // device_id is sent only when analytics has one, and it is passed through
                // DeviceId.from first; application is sent only for a native application.
                analyticsHelper.deviceId?.let { appendQueryParameter("device_id", DeviceId.from(it).value) }
                nativeApplication?.let { appendQueryParameter("application", it) }
            }
            .toString()
    }

    fun passwordUrl(): String {
        return frontendBaseUrl().toUriOrThrow().buildUpon()
            .appendEncodedPath("profile/password")
            .appendQueryParameter("retpath", closeWebViewUrl().toString())
            .toString()
    }

    fun authUrl(trackId: String, returnPath: String): String {
        return frontendBaseUrl().toUriOrThrow().buildUpon()
            .appendEncodedPath("auth")
            .appendQueryParameter("track_id", trackId)
            .appendQueryParameter("retpath", returnPath)
            .toString()
    }

    /**
     * Returns a Uri rather than a String, and lets the caller pick a top-level domain for the
     * frontend host; the default null is passed straight to getFrontendUrl.
     */
    fun sessionUrl(trackId: String, tld: String? = null): Uri {
        return baseUrlDispatcher.getFrontendUrl(environment, tld).toUriOrThrow().buildUpon()
            .appendEncodedPath("auth/session")
            .appendQueryParameter("track_id", trackId)
            .build()
    }

    /**
     * The host string is parsed with Uri.parse instead of toUriOrThrow, so it should already be a
     * complete base URL with a scheme.
     */
    fun sessionUrlForHost(trackId: String, host: String): Uri {
        return Uri.parse(host).buildUpon()
            .appendEncodedPath("auth/session")
            .appendQueryParameter("track_id", trackId)
            .build()
    }

    /**
     * extraParams are appended after the fixed parameters. Uri.Builder appends rather than
     * replaces, so a key such as retpath in the map produces a second retpath entry.
     */
    fun socialUrlWithParams(
        socialProvider: String,
        returnPath: String,
        scope: String?,
        extraParams: Map<String, String>?
    ): String {
        return socialBaseUrl().toUriOrThrow().buildUpon()
            .appendEncodedPath("broker2/start")
            .appendQueryParameter("consumer", applicationDetailsProvider.getPackageName())
            .appendQueryParameter("provider", socialProvider)
            .appendQueryParameter("retpath", returnPath)
            .appendQueryParameter("place", "query")
            .appendQueryParameter("display", "touch")
            .appendQueryParameter("scope", scope)
            .appendQueryParameter("passthrough_errors", "UserDeniedError")
            .apply {
                // Map iteration order decides the order of the extra parameters in the query.
                extraParams?.forEach { (key: String, value: String) ->
                    appendQueryParameter(key, value)
                }
            }
            .toString()
    }

    /**
     * The provider's own token travels as provider_token, and the account token travels as token.
     */
    fun bindByTokenUrl(
        application: String,
        returnPath: Uri,
        socialProvider: String,
        socialToken: String,
        oauthToken: String?
    ): String {
        return socialBaseUrl().toUriOrThrow().buildUpon()
            .appendEncodedPath("broker2/bind_by_token")
            .appendQueryParameter("consumer", applicationDetailsProvider.getPackageName())
            .appendQueryParameter("application", application)
            .appendQueryParameter("retpath", returnPath.toString())
            .appendQueryParameter("provider", socialProvider)
            .appendQueryParameter("provider_token", socialToken)
            .appendQueryParameter("token", oauthToken)
            .appendQueryParameter("place", "query")
            .appendQueryParameter("display", "touch")
            .appendQueryParameter("passthrough_errors", "UserDeniedError")
            .toString()
    }

    /**
     * Uri.Builder serves here only as a form encoder: the query of the built Uri is turned into
     * UTF-8 bytes in the form provider_token=…&client_id=…&client_secret=…, ready for a request
     * body.
     */
    fun providerTokenBody(socialToken: String): ByteArray {
        return Uri.Builder()
            .appendQueryParameter("provider_token", socialToken)
            .appendQueryParameter("client_id", masterCredentials.getClientId())
            .appendQueryParameter("client_secret", masterCredentials.getClientSecret()).build().query
            ?.toByteArray(Charsets.UTF_8)
            ?: throw IllegalStateException("empty query")
    }

    /**
     * applicationClientId is sent as application, and device_id is added only when analytics
     * provides one.
     */
    fun nativeSocialStartUrl(
        socialProvider: String,
        returnPath: String,
        applicationClientId: String
    ): String {
        return frontendBaseUrl().toUriOrThrow().buildUpon()
            .appendEncodedPath("auth/social/native_start")
            .appendQueryParameter("consumer", applicationDetailsProvider.getPackageName())
            .appendQueryParameter("provider", socialProvider)
            .appendQueryParameter("application", applicationClientId)
            .appendQueryParameter("retpath", returnPath)
            .appendQueryParameter("place", "query")
            .appendQueryParameter("display", "touch")
            .apply {
                analyticsHelper.deviceId?.let { appendQueryParameter("device_id", DeviceId.from(it).value) }
            }
            .toString()
    }

    /**
     * Shared with passwordUrl, which embeds this address as its return target.
     */
    fun closeWebViewUrl(): Uri {
        return frontendBaseUrl().toUriOrThrow().buildUpon()
            .appendEncodedPath("closewebview")
            .build()
    }

    /**
     * appendPath encodes each segment separately, so a package name such as com.example.app stays
     * one segment. The result has the form
     * base/magic-link/com.example.app/finish?language=…&D=deviceId.
     */
    fun magicLinkFinishUrl(clientId: String, deviceId: String): String {
        return appLinkBaseUrl(clientId).toUriOrThrow().buildUpon()
            .appendPath("magic-link")
            .appendPath(applicationDetailsProvider.getPackageName())
            .appendPath("finish")
            .appendQueryParameter("language", languageOf(languageProvider.uiLanguage))
            .appendQueryParameter("D", deviceId)
            .toString()
    }

    /**
     * A null type yields the bare profile page with no query.
     */
    fun profileUrlWithType(type: String?): String {
        return frontendBaseUrl().toUriOrThrow().buildUpon()
            .appendEncodedPath("profile")
            .apply {
                type?.let { appendQueryParameter("type", it) }
            }
            .toString()
    }

    /**
     * Same frontend path as socialAuthStartUrl, but with no PKCE challenge and no device_id.
     */
    fun nativeSocialAuthUrl(
        socialProvider: String,
        returnPath: Uri,
        nativeApplication: String?
    ): String {
        return frontendBaseUrl().toUriOrThrow().buildUpon()
            .appendEncodedPath("auth/social/start")
            .appendQueryParameter("consumer", applicationDetailsProvider.getPackageName())
            .appendQueryParameter("provider", socialProvider)
            .appendQueryParameter("retpath", returnPath.toString())
            .appendQueryParameter("place", "query")
            .appendQueryParameter("display", "touch")
            .appendQueryParameter("passthrough_errors", "UserDeniedError")
            .apply {
                nativeApplication?.let { appendQueryParameter("application", nativeApplication) }
            }
            .toString()
    }

    /**
     * Carries both a forward and a back target, but no track_id.
     */
    fun authUrlWithBackPath(returnPath: String, backPath: String): String {
        return frontendBaseUrl().toUriOrThrow().buildUpon()
            .appendEncodedPath("auth")
            .appendQueryParameter("retpath", returnPath)
            .appendQueryParameter("backpath", backPath)
            .toString()
    }

    /**
     * The package name is sent twice, under gps_package_name and app_id.
     */
    fun restorationUrl(login: String?, returnPath: Uri): String {
        return frontendBaseUrl().toUriOrThrow().buildUpon()
            .appendEncodedPath("restoration")
            .appendQueryParameter("gps_package_name", applicationDetailsProvider.getPackageName())
            .appendQueryParameter("app_id", applicationDetailsProvider.getPackageName())
            .appendQueryParameter("retpath", returnPath.toString())
            .apply {
                // isNullOrBlank smart-casts login to non-null inside the branch; null, empty or
                // whitespace-only logins such as "  " are omitted.
                if (!login.isNullOrBlank()) {
                    appendQueryParameter("login", login)
                }
            }
            .toString()
    }

    /**
     * Unlike the other base-URL helpers, the app-link base also depends on the client id.
     */
    private fun appLinkBaseUrl(clientId: String): String {
        return baseUrlDispatcher.getAppLinkUrl(environment, clientId)
    }

    /**
     * Resolves the frontend base URL with no top-level-domain override, unlike sessionUrl.
     */
    private fun frontendBaseUrl(): String {
        return baseUrlDispatcher.getFrontendUrl(environment)
    }

    /**
     * Social base URL used by the broker2 builders.
     */
    private fun socialBaseUrl(): String {
        return baseUrlDispatcher.getSocialUrl(environment)
    }

    /**
     * Delegates to getYandexUrl, which takes no environment, unlike the base-URL helpers.
     */
    fun getUserAgent(): String {
        return baseUrlDispatcher.getYandexUrl()
    }

    /**
     * This is the only method that uses tldResolver; it maps a locale to a domain without building
     * a URL.
     */
    fun localeTld(locale: Locale): String {
        return tldResolver.getDomainForLocale(locale)
    }
}
