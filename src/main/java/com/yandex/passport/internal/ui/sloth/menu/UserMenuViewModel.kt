/*
 * Builds a sloth session for the user menu and relays its command requests, its results and the
 * menu event stream into shared flows that the UI can observe. bind must be called from a
 * coroutine. It starts the session in that coroutine's context and launches three collectors
 * there. It closes the session when that coroutine's job completes, and returns the session's UI
 * callback so the view can feed interactions back.
 */
package com.yandex.passport.internal.ui.sloth.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEvent
import com.yandex.passport.sloth.SlothComponents
import com.yandex.passport.sloth.SlothRequest
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.UiInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger

internal class UserMenuViewModel : ViewModel(), CoroutineScope {

    /**
     * A replay of one hands the latest request to a collector that subscribes after it was
     * emitted; the same holds for results below.
     */
    val commandRequests = MutableSharedFlow<SlothRequest>(replay = 1)
    val slothResults = MutableSharedFlow<SlothResult>(replay = 1)
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until the current collectors take it.
     */
    val userMenuEvents = MutableSharedFlow<UserMenuEvent>()

    /**
     * Makes the view model itself a scope tied to viewModelScope, so anything launched on it is
     * cancelled when the view model is cleared.
     */
    override val coroutineContext
        get() = viewModelScope.coroutineContext

    // The session and its collectors live in the caller's coroutine, not in the view model scope.
    suspend fun bind(params: SlothParams): UiInteractor {
        val component = PassportDi.getPassportProcessGlobalComponent()

        val requestCreator = SlothComponents
            .builder()
            .params(params)
            .performConfiguration(component.slothUserMenuPerformConfiguration.get())
            .dependencies(component.getSlothDependenciesFactory().create())
            .build()

        val slothUiSession = requestCreator.createSession()

        val menuEvents = component.userMenuEventSender.events()
        CoroutineScope(currentCoroutineContext()).launch {
            menuEvents.collect {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "New user menu event: $it")
                }
                userMenuEvents.emit(it)
            }
        }

        slothUiSession.startWithContext(currentCoroutineContext())

        val commands = slothUiSession.getSlothEvents()
        CoroutineScope(currentCoroutineContext()).launch {
            commands
                .collect {
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, "New sloth commandRequest: $it")
                    }
                    commandRequests.emit(it)
                }
        }

        val results = slothUiSession.getResults()
        CoroutineScope(currentCoroutineContext()).launch {
            results
                .collect {
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, "New sloth result: $it")
                    }
                    slothResults.emit(it)
                }
        }

        // When the caller's job finishes or is cancelled, the session is closed; if the context
        // has no Job, this hook is never registered.
        currentCoroutineContext()[Job]
            ?.invokeOnCompletion {
                slothUiSession.close()
            }

        return slothUiSession.getUiCallback()
    }
}
