/*
 * Relays user menu events from command performers to collectors through one shared flow.
 */
package com.yandex.passport.internal.sloth.performers.usermenu

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

internal class UserMenuEventSender {
    /**
     * This flow has no replay or buffer. emit waits until every current collector takes the event.
     * An event sent while nobody collects is lost.
     */
    private val eventsFlow = MutableSharedFlow<UserMenuEvent>()

    val events: SharedFlow<UserMenuEvent>
        get() = eventsFlow

    suspend fun sendEvent(slothEvent: UserMenuEvent) {
        eventsFlow.emit(slothEvent)
    }
}
