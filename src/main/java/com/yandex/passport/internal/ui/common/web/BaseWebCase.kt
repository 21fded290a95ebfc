package com.yandex.passport.internal.ui.common.web

import callbacks.CallbackList
import com.yandex.passport.common.Cancelable
import com.yandex.passport.common.url.CommonUrl
import kotlinx.coroutines.CompletableDeferred

/**
 * The abstract class [BaseWebCase] implements [WebCase] interface, completes [result] with the
 * parsed return url and keeps the blocks registered with the [subscribe] function
 */
internal abstract class BaseWebCase<D> : WebCase<D> {

    private val pendingBlocks = CallbackList<(D) -> Unit>()

    override val result: CompletableDeferred<D> = CompletableDeferred()

    override val isCompleted: Boolean = false

    override val isInterrupted: Boolean = false

    override fun onError(error: WebCase.WebErrorType): Boolean = false

    /**
     * Parses [returnUrl] with [parseResult] and completes [result] with the parsed value.
     */
    override fun deliverResult(returnUrl: String) {
        // CompletableDeferred keeps only its first value, so only the first delivered return url
        // sets result and later calls are ignored. If parseResult throws, result stays incomplete.
        result.complete(parseResult(returnUrl))
    }

    protected abstract fun parseResult(returnUrl: String): D

    /**
     * Always returns false, so the web view loads every url itself and the case only watches
     * navigation through onUrlLoaded.
     */
    override fun shouldOverrideUrl(url: String): Boolean {
        onUrlLoaded(url);
        return false
    }

    override fun onUrlLoaded(url: String) {

    }

    /**
     * Only the user info and path are compared, so urls that differ in other parts still match.
     */
    override fun matchesUrl(currentUrl: String): Boolean {
        return (CommonUrl.getUserInfo(expectedUrl) == CommonUrl.getUserInfo(currentUrl)
                && CommonUrl.getPath(expectedUrl) == CommonUrl.getPath(currentUrl));
    }

    open fun subscribe(block: (D) -> Unit): Cancelable {
        pendingBlocks.add(block)

        // Cancelling removes this same block instance from pendingBlocks.
        return Cancelable { pendingBlocks.remove(block) }
    }

    protected open fun String.checkStatus(): Boolean {
        return (CommonUrl.getQueryParam(this, "status") == "ok");
    }

    protected companion object
}
