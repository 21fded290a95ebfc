/*
 * Runs a web view flow inside an Activity and turns what happens in it into UserWish values for
 * the WishReportingHandler. Binding a SlothUiState connects the interactor's URL checks, errors,
 * events and URL stream to a WebViewController. The slab forwards its own callbacks into a
 * LifecycleRegistry, which the controller shares and which backs lifecycleScope. Screen
 * orientation stays locked between attach and detach. Activity results, for external links and the
 * phone-number picker, come from a one-off launcher that the code suspends on until it answers.
 */
package com.yandex.passport.sloth.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.common.Disposable
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.common.util.createActivityResult
import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothReportEvent
import com.yandex.passport.sloth.ui.dependencies.DebugInformationDelegate
import com.yandex.passport.sloth.ui.dependencies.OrientationLocker
import com.yandex.passport.sloth.ui.string.SlothString
import com.yandex.passport.sloth.ui.string.StringRepository
import com.yandex.passport.sloth.ui.string.applyDetails
import com.yandex.passport.sloth.ui.string.applyText
import com.yandex.passport.sloth.ui.webview.WebViewController
import com.yandex.passport.sloth.ui.webview.WebViewErrorProcessor
import com.yandex.passport.sloth.ui.webview.WebViewRedirectProcessor
import com.yandex.passport.sloth.url.UrlResult
import dialog.DialogBuilder
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.LogLevel
import logging.Logger
import results.IntentContract
import results.IntentResult
import results.registerForResult
import app.slab.BindableSlab

