/*
 * Sets out what a web flow gives the hosting web view: the page to open, hooks for navigation and
 * load errors, and a deferred result filled in from the return url.
 */
package com.yandex.passport.internal.ui.common.web

import kotlinx.coroutines.Deferred

internal interface WebCase<D> {

    enum class WebErrorType {
        SSL,
        NETWORK,
        UNKNOWN
    }

    val result: Deferred<D>

    val url: String?

    val expectedUrl: String?

    val isCompleted: Boolean

    fun onError(error: WebErrorType): Boolean

    fun deliverResult(returnUrl: String)

    fun shouldOverrideUrl(url: String): Boolean

    val isInterrupted: Boolean

    /**
     * Checks current url is appropriate to stop on
     */
    fun matchesUrl(currentUrl: String): Boolean

    /**
     * notifies WebCase about navigation
     */
    fun onUrlLoaded(url: String)
}
