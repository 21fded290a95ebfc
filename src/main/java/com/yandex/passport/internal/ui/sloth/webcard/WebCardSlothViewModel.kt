/*
 * Starts a sloth session for a web card and republishes what it produces to the UI. bind builds a
 * SlothComponent from the given params plus process-global perform configuration and dependencies,
 * then starts its session in the caller's coroutine context. It forwards the session's requests,
 * its results and the global web card events into three shared flows. Each flow replays only its
 * latest item. The session is closed when the binding coroutine's job completes, so bind must run
 * before anything reads session.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.LogLevel
import logging.Logger
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEvent
import com.yandex.passport.sloth.SlothComponent
import com.yandex.passport.sloth.SlothComponents
import com.yandex.passport.sloth.SlothRequest
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.SlothSession
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.UiInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class WebCardSlothViewModel : ViewModel(), CoroutineScope {
    /**
     * Delegating to viewModelScope ties coroutines launched on this view model to its lifetime.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    /**
     * With replay = 1, a collector that subscribes late still receives the most recent item, while
     * older items are dropped.
     */
    val commandRequests = MutableSharedFlow<SlothRequest>(replay = 1)
    val results = MutableSharedFlow<SlothResult>(replay = 1)
    val webCardEvents = MutableSharedFlow<WebCardEvent>(replay = 1)

    /**
     * Set only by bind, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var session: SlothSession

    private suspend fun collectEvents(globalComponent: PassportProcessGlobalComponent) {
        // The three collectors become children of the caller's job, so they stop when it is
        // cancelled. launchIn returns at once, so this method does not wait for the flows.
        val scope = CoroutineScope(currentCoroutineContext())
        session.slothEvents.onEach { commandRequest ->
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "New sloth commandRequest: $commandRequest")
            }
            commandRequests.emit(commandRequest)
        }.launchIn(scope)

        session.results.onEach { result ->
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "New sloth result: $result")
            }
            results.emit(result)
        }.launchIn(scope)

        globalComponent.webCardEventSender.events.onEach { event ->
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "New web card event: $event")
            }
            webCardEvents.emit(event)
        }.launchIn(scope)
    }

    private fun createSession(
        globalComponent: PassportProcessGlobalComponent,
        params: SlothParams
    ): SlothComponent = SlothComponents.builder()
        .setParams(params)
        .setPerformConfiguration(globalComponent.slothWebCardPerformConfiguration.configuration)
        .setDependencies(globalComponent.slothDependenciesFactory.dependencies)
        .build()

    /**
     * Returns the session's uiCallback, through which the UI drives this session.
     */
    suspend fun bind(params: SlothParams): UiInteractor {
        val globalComponent = PassportDi.passportProcessGlobalComponent

        session = createSession(globalComponent, params).session

        session.startWithContext(currentCoroutineContext())

        collectEvents(globalComponent)

        // The session lives as long as the coroutine that bound it.
        currentCoroutineContext()[Job]?.invokeOnCompletion { session.close() }

        return session.uiCallback
    }
}
