/*
 * Removes every cookie from the shared Android CookieManager, then flushes the change to storage.
 */
package com.yandex.passport.internal.ui.common.web

import android.content.Context
import android.webkit.CookieManager

internal object CookieCleaner {
    fun clearCookies(context: Context) = CookieManager.getInstance().run {
        removeAllCookies(null)
        flush()
    }
}