internal class SlothSlab(
    private val activity: Activity,
    private val uiController: SlothUiController,
    private val jsApi: SlothJsApi,
    private val stringRepository: StringRepository,
    private val orientationLocker: OrientationLocker,
    private val wishConsumer: WishReportingHandler,
    private val debugInformationDelegate: DebugInformationDelegate,
    private val errorProcessor: WebViewErrorProcessor,
    private val redirectProcessor: WebViewRedirectProcessor,
    private val reporter: UiInteractorHolder,
    private val networkStatus: NetworkStatus
) : BindableSlab<FrameLayout, UiViews, SlothUiState>(), LifecycleOwner {

    override fun getLifecycle(): Lifecycle = lifecycleRegistry
    /**
     * Created on first use, so getLifecycle, lifecycleScope and the WebViewController all follow
     * this one registry.
     */
    private val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }
    /**
     * Holds the orientation lock from onAttach until onDetach and is null at all other times.
     */
    private var lockHandle: Disposable? = null
    private val webViewController by lazy {
        WebViewController(uiController, lifecycleRegistry, reporter)
    }

    override suspend fun performBind(data: SlothUiState) {
        val interactor = data.interactor
        reporter.bind(interactor)

        observeNetworkStatus(forceReload = interactor.forceReload)

        // The Boolean from handleUrl goes back to the controller: it is false only for Allowed and
        // true for every other result.
        webViewController.setUrlHandler {
            val result = interactor.checkUrl(CommonUrl(it))
            handleUrl(result, interactor)
        }
        webViewController.setErrorHandler { errorProcessor.process(this, interactor, it) }
        webViewController.setCloseHandler(::closeSloth)

        // Collect in the scope of the calling coroutine
        val events = interactor.events
        // These collectors are built from the bind coroutine's own context, so they become
        // children of its Job and are cancelled with it rather than with lifecycleScope.
        CoroutineScope(kotlin.coroutines.coroutineContext).launch {
            events.collect { processEvent(it, interactor) }
        }
        val urls = interactor.urls
        CoroutineScope(kotlin.coroutines.coroutineContext).launch {
            urls.collect { url -> webViewController.loadUrl(url) }
        }
        jsApi.attach(webViewController, interactor)

        // Back presses are not handled here; they become a BACK wish for the consumer to decide
        // on.
        uiController.setOnBackPressed { wishConsumer.consume(UserWish.BACK) }
    }

    private fun handleUrl(result: UrlResult, interactor: UiInteractor): Boolean {
        when (result) {
            UrlResult.Allowed -> {
                return false
            }
            UrlResult.Blocked -> {
                return true
            }
            is UrlResult.RedirectUrlCommand -> lifecycleScope.launch {
                redirectProcessor.process(interactor)
            }
            is UrlResult.ExternalUrl -> {
                openExternalBrowser(result.url)
                // An external URL always opens the browser, and cancel also ends the flow; the
                // browser runs in its own Job, so closing does not wait for it.
                if (result.cancel) {
                    closeSloth()
                }
            }
            is UrlResult.ShowErrorAndClose -> showFatalError(result.error)
            UrlResult.Cancelled -> closeSloth()
            UrlResult.Ignored -> {
                // Nothing closes yet; the controller only stores a cancel action that will close
                // the flow later.
                uiController.onCancel { closeSloth() }
            }
        }
        return true
    }

    /**
     * Each slab callback passes the matching event to the registry, so the web view and
     * lifecycleScope see the same state as the slab.
     */
    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        super.onPause()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onStop() {
        super.onStop()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onCreate() {
        super.onCreate()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onAttach() {
        super.onAttach()
        lockHandle = orientationLocker.lock()
    }

    override fun onDetach() {
        super.onDetach()
        lockHandle?.close()
        lockHandle = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reaching DESTROYED cancels lifecycleScope, which ends network observation and any
        // redirect jobs still running.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override fun createUi(): UiViews {
        return uiController.views
    }

    private fun observeNetworkStatus(forceReload: Boolean) {
        // Repeated equal states are dropped, so a stream of Available, Available, Unavailable
        // leads to one reload-or-hide step and one error screen.
        val states = networkStatus.states.distinctUntilChanged()
        lifecycleScope.launch {
            states.collect { state ->
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "SlothNetworkStatus $state")
                }
                when (state) {
                    NetworkState.Available -> {
                        // A web view that already failed is reloaded; otherwise only the network
                        // banner is hidden.
                        if (webViewController.hasError()) {
                            webViewController.reload()
                        } else {
                            uiController.hideNetworkError()
                        }
                    }
                    NetworkState.Unavailable -> uiController.showNetworkError(forceReload) { closeSloth() }
                }
            }
        }
    }

    private fun closeSloth() {
        wishConsumer.consume(UserWish.CANCEL)
    }

    private fun sendBack() {
        wishConsumer.consume(UserWish.BACK)
    }

    /**
     * Returns without doing anything when the Activity cannot register for results.
     */
    private fun openExternalBrowser(url: CommonUrl): Job = launch {
        try {
            val ca = activity as? ActivityResultCaller ?: return@launch
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            // The coroutine suspends until the browser returns, which keeps the launcher
            // registered for that long; the isActive check stops a second resume, and cancelling
            // the coroutine unregisters the launcher.
            suspendCancellableCoroutine<IntentResult> { continuation ->
                val launcher = ca.registerForResult(IntentContract(intent)) { result ->
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }
                launcher.launch(Unit)
                continuation.invokeOnCancellation { launcher.unregister() }
            }
        } catch (exception: ActivityNotFoundException) {
            // No activity can open the URL; nothing to do
        }
    }

    private suspend fun processEvent(event: SlothEvent, uiInteractor: UiInteractor) {
        when (event) {
            is SlothEvent.Ready -> {
                if (event.success) {
                    webViewController.show()
                }
            }
            SlothEvent.ShowDebugUi -> debugInformationDelegate.show(activity)
            is SlothEvent.Failure -> {
                // If showMessage is false, FailEvent(true) is sent at once. If showMessage is true
                // but the fallback is not ignored, FailEvent(false) is sent. Only when both flags
                // are true is an error screen shown, and FailEvent(false) waits for its callback.
                if (!event.showMessage) uiInteractor.sendEvent(UiEvent.FailEvent(true))
                else if (!event.ignoreBackToNativeFallback) uiInteractor.sendEvent(UiEvent.FailEvent(false))
                else uiController.showError(uiInteractor.forceReload) {
                    // The callback is not a suspend function, so sending the event needs its own
                    // coroutine.
                    launch { uiInteractor.sendEvent(UiEvent.FailEvent(false)) }
                }
            }
            is SlothEvent.ShowPhoneNumber -> showPhoneNumber(event)
        }
    }

    private suspend fun showPhoneNumber(event: SlothEvent.ShowPhoneNumber) {
        // If the Activity cannot take results, event.onResult is never called.
        val ca = activity as? ActivityResultCaller ?: return
        val activityResult = try {
            val intentSenderRequest =
                IntentSenderRequest.Builder(event.intentSender.getOrThrow())
                    .build()

            // The action and extra names are those of the androidx StartIntentSenderForResult
            // contract, so the generic IntentContract can carry an IntentSender request.
            val intent =
                Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra(
                        "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST",
                        intentSenderRequest
                    )

            val result = suspendCancellableCoroutine<IntentResult> { continuation ->
                val launcher = ca.registerForResult(IntentContract(intent)) { launcherResult ->
                    if (continuation.isActive) {
                        continuation.resume(launcherResult)
                    }
                }
                launcher.launch(Unit)
                continuation.invokeOnCancellation { launcher.unregister() }
            }

            ActivityResult(result.code.value, result.data)
        } catch (exception: Exception) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "SmartLock error ", exception)
            }

            reporter.report(SlothReportEvent.SmartlockFailEvent(exception.message ?: "N/A"))
            createActivityResult(0, null)
        }
        // This runs for both the success and the failure path, so the event always receives
        // exactly one result.
        event.onResult(activityResult.resultCode, activityResult.data)
    }

    private fun showFatalError(message: String) {
        // The dialog cannot be dismissed, and its only button sends BACK rather than CANCEL.
        val builder = DialogBuilder(activity, -1)
        builder.applyText(stringRepository.getStringRes(SlothString.FATAL_ERROR_DIALOG_TEXT))
        builder.applyDetails(stringRepository.getErrorText(message))
        builder.setCancelable(false)
        val buttonText = stringRepository.getStringRes(SlothString.FATAL_ERROR_DIALOG_BUTTON)
        builder.base
            .setPositiveButton(buttonText) { dialog, _ ->
                dialog as AlertDialog
                sendBack()
            }
        builder.show()
    }
}
