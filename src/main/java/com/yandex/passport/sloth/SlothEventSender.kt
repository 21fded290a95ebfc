/*
 * Logs and publishes navigation URLs, UI events, requests and results on four separate shared
 * flows, each exposed only as a read-only Flow. Every send method first reports a message to the
 * EventReporter and then suspends while emitting. So the report always comes before delivery. The
 * four flows are independent, so nothing orders an event relative to a request or result.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.url.CommonUrl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class SlothEventSender(
    private val reporter: EventReporter,
) {
    /**
     * With replay = 1, a collector that subscribes late still gets the latest value, and older
     * values are dropped. The same holds for the three flows below.
     */
    private val urlFlow: MutableSharedFlow<CommonUrl> = MutableSharedFlow(replay = 1)

    private val eventFlow: MutableSharedFlow<SlothEvent> = MutableSharedFlow(replay = 1)
    private val requestFlow: MutableSharedFlow<SlothRequest> = MutableSharedFlow(replay = 1)
    private val resultFlow: MutableSharedFlow<SlothResult> = MutableSharedFlow(replay = 1)

    val events: Flow<SlothEvent> get() = eventFlow
    val requests: Flow<SlothRequest> get() = requestFlow
    val results: Flow<SlothResult> get() = resultFlow
    val urls: Flow<CommonUrl> get() = urlFlow

    private fun logEvent(event: SlothEvent) {
        val name = when (event) {
            // ShowPhoneNumber is logged by name only, so its Result and callback are never
            // rendered.
            SlothEvent.ShowDebugUi -> "ShowDebugUi"
            is SlothEvent.ShowPhoneNumber -> "ShowPhoneNumber(...)"
            is SlothEvent.Failure -> event.toString()
            is SlothEvent.Ready -> event.toString()
        }
        logMessage(name)
    }

    private fun logResult(result: SlothResult) {
        val name = when (result) {
            is SlothOpenUrlResult -> result.toString()
            // These singletons are logged under fixed labels that differ from their type names.
            SlothDismissed -> "SlothClosedResult"
            SlothCancelled -> "FailedToProcessCurrentAuth"
            is SlothExternalRedirectResult -> result.toString()
            is SlothLoginResult -> {
                "SlothLoginResult(${result.uid}, ${result.loginAction}, ${result.additionalActionResponse})"
            }
            is SlothAuthResult -> result.toString()
            is SlothErrors -> result.toString()
        }
        logMessage(name)
    }

    private fun logRequest(request: SlothRequest) {
        logMessage(request.toString())
    }

    private fun logMessage(message: String) {
        reporter.report(SlothEvent2.EventSenderEvent(message))
    }

    /**
     * The URL is reported as a navigation event before it is emitted to collectors.
     */
    suspend fun emitUrl(url: CommonUrl) {
        reporter.report(SlothEvent2.NavigateUrlEvent(url))
        urlFlow.emit(url)
    }

    suspend fun sendEvent(event: SlothEvent) {
        logEvent(event)
        eventFlow.emit(event)
    }

    suspend fun sendRequest(request: SlothRequest) {
        logRequest(request)
        requestFlow.emit(request)
    }

    suspend fun sendResult(result: SlothResult) {
        logResult(result)
        resultFlow.emit(result)
    }
}
