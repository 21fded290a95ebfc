/*
 * Switches a web view screen between an error state, a loading state and a shown page by toggling
 * the visibility of the error view, the progress indicator, the optional curtain and the WebView.
 * Each show method sets every one of these views, so the last call decides what is on screen. The
 * WebView's outline is a rounded rectangle whose radius comes from cornerRadius.
 */
package com.yandex.passport.internal.ui.webview

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout

internal class WebViewLayout constructor(private val container: ConstraintLayout, private val toolbar: View?, private val progressView: View, private val errorLayout: ErrorView, private val webViewCurtain: View?, val webView: WebView) {
    var cornerRadius: Float
        private set
    /**
     * When true, showProgress hides the web view and curtain instead of showing them behind the
     * progress indicator.
     */
    private var webViewHidden: Boolean

    init {
        webViewHidden = true
        cornerRadius = 0.0f
        webView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The radius is read each time the outline is computed, so a changed cornerRadius
                // applies when the outline is next recomputed.
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
    }

    fun showError(errorMessageId: Int, hideWebView: Boolean) {
        errorLayout.show(errorMessageId)
        progressView.visibility = View.GONE
        if (webViewCurtain != null) {
            webViewCurtain.visibility = View.GONE
        }
        // With false, the web view keeps its current visibility beneath the error message.
        if (hideWebView) {
            webView.visibility = View.GONE
        }
    }

    fun showProgress(cancelBtnCallback: View.OnClickListener) {
        errorLayout.hide()
        progressView.visibility = View.VISIBLE
        if (webViewHidden) {
            if (webViewCurtain != null) {
                webViewCurtain.visibility = View.GONE
            }
            webView.visibility = View.GONE
        } else {
            if (webViewCurtain != null) {
                webViewCurtain.visibility = View.VISIBLE
            }
            webView.visibility = View.VISIBLE
        }
    }

    fun showWebView() {
        errorLayout.hide()
        progressView.visibility = View.GONE
        if (webViewCurtain != null) {
            webViewCurtain.visibility = View.GONE
        }
        webView.visibility = View.VISIBLE
        // Focus moves to the page so it receives keyboard input after loading.
        webView.requestFocus()
    }
}
