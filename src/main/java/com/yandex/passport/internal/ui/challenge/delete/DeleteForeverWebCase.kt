/*
 * Defines the web case for the deletion page. It waits for navigation to returnUrl and turns that
 * URL's status query parameter into a Boolean result.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.ui.common.web.BaseWebCase

class DeleteForeverWebCase(
    override val url: CommonUrl,
    private val returnUrl: String,
) : BaseWebCase<Boolean>() {

    override fun isInterrupted(): Boolean = super.isInterrupted()

    override fun CommonUrl.checkStatus(): Boolean {
        // Only status=success yields true; close, cancel, a missing parameter or any other value
        // yields false.
        return when (getQueryParam("status")) {
            "success" -> true
            "close" -> false
            "cancel" -> false
            else -> false
        }
    }

    override val expectedUrl: String
        get() = returnUrl

    override fun parseResult(returnUrl: CommonUrl): Boolean = returnUrl.checkStatus()

}
