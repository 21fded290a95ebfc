/*
 * Loads a URL supplied in the arguments bundle and closes the activity with RESULT_OK once
 * navigation reaches the environment's base URI.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.app.Activity
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.ui.webview.WebViewActivity

class UrlWebCase(environment: Environment, clientChooser: EnvironmentClientMap, data: Bundle) : WebCase() {
    override val url: String
    override val uri: Uri

    init {

        // Construction fails with IllegalStateException when the bundle has no "url" string.
        this.url = data.getString(Companion.KEY_URL) ?: throw IllegalStateException("url is missing")
        this.uri = clientChooser.getUrls(environment).baseUri()
    }

    constructor(params: WebCaseParams) : this(params.environment, params.clientChooser, params.data) {}

    public override fun getTitle(resources: Resources): String {
        return ""
    }

    public override fun handleUrl(activity: WebViewActivity, url: Uri) {
        if (matchesUri(url, uri)) {
            // The result carries no data, only the OK code.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    companion object {
        private const val KEY_URL = "url"
    }
}
