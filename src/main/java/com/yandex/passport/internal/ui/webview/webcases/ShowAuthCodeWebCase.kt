/*
 * Builds a web case that loads the URL stored in its bundle under "web-view-url". If that key is
 * absent, it falls back to a fixed portal address and logs the omission when logging is enabled.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.internal.ui.webview.WebViewActivity
import logging.ErrorLogger

class ShowAuthCodeWebCase(data: Bundle) : WebCase() {
    
    private val url: String = data.getString("web-view-url") ?: run {
        if (ErrorLogger.isEnabled()) {
            ErrorLogger.log("Missing webview url. Did you miss to bundle it?")
        }

        "https://portal.example/"
    }

    override fun getUrl(): String = url

    /**
     * Any call throws IllegalStateException, because this case has no return address to watch for.
     */
    override fun getReturnUrl(): Uri =
        error("returnUrl is not applicable for ShowAuthCodeWebCase")

    constructor(params: WebCaseParams) : this(params.data)

    /**
     * Returning false lets every navigation continue inside the web view without handling.
     */
    override fun shouldInterceptUrl(activity: WebViewActivity, currentUri: Uri): Boolean {
        return false
    }

    override fun onNavigationStarted(activity: WebViewActivity, currentUri: Uri) {
    }
}
