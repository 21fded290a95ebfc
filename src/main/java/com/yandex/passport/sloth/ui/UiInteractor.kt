/*
 * Declares what the UI layer uses from the flow: streams of SlothEvent and URL changes, an
 * availability check, URL resolution, suspending UI-event handling and command execution, and
 * one-way SlothEvent2 sending.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothEvent2
import com.yandex.passport.sloth.url.UrlResult
import kotlinx.coroutines.flow.Flow

interface UiInteractor {
    val events: Flow<SlothEvent>
    val urlChanges: Flow<CommonUrl>

    fun isAvailable(): Boolean

    suspend fun handleUiEvent(event: UiEvent)
    fun resolveUrl(url: String): UrlResult
    fun sendEvent(event: SlothEvent2)
    suspend fun executeCommand(commandPayload: String): String
}
