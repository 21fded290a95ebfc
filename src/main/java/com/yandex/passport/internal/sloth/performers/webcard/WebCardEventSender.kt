/*
 * Relays web card events from command performers to collectors through one shared flow.
 */
package com.yandex.passport.internal.sloth.performers.webcard

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

internal class WebCardEventSender {
    /**
     * replay = 1 keeps the latest event, so a collector that subscribes after a sendEvent still
     * receives it.
     */
    private val eventsFlow = MutableSharedFlow<WebCardEvent>(replay = 1)

    val events: SharedFlow<WebCardEvent>
        get() = eventsFlow

    suspend fun sendEvent(slothEvent: WebCardEvent) {
        eventsFlow.emit(slothEvent)
    }
}
