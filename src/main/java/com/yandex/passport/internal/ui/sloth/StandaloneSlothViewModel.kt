/*
 * Holds a sloth session for a standalone screen and republishes its events and results as shared
 * flows that the UI can collect. bind must run first: it builds the session from the
 * process-global component, starts it, and launches two collectors. One forwards session events
 * into commands, and the other forwards session results into results. Each flow keeps one replay
 * slot, so a late subscriber still gets the latest item.
 */
package com.yandex.passport.internal.ui.sloth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.sloth.SlothComponents
import com.yandex.passport.sloth.SlothRequest
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.SlothSession
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.UiInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger

class StandaloneSlothViewModel : ViewModel(), CoroutineScope {

    /**
     * Assigned only in bind, so reading it before bind has run throws.
     */
    private lateinit var session: SlothSession

    val commands = MutableSharedFlow<SlothRequest>(1)

    val results = MutableSharedFlow<SlothResult>(1)

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    /**
     * Returns the session's UI callback after the session has started and both forwarding
     * collectors are launched.
     */
    suspend fun bind(params: SlothParams): UiInteractor {
        val component = PassportDi.getPassportProcessGlobalComponent()
        session = SlothComponents.builder()
            .params(params)
            .performConfiguration(component.slothStandalonePerformConfiguration.create())
            .dependencies(component.slothDependenciesFactory.createSlothDependencies())
            .build()
            .session()
        // The session and its collectors run in the caller's context, not in the view model's scope
        session.startWithContext(kotlin.coroutines.coroutineContext)

        // A new scope over the current context lets this collector run alongside bind instead of
        // keeping bind from returning.
        CoroutineScope(kotlin.coroutines.coroutineContext).launch {
            session.slothEvents.collect {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "New sloth commandRequest: $it")
                }
                commands.emit(it)
            }
        }

        CoroutineScope(kotlin.coroutines.coroutineContext).launch {
            session.results.collect {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "New sloth result: $it")
                }
                results.emit(it)
            }
        }

        return session.getUiCallback()
    }
}
