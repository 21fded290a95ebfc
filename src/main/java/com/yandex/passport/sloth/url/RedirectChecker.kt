/*
 * Decides for NavigationUrlChecker.resolve whether a URL is a redirect command. Only AuthSdkAction
 * flows qualify, and only for the exact production or test auth URL.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.sloth.data.AuthAction

class RedirectChecker {
    private fun isAuthUrl(url: String): Boolean {
        val authUrl = CommonUrl.getScheme(url) + "://" + CommonUrl.getUserInfo(url) + CommonUrl.getPath(url)
        return authUrl == "https://passport-test.company.example/auth" ||
                authUrl == "https://passport.company.example/auth"
    }

    fun isRedirectAllowed(url: String, variant: AuthAction): Boolean {
        return when (variant) {
            is AuthAction.AuthSdkAction -> isAuthUrl(url)
            else -> false
        }
    }

    private companion object {
    }
}
