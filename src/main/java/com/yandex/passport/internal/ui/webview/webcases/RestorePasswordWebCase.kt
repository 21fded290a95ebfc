/*
 * Opens the password-restore page for a login passed in the arguments bundle that createArguments
 * builds. Both the start URL and the base URI come from the URL set chosen for the current
 * environment. Any navigation that matches that base URI is handed to openInClient.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import com.yandex.passport.R
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.ui.webview.WebViewActivity

class RestorePasswordWebCase(
    private val environment: Environment,
    private val clientChooser: EnvironmentClientMap,
    private val data: Bundle,
    private val packageName: String
) : WebCase() {

    override val url: String
        get() {
            // Read on every access to url, so the login may be null when the bundle lacks the key.
            val login = data.getString(KEY_LOGIN)
            return clientChooser.getUrls(environment).restorePasswordUrl(login, uri)
        }

    override val uri: Uri
        get() = clientChooser.getUrls(environment).baseUri()

    public override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.passport_restore_password_title)
    }

    constructor(params: WebCaseParams) : this(
        params.environment,
        params.clientChooser,
        params.data,
        params.activity.packageName
    )

    public override fun handleUrl(activity: WebViewActivity, url: Uri) {
        if (matchesUri(url, uri)) {
            openInClient(activity, environment, url)
        }
    }

    companion object {

        private const val KEY_LOGIN = "key-login"

        fun createArguments(login: String?): Bundle {
            return Bundle().apply {
                putString(KEY_LOGIN, login)
            }
        }
    }
}
