/*
 * Switches one screen between a web view and a shared status panel that shows progress, lost
 * connection, not-found or unexpected-error states. Assigning `state` draws the matching layout
 * and reports the change through the holder as a UiStateChangeEvent with the old and new names.
 * The panel has one button, and switchButton rebuilds its text, visibility and listener on every
 * change. `retryCallback` is shared state: the progress Cancel button reads it, and
 * connection-loss screens fall back to it. As a WebViewController2, showWebView and onCancel only
 * assign `state`.
 */
package com.yandex.passport.sloth.ui

import android.view.View
import android.webkit.WebView
import com.yandex.passport.sloth.SlothEvent2
import com.yandex.passport.sloth.ui.string.StringKey
import com.yandex.passport.sloth.ui.string.StringRepository
import com.yandex.passport.sloth.ui.string.setTextResource
import com.yandex.passport.sloth.ui.webview.WebViewController2
import views.setOnClick
import views.setTextResId

internal class SlothUiController(
    val ui: UiViews,
    private val stringRepository: StringRepository,
    private val reporter: UiInteractorHolder
): WebViewController2 {

    /**
     * The progress Cancel button calls this, and showConnectionError uses it when given a null
     * callback; when it is null, both do nothing.
     */
    var retryCallback: (() -> Unit)? = null

    override val webView: WebView
        get() = ui.webView

    /**
     * Состояния view
     */
    sealed class ViewState {
        object ProgressState: ViewState()
        object WebViewState: ViewState()
        object ConnectionErrorState: ViewState()

        /**
         * Data class equality includes the lambda, so two NotFoundError values with equal flags
         * but different callback instances count as different states, and setting one after the
         * other still redraws and reports.
         */
        data class NotFoundError(
            val buttonCallback: () -> Unit,
            val isNoReturnHost: Boolean
        ): ViewState()
        data class UnexpectedError(
            val buttonCallback: () -> Unit,
            val isNoReturnHost: Boolean
        ): ViewState()
    }

    private sealed class ButtonState {
        object HiddenButtonState: ButtonState()
        object CancelButtonState: ButtonState()
        /**
         * When isNoReturnHost is true the button is hidden, but its listener is still installed.
         */
        class BackButtonState(
            val callback: () -> Unit,
            val isNoReturnHost: Boolean
        ): ButtonState()
    }

    var state: ViewState = ViewState.WebViewState
        set(value) {

            // Setting the current state again neither redraws nor sends a second
            // UiStateChangeEvent; objects compare by identity, data classes by their fields.
            if (value == field) return

            when {
                value == ViewState.ProgressState -> showProgress()
                value == ViewState.WebViewState -> showWebViewState()
                // Nothing is drawn here. showConnectionError sets this state and then draws the
                // panel itself, so the panel is drawn even when the setter returned early because
                // the state was already ConnectionErrorState.
                value == ViewState.ConnectionErrorState -> {
                }
                value is ViewState.NotFoundError -> showNotFoundError(
                    value.isNoReturnHost,
                    value.buttonCallback
                )
                value is ViewState.UnexpectedError -> showUnexpectedError(
                    value.isNoReturnHost,
                    value.buttonCallback
                )
            }

            // This is dispatched before `field` is assigned, so stateName(field) is still the
            // previous state: going from WebView to Progress reports ("WebView", "Progress"). If
            // the holder has no interactor, the event is only logged as an error.
            reporter.dispatch(
                SlothEvent2.UiStateChangeEvent(
                stateName(field),
                stateName(value)
            ))


            field = value

        }

    /**
     * Показать webview
     */
    private fun showWebViewState() {
        webView.visibility = View.VISIBLE
        ui.progressStatusView.root.visibility = View.GONE
        // Removes the listener left over from a progress or error state while the panel is hidden.
        ui.progressStatusView.backButton.setOnClickListener(null)
    }

    /**
     * Показать экран ожидания
     */
    private fun showProgress() {
        webView.visibility = View.GONE
        ui.progressStatusView.root.visibility = View.VISIBLE
        ui.progressStatusView.progress.visibility = View.VISIBLE
        ui.progressStatusView.icon.visibility = View.GONE
        ui.progressStatusView.title.visibility = View.GONE
        // Progress shows only the spinner, with no icon or title.
        switchButton(ButtonState.CancelButtonState)
    }

    /**
     * Меняем кнопку про потере соединения
     */
    internal fun showConnectionError(
        isNoReturnHost: Boolean,
        callback: (() -> Unit)?
    ) {
        state = ViewState.ConnectionErrorState

        webView.visibility = View.GONE
        ui.progressStatusView.root.visibility = View.VISIBLE
        ui.progressStatusView.progress.visibility = View.VISIBLE
        ui.progressStatusView.icon.visibility = View.GONE
        ui.progressStatusView.title.visibility = View.VISIBLE

        // The spinner stays visible under the connection-lost title, while the 404 and unexpected
        // screens replace it with an icon.
        ui.progressStatusView.title.setTextResource(stringRepository.getStringId(StringKey.ERROR_CONNECTION_LOST))
        // The button action is fixed at this point, not at click time: the explicit callback, else
        // the current retryCallback, else a no-op. Assigning retryCallback later does not change
        // this button.
        switchButton(
            ButtonState.BackButtonState(
                callback ?: retryCallback ?: {},
                isNoReturnHost))
    }

    /**
     * Меняем кнопку 404
     */
    internal fun showNotFoundError(
        isNoReturnHost: Boolean,
        buttonCallback: () -> Unit
    ) {
        // This changes only the views. Calling it directly instead of through the `state` setter
        // leaves `state` and the reported transition unchanged.
        webView.visibility = View.GONE
        ui.progressStatusView.root.visibility = View.VISIBLE
        ui.progressStatusView.progress.visibility = View.GONE
        ui.progressStatusView.icon.visibility = View.VISIBLE
        ui.progressStatusView.icon.setImageResource(
            DrawableIds.errorIcon
        )
        ui.progressStatusView.title.visibility = View.VISIBLE
        ui.progressStatusView.title.setTextResource(
            stringRepository.getStringId(StringKey.ERROR_404))
        switchButton(ButtonState.BackButtonState(buttonCallback, isNoReturnHost))
    }

    /**
     * Меняем кнопку про неизвестную ошибку
     */
    internal fun showUnexpectedError(
        isNoReturnHost: Boolean,
        buttonCallback: () -> Unit
    ) {
        webView.visibility = View.GONE
        ui.progressStatusView.root.visibility = View.VISIBLE
        ui.progressStatusView.progress.visibility = View.GONE
        ui.progressStatusView.icon.visibility = View.VISIBLE
        ui.progressStatusView.title.visibility = View.VISIBLE
        ui.progressStatusView.icon.setImageResource(
            DrawableIds.errorIcon
        )
        ui.progressStatusView.title.setTextResource(
            stringRepository.getStringId(StringKey.ERROR_UNEXPECTED))
        switchButton(ButtonState.BackButtonState(buttonCallback, isNoReturnHost))
    }

    /**
     * переключаем кнопку
     */
    private fun switchButton(buttonState: ButtonState) {
        val button = ui.progressStatusView.backButton
        when {
            // Clears the text and the listener as well, so no earlier action is left on the hidden
            // button.
            buttonState == ButtonState.HiddenButtonState -> {
                button.visibility = View.GONE
                button.text = ""
                button.setOnClickListener(null)
            }
            buttonState == ButtonState.CancelButtonState -> {
                button.visibility = View.VISIBLE
                button.setTextResId(android.R.string.cancel)
                button.setOnClick {
                    // retryCallback is read when the button is clicked, so a callback assigned
                    // after the button appears is still used.
                    retryCallback?.invoke()
                }
            }
            buttonState is ButtonState.BackButtonState -> {
                button.visibility = if (!buttonState.isNoReturnHost) View.VISIBLE else View.GONE
                button.setTextResource(stringRepository.getStringId(StringKey.BACK_BUTTON))
                button.setOnClick { buttonState.callback() }
            }
        }
    }

    /**
     * The when is exhaustive over the sealed ViewState, so a new state will not compile until it
     * gets a name here. These strings are what UiStateChangeEvent carries.
     */
    private fun stateName(state: ViewState) = when (state) {
        ViewState.ConnectionErrorState -> "ConnectionError"
        ViewState.ProgressState -> "Progress"
        ViewState.WebViewState -> "WebView"
        is ViewState.NotFoundError -> "NotFoundError"
        is ViewState.UnexpectedError -> "UnexpectedError"
    }

    /**
     * Переход в состояние ожидания
     */
    override fun onCancel(cancelBtnCallback: View.OnClickListener) {
        // Switches only to ProgressState; its Cancel button then runs retryCallback.
        state = ViewState.ProgressState
    }

    /**
     * Показать webview
     */
    override fun showWebView() {
        state = ViewState.WebViewState
    }
}
