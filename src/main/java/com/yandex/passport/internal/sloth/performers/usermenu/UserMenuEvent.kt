/*
 * Events that user menu command performers push to collectors of UserMenuEventSender.events.
 */
package com.yandex.passport.internal.sloth.performers.usermenu

internal sealed interface UserMenuEvent {
    data class FinisItem(val item: String, val params: String?) : UserMenuEvent
}
