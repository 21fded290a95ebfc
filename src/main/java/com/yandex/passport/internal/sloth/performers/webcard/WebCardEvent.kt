/*
 * Events that web card command performers push to collectors of WebCardEventSender.events.
 */
package com.yandex.passport.internal.sloth.performers.webcard

internal sealed interface WebCardEvent {
    data class BeginChangePassword(val result: Result<Any?>) : WebCardEvent
    /**
     * Size fields stay nullable as received. Only animate is already resolved to a plain Boolean.
     */
    data class SetPopupSize(
        val mode: String?,
        val cornerRadius: Float?,
        val horizontalMargins: Float?,
        val verticalMargins: Float?,
        val height: Float?,
        val animate: Boolean,
    ) : WebCardEvent
}
