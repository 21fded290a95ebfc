/*
 * Switches a web view layout between its error, progress and content states, with each call
 * setting the error layout, progress indicator and web view visibility together. The web view also
 * gets a rounded outline whose corner radius is read each time the outline is computed.
 */
package com.yandex.passport.internal.ui.common.web

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import factory.setTextResource

/**
 * Controller, which changes view state at different stages of the webview process
 */
internal class WebViewController2(private val ui: WebViewLayout) {

    // Outline radius in pixels.
    private var outlineRadius: Float = 0f

    private var cancelHidden = true

    fun getOutlineRadius(): Float {
        return outlineRadius
    }

    private fun showErrorMessage(error: Int) = with(ui) {
        errorLayout.visibility = View.VISIBLE
        errorMessage.setTextResource(error)
    }

    /**
     * The web view is hidden on error only when hasGrownUp is true; otherwise its visibility stays
     * as it was.
     */
    fun showError(error: Int, hasGrownUp: Boolean) = with(ui) {
        showErrorMessage(error)
        progress.visibility = View.GONE
        if (hasGrownUp) {
            webView.visibility = View.GONE
        }
    }

    fun showProgress(cancelBtnCallback: View.OnClickListener) = with(ui) {
        hideErrorMessage()
        progress.visibility = View.VISIBLE
        // Because init sets cancelHidden to true, the web view is hidden while progress is shown.
        if (cancelHidden) {
            webView.visibility = View.GONE
        } else {
            webView.visibility = View.VISIBLE
        }
    }

    fun showContent() = with(ui) {
        hideErrorMessage()
        progress.visibility = View.GONE
        webView.visibility = View.VISIBLE
        webView.requestFocus()
    }

    private fun hideErrorMessage() {
        ui.errorLayout.visibility = View.GONE
    }

    init {
        cancelHidden = true
        ui.webView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, getOutlineRadius())
            }
        }
    }
}
