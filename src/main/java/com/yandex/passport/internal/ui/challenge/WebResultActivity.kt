/*
 * Describes a web challenge step that reports itself as interrupted and turns the return URL into
 * a boolean result.
 */
package com.yandex.passport.internal.ui.challenge

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.ui.common.web.BaseWebCase

internal class WebResultActivity private constructor(
    override val url: String,
    override val expectedUrl: String
) : BaseWebCase<Boolean>() {

    override val isInterrupted: Boolean = true

    /**
     * True when checkStatus passes or when the return URL has no status query parameter.
     */
    override fun parseResult(returnUrl: String): Boolean = checkStatus(returnUrl) || CommonUrl.getQueryParam(returnUrl, "status") == null
}
