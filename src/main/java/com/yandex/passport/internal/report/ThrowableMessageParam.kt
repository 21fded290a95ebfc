/*
 * Report parameter throwable-message; the value is the message or empty, visible only when the
 * message is non-blank.
 */
package com.yandex.passport.internal.report

internal class ThrowableMessageParam(
    th: Throwable
) : ReportParam {
    override val name: String = "throwable-message"

    override val value: String = th.message ?: ""

    private val hasMessage: Boolean = !th.message.isNullOrBlank()

    override fun isVisible(): Boolean = hasMessage
}
