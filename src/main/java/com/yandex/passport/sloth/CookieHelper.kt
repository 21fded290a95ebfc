/*
 * Wraps the WebView CookieManager, obtained lazily on first use, to clear all cookies, read the
 * cookie string for a URL and pull one value out of it.
 */
package com.yandex.passport.sloth

import android.content.Context
import android.webkit.CookieManager

internal class CookieHelper(
    private val context: Context,
) {

    private val cookieManager by lazy { CookieManager.getInstance() }

    fun clearCookies() {
        cookieManager.removeAllCookies(null)
        flushCookies()
    }

    /**
     * Splits on ';' then on the first '=', so values may hold '='; names are trimmed and compared
     * case-insensitively, first match wins: 'a=1; B=x=y' with key b gives 'x=y'.
     */
    fun getCookieValue(cookie: String, key: String): String? = cookie.split(";").firstNotNullOfOrNull {
        val split = it.split("=", limit = 2)
        if (split.size == 2 && split[0].trim { ch -> ch <= ' ' }.equals(key, ignoreCase = true)) {
            split[1]
        } else null
    }

    fun getCookiesForUrl(url: String): String? {
        flushCookies()
        return cookieManager.getCookie(url)
    }

    /**
     * Forces cookies to be persisted to flash.
     */
    private fun flushCookies() {
        cookieManager.flush()
    }
}
