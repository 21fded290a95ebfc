/*
 * Runs one Sloth auth session: start reports a start event and asks InitialUrlProvider for the
 * first URL of the action in params, while uiCallback lets the UI check URLs, forward UI events
 * and commands, and read event and URL flows, reporting metrics along the way. Results and
 * requests come out as flows from SlothEventSender. close cancels the shared coroutine scope,
 * whose job then reports the session close.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.Cancelable
import com.yandex.passport.sloth.command.CommandInterpreter
import com.yandex.passport.sloth.data.AuthAction
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.UiEvent
import com.yandex.passport.sloth.ui.UiEventHandler
import com.yandex.passport.sloth.ui.UiInteractor
import com.yandex.passport.sloth.url.InitialUrlProvider
import com.yandex.passport.sloth.url.UrlProcessor
import com.yandex.passport.sloth.url.UrlResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

class SlothSession internal constructor(
    val params: SlothParams,
    private val commandInterpreter: CommandInterpreter,
    private val eventSender: SlothEventSender,
    private val urlProcessor: UrlProcessor,
    private val coroutineScope: SlothCoroutineScope,
    private val initialUrlProvider: InitialUrlProvider,
    private val uiEventProcessor: UiEventHandler,
    private val reporter: EventReporter,
): Cancelable {

    val results: Flow<SlothResult>
        get() = eventSender.results

    val slothEvents: Flow<SlothRequest>
        get() = eventSender.requests

    suspend fun start() {
        val authAction = params.authAction
        reporter.report(SlothMetricaEvent.SessionStartEvent(authAction))
        initialUrlProvider.provideInitialUrl(authAction)
    }

    suspend fun startWithContext(coroutineContext: CoroutineContext) {
        // Restarting first ties the scope's job to the caller's context, so work launched in this
        // session ends with the caller.
        coroutineScope.restart(coroutineContext)
        start()
    }

    val uiCallback: UiInteractor = object : UiInteractor {
        override fun resolveUrl(url: String): UrlResult {
            // Each checked URL is reported together with its result before being returned.
            val result = urlProcessor.process(url)
            reporter.report(SlothMetricaEvent.CheckUrlEvent(url, result))
            return result
        }

        override suspend fun handleUiEvent(event: UiEvent) {
            reporter.report(SlothMetricaEvent.UiEvent(event))
            uiEventProcessor.handleEvent(event)
        }

        override fun getEvents() = eventSender.events

        override fun sendEvent(metricaEvent: SlothMetricaEvent) {
            reporter.report(metricaEvent)
        }

        override fun getUrlChanges() = eventSender.urls

        override fun isAvailable(): Boolean {
            // Only a PropertiesAction can be available, and then only if its properties are
            // enabled; any other action gives false.
            val authAction = params.authAction
            return when (authAction) {
                is AuthAction.PropertiesAction -> authAction.properties.isEnabled
                else -> false
            }
        }

        override suspend fun executeCommand(commandPayload: String): String {
            return commandInterpreter.execute(commandPayload)
        }
    }

    override fun close() {
        coroutineScope.close()
    }
}
