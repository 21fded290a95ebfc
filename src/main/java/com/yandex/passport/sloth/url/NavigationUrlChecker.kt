/*
 * Classifies a URL the web view wants to open into one of the five UrlAction values, which
 * UrlProcessor then maps to a UrlResult. resolve runs the private predicates in a fixed order, and
 * the first match wins: external pages, then restoration pages, then redirect commands via
 * RedirectChecker, then the blocking rules, with ALLOWED as the fallback. The domain regexes in
 * the companion object are shared by these predicates. They are matched against the lowercased
 * value of CommonUrl.getUserInfo.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.sloth.data.AuthAction
import com.yandex.passport.sloth.dependencies.EulaUrlChecker
import java.util.Locale

class NavigationUrlChecker(
    private val eulaUrlChecker: EulaUrlChecker,
    private val redirectChecker: RedirectChecker
) {
    enum class UrlAction {
        ALLOWED,
        REDIRECT_COMMAND,
        BLOCKED,
        EXTERNAL,
        EXTERNAL_AND_CANCEL
    }

    /**
     * Returns true to block. Any scheme other than https is rejected first, so an http URL is
     * blocked even for a listed host. After that, the listed exceptions are allowed: the same
     * value as webAmUrl, two fixed hosts, and one fixed host-plus-path pair. Anything else passes
     * only if it matches passportDomainRegex. All of these comparisons ignore case.
     */
    private fun isBlockedUrl(url: String, webAmUrl: String): Boolean {
        when {
            CommonUrl.getScheme(url).lowercase(Locale.US) != "https" ->
                return true
            CommonUrl.getUserInfo(url).equals(CommonUrl.getUserInfo(webAmUrl), ignoreCase = true) ->
                return false
            CommonUrl.getUserInfo(url).equals("webauth-ext.company.example", ignoreCase = true) ->
                return false
            CommonUrl.getUserInfo(url).equals("passport.tasks.example", ignoreCase = true) ->
                return false
            (CommonUrl.getUserInfo(url) + CommonUrl.getPath(url)).equals("company.example/user-id", ignoreCase = true) ->
                return false
            else ->
                return !passportDomainRegex.matches(CommonUrl.getUserInfo(url).lowercase(Locale.US))
        }
    }

    /**
     * Non-http(s) schemes return false here and are left to the later checks in resolve, where
     * isBlockedUrl blocks them. A null path also returns false, but only after the first regex
     * test, which needs no path.
     */
    private fun isExternalUrl(url: String): Boolean {
        val scheme = CommonUrl.getScheme(url).lowercase(Locale.US)
        if (scheme != "https" && scheme != "http") {
            return false
        }

        val userInfo = CommonUrl.getUserInfo(url).lowercase(Locale.US)
        if (youtubeDomainRegex.matches(userInfo)) return true

        val path = CommonUrl.getPath(url)?.lowercase(Locale.US) ?: return false
        // The path checks are substring matches on the lowercased path, so a path such as
        // /en/legal/terms also counts. eulaUrlChecker receives the original url, not the
        // lowercased one.
        return (yandexDomainRegex.matches(userInfo) && (path.contains("/legal/") || path.contains("/support/")) ||
                idYandexDomainRegex.matches(userInfo) && path.contains("/about") ||
                eulaUrlChecker.isEulaUrl(url))
    }

    /**
     * Unlike isBlockedUrl, this accepts plain http. Because resolve checks it before blocking, an
     * http restoration page on a passport host yields EXTERNAL_AND_CANCEL rather than BLOCKED.
     */
    private fun isRestorationUrl(url: String): Boolean {
        val scheme = CommonUrl.getScheme(url).lowercase(Locale.US)
        if (scheme != "http" && scheme != "https") return false

        val userInfo = CommonUrl.getUserInfo(url).lowercase(Locale.US)
        val path = CommonUrl.getPath(url)?.lowercase(Locale.US) ?: return false
        return (passportDomainRegex.matches(userInfo) &&
                (path.contains("/restoration/semi_auto") || path.contains("/restoration/twofa")))
    }

    fun resolve(url: String, webAmUrl: String, variant: AuthAction): UrlAction {
        return when {
            isExternalUrl(url) -> UrlAction.EXTERNAL
            isRestorationUrl(url) -> UrlAction.EXTERNAL_AND_CANCEL
            redirectChecker.isRedirectAllowed(url, variant) -> UrlAction.REDIRECT_COMMAND
            isBlockedUrl(url, webAmUrl) -> UrlAction.BLOCKED
            else -> UrlAction.ALLOWED
        }
    }

    private companion object {
        /**
         * Matches passport, passport-rc, passport-test, oauth, oauth-rc, oauth-test or social
         * under company.example or company-team.example. The empty alternatives let the bare
         * passport and oauth names match.
         */
        private val passportDomainRegex = Regex(
            "^(?:passport(?:-rc|-test|)?|oauth(?:-rc|-test|)|social)\\.company(?:-team)?\\.example$"
        )
        private val youtubeDomainRegex = Regex(
            "^(?:[a-z0-9]\\.)*youtube\\.[a-z]+$"
        )
        private val yandexDomainRegex = Regex(
            "^company(?:-team)?\\.example$"
        )
        private val idYandexDomainRegex = Regex(
            "^id.company(?:-team)?\\.example$"
        )
    }
}
