/*
 * Opens the environment's auth page in a web view and handles the redirects that come back. The
 * close-webview url is the return address, and the same url with a "cancel" segment added is the
 * back address. handleUri finishes the activity on the back address and proceeds on the return
 * address.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.util.UrlUtils

class CancelWebCase(
    private val environment: Environment,
    private val clientChooser: EnvironmentClientMap
) : WebCase() {

    override val returnUrl = clientChooser.getUrls(environment).closeWebViewUrl()
    private val backPath = returnUrl.buildUpon().appendPath("cancel").build()

    /**
     * Reads only environment and clientChooser from params; activity and data are not used.
     */
    constructor(params: WebCaseParams) : this(params.environment, params.clientChooser)

    companion object

    override fun buildUrl(): String {
        val url = clientChooser.getUrls(environment).authUrlWithBackPath(returnUrl.toString(), backPath.toString())
        UrlUtils.addParam(url, "mda=0")
        return url
    }

    override fun handleUri(activity: WebViewActivity, currentUri: Uri) {
        when {
            // when takes the first branch that matches, so a URI matching both addresses counts as
            // a cancel; any other URI is ignored.
            currentUri matchesUrl backPath -> activity.finish()
            currentUri matchesUrl returnUrl -> proceedWith(activity, environment, currentUri)
        }
    }
}
