/*
 * Chooses the address of each service the client talks to, per environment. Backend, app-link,
 * frontend, social and web-AM addresses are each resolved in the same order: an explicit entry in
 * the properties' override map, then the first flag value that forms a valid URL, then a built-in
 * default from the private template helpers. The close-web-view address is derived from the
 * frontend address, and the user-id and main-site addresses are fixed.
 */
package com.yandex.passport.internal.network

import com.yandex.passport.api.ClientOrigin
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags2
import com.yandex.passport.internal.properties.PassportProperties

class UrlProviderImpl(
    private val properties: PassportProperties,
    private val flagRepository: CompositeFlagResolver
) : UrlProvider {

    /**
     * Read once at construction and keyed by origin and environment, so an entry wins over flags
     * and defaults for that pair only.
     */
    private val urlOverrides = properties.urlOverrides

    /**
     * Returns the same fixed address for every environment; the environment argument is not read.
     */
    override fun getUserIdUrl(environment: Environment): CommonUrl =
        CommonUrl("https://yandex.ru/user-id")

    override fun getBackendUrl(environment: Environment): CommonUrl {
        val flag = FeatureFlags2.Urls.backendFlag()
        return urlOverrides[ClientOrigin.BACKEND to environment]
            ?: flagRepository
                .resolve(flag)
                .firstNotNullOfOrNull { origin ->
                    val url = if (origin.startsWith("http")) {
                        CommonUrl(origin)
                    } else {
                        CommonUrl("https://$origin")
                    }
                    if (CommonUrl.isValidUrl(url.urlString)) url else null
                }
            ?: CommonUrl(backendUrl(environment))
    }

    override fun getAppLinkUrl(environment: Environment, clientId: String): CommonUrl {
        val flag = FeatureFlags2.Urls.appLinkFlag()

        return urlOverrides[ClientOrigin.APP_LINK to environment]
            ?: flagRepository
                .resolve(flag)
                .firstNotNullOfOrNull { origin ->
                    val url = if (origin.startsWith("http")) {
                        CommonUrl(origin)
                    } else {
                        CommonUrl("https://$origin")
                    }
                    if (CommonUrl.isValidUrl(url.urlString)) url else null
                }
            ?: CommonUrl(String.format(appLinkUrlTemplate(environment), clientId))
    }

    override fun frontendUrl(environment: Environment, tld: String?): CommonUrl {
        val flag = FeatureFlags2.Urls.frontendFlag()

        // A null tld falls back to "ru" only on the default path; overrides and flag values are
        // returned without any tld applied.
        return urlOverrides[ClientOrigin.FRONTEND to environment]
            ?: flagRepository
                .resolve(flag)
                .firstNotNullOfOrNull { origin ->
                    val url = if (origin.startsWith("http")) {
                        CommonUrl(origin)
                    } else {
                        CommonUrl("https://$origin")
                    }
                    if (CommonUrl.isValidUrl(url.urlString)) url else null
                }
            ?: buildFrontendUrl(environment, tld ?: "ru")
    }

    override fun getSocialUrl(environment: Environment): CommonUrl {
        val flag = FeatureFlags2.Urls.socialFlag()

        // The default always uses the "ru" domain, whatever the environment.
        return urlOverrides[ClientOrigin.SOCIAL to environment]
            ?: flagRepository
                .resolve(flag)
                .firstNotNullOfOrNull { origin ->
                    val url = if (origin.startsWith("http")) {
                        CommonUrl(origin)
                    } else {
                        CommonUrl("https://$origin")
                    }
                    if (CommonUrl.isValidUrl(url.urlString)) url else null
                }
            ?: CommonUrl(String.format(socialUrlTemplate(environment), "ru"))
    }

    override fun getCloseWebViewUrl(environment: Environment): CommonUrl {
        val uri = frontendUrl(environment)
            .toUri()
            .buildUpon()
            .appendEncodedPath(CLOSE_WEB_VIEW_URI_SUFFIX)
            .build()

        return CommonUrl.fromUri(uri)
    }

    override fun getYandexUrl(): CommonUrl {
        // Not tied to an environment, so no override or flag applies.
        return CommonUrl(String.format(YANDEX_URL_TEMPLATE, "ru"))
    }

    override fun getWebAmUrl(environment: Environment): CommonUrl {
        val flag = FeatureFlags2.Urls.webAmFlag()

        // The default comes from buildWebAmUrl, which itself prefers properties.webAmUrl before
        // the template.
        return urlOverrides[ClientOrigin.WEBAM to environment]
            ?: flagRepository
                .resolve(flag)
                .firstNotNullOfOrNull { origin ->
                    val url = if (origin.startsWith("http")) {
                        CommonUrl(origin)
                    } else {
                        CommonUrl("https://$origin")
                    }
                    if (CommonUrl.isValidUrl(url.urlString)) url else null
                }
            ?: CommonUrl(buildWebAmUrl(environment))
    }

    /**
     * TEAM and TEAM_TESTING get an empty template, so the default app-link path formats to an
     * empty string. Any environment not listed throws IllegalStateException.
     */
    private fun appLinkUrlTemplate(environment: Environment) = when (environment) {
        Environment.PRODUCTION -> "https://yx%s.oauth.yandex.ru"
        Environment.TESTING -> "https://yx%s.oauth-test.yandex.ru"
        Environment.RC -> "https://yx%s.oauth-rc.yandex.ru"
        Environment.TEAM, Environment.TEAM_TESTING -> ""
        else -> throw IllegalStateException("Unknown environment $environment")
    }

    private fun backendUrl(environment: Environment) = when (environment) {
        Environment.PRODUCTION -> {
            val overriden = properties.backendHost
            if (overriden.isNullOrBlank()) {
                "https://mobileproxy.passport.yandex.net"
            } else {
                "https://${properties.backendHost}"
            }
        }
        Environment.TESTING -> "https://mobileproxy-test.passport.yandex.net"
        Environment.RC -> "https://mobileproxy-rc.passport.yandex.net"
        Environment.TEAM -> "https://mobileproxy-yateam.passport.yandex.net"
        Environment.TEAM_TESTING -> "https://mobileproxy-yateam-test.passport.yandex.net"
        else -> throw IllegalStateException("Unknown environment: $environment")
    }

    /**
     * The TEAM hosts contain no %s, so String.format ignores the tld argument for them.
     */
    private fun frontendUrlTemplate(environment: Environment): String = when (environment) {
        Environment.PRODUCTION -> "https://passport.yandex.%s"
        Environment.TESTING -> "https://passport-test.yandex.%s"
        Environment.RC -> "https://passport-rc.yandex.%s"
        Environment.TEAM -> "https://passport.yandex-team.ru"
        Environment.TEAM_TESTING -> "https://passport-test.yandex-team.ru"
        else -> throw IllegalStateException("Unknown environment $environment")
    }

    private fun socialUrlTemplate(environment: Environment) = when (environment) {
        // RC shares the production host here, unlike the backend and frontend templates.
        Environment.PRODUCTION, Environment.RC -> "https://social.yandex.%s"
        Environment.TESTING -> "https://social-test.yandex.%s"
        Environment.TEAM, Environment.TEAM_TESTING -> ""
        else -> throw IllegalStateException("Unknown environment $environment")
    }

    /**
     * TEAM environments reuse the public frontend templates rather than the team hosts that
     * frontendUrlTemplate gives them.
     */
    private fun webAmUrlTemplate(environment: Environment) = when (environment) {
        Environment.PRODUCTION -> FRONTEND_PROD_URL_TEMPLATE
        Environment.TESTING -> FRONTEND_TEST_URL_TEMPLATE
        Environment.RC -> FRONTEND_RC_URL_TEMPLATE
        Environment.TEAM -> FRONTEND_PROD_URL_TEMPLATE
        Environment.TEAM_TESTING -> FRONTEND_TEST_URL_TEMPLATE
        else -> throw IllegalStateException("Unknown environment $environment")
    }

    private fun buildWebAmUrl(environment: Environment): String {
        val webAmUrlOverride = properties.webAmUrl
        return when {
            webAmUrlOverride != null -> if (webAmUrlOverride.contains("://")) {
                webAmUrlOverride
            } else {
                "https://$webAmUrlOverride"
            }
            else -> String.format(webAmUrlTemplate(environment), "ru") + "/am"
        }
    }

    private fun buildFrontendUrl(environment: Environment, tld: String): CommonUrl {
        val template = frontendUrlTemplate(environment)
        return CommonUrl(
            String.format(template, tld)
        )
    }

    /**
     * These frontend templates are used only by webAmUrlTemplate; frontendUrlTemplate repeats the
     * same strings inline.
     */
    companion object {
        private const val FRONTEND_PROD_URL_TEMPLATE = "https://passport.yandex.%s"
        private const val FRONTEND_RC_URL_TEMPLATE = "https://passport-rc.yandex.%s"
        private const val FRONTEND_TEST_URL_TEMPLATE = "https://passport-test.yandex.%s"

        private const val YANDEX_URL_TEMPLATE = "https://yandex.%s"

        private const val CLOSE_WEB_VIEW_URI_SUFFIX = "closewebview"
    }
}
