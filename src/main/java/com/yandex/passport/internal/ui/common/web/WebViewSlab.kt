/*
 * Shows a web flow in a web view: each bind builds a client for the case, configures the view and
 * retry button, takes or releases an orientation lock, and loads the case's url. Lifecycle calls
 * and instance state are passed through to the web view.
 */
package com.yandex.passport.internal.ui.common.web

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import app.slab.BindableSlab
import com.yandex.passport.common.Cancelable
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.ui.OrientationLocker
import com.yandex.passport.internal.util.UserAgentConstants
import factory.onClick
import logging.LogLevel
import logging.Logger

internal class WebViewSlab(
        override val ui: WebViewLayout,
        private val activity: Activity,
        private val viewController: WebViewController2,
        private val eventReporter: AnalyticsReporter,
        private val urlChecker: UrlChecker,
        private val activityOrientationController: OrientationLocker
) : BindableSlab<ConstraintLayout, WebViewLayout, WebCase<*>>() {

    /**
     * Handle of the orientation lock taken for an interrupted case; it is null when no lock is
     * held.
     */
    private var subscription: Cancelable? = null

    private fun setupWebView(view: WebView, client: WebViewSlabClient) {
        with(view) {
            webViewClient = client

            settings.run {
                javaScriptEnabled = true
                allowFileAccess = false
                allowContentAccess = false

                userAgentString += " ${UserAgentConstants.USER_AGENT_SUFFIX}"
                domStorageEnabled = true
            }

            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            CookieManager.getInstance().setAcceptThirdPartyCookies(view, true)
        }
    }

    private fun setupClicks(client: WebViewSlabClient) {
        ui.run {
            retryButton.onClick {
                // Retry tells the client first, then shows progress, then reloads the current
                // page.
                client.onRetry()
                viewController.showProgress {}
                webView.reload()
            }
        }
    }

    override suspend fun bindData(data: WebCase<*>) {
        val client = WebViewSlabClient(activity, data, viewController, eventReporter, urlChecker)
        setupWebView(ui.webView, client)
        setupClicks(client)

        // An interrupted case takes the orientation lock, while any other case releases a lock
        // left by an earlier bind and clears the field.
        subscription = if (data.isInterrupted) {
            activityOrientationController.addClient(OrientationLocker.LockClient.WEBCASE)
        } else {
            subscription?.close()
            null
        }

        // A case marked completed starts from an empty cookie store before its url loads.
        if (data.isCompleted)
            CookieCleaner.clearCookies(activity)

        val url = data.url
        // The url is described for the debug log only when logging is enabled.
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "Open url: " + CommonUrl.describe(url))
        }

        ui.webView.loadUrl(data.url)
    }

    override fun unbind() {
        super.unbind()

        subscription?.close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null bundle means the web view state was saved earlier, so it is restored instead
        // of waiting for a fresh load.
        if (savedInstanceState != null) {
            ui.webView.restoreState(savedInstanceState)
            // the web view state was restored, so its content is shown right away
            viewController.showContent()
        }

        // A lock that existed before recreation is taken again, and the stored handle is replaced.
        if (subscription != null)
            subscription = activityOrientationController.addClient(OrientationLocker.LockClient.WEBCASE)
    }

    override fun onPause() {
        ui.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        ui.webView.onResume()
    }

    override fun onDestroy() {
        ui.webView.destroy()

        super.onDestroy()

        subscription?.close()
        subscription = null
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)

        if (outState != null) {
            ui.webView.saveState(outState)
        }
    }
}
