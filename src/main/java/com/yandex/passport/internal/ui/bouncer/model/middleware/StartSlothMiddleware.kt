/*
 * Turns each StartSloth action into a ShowSloth action by creating and starting a Sloth performer,
 * then launching two coroutines that pass its command requests and results to the bouncer event
 * handler. Actions of any other type are dropped from the returned flow. The launched collectors
 * share the caller's coroutine context, so they keep running after the ShowSloth action is
 * emitted.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.features.SlothFeature
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerEventHandler
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothPerformerFactory
import com.yandex.passport.sloth.data.AuthAction
import com.yandex.passport.sloth.data.SlothParams
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.ErrorLogger
import logging.LogLevel
import logging.Logger
import store.Middleware

internal class StartSlothMiddleware(
    private val feature: SlothFeature,
    private val slothSessionFactory: SlothPerformerFactory,
    private val bouncerEvents: BouncerEventHandler,
) : Middleware<BouncerAction> {

    override fun accept(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        // Because map suspends for each action, a second StartSloth is handled only after the
        // first one has returned its ShowSloth action.
        return actions.filterIsInstance<BouncerAction.StartSloth>().map {
            startSlothForAction(it)
        }
    }

    private suspend fun startSlothForAction(action: BouncerAction.StartSloth): BouncerAction {
        return if (action.slothParams.authAction is AuthAction.LoginAction && !feature.isEnabled) {
            // Only reported; Sloth is still started
            if (ErrorLogger.isEnabled()) {
                ErrorLogger.log("Trying to start Sloth login with disabled feature")
            }
            actuallyStartSloth(action.slothParams)
        } else {
            actuallyStartSloth(action.slothParams)
        }
    }

    private suspend fun actuallyStartSloth(slothParams: SlothParams): BouncerAction {
        val slothSession = slothSessionFactory.createPerformer(slothParams)
        // The performer is started in the current context before its event and result flows are
        // collected.
        slothSession.startWithContext(coroutineContext)

        // CoroutineScope over coroutineContext reuses the caller's Job, so both collectors are its
        // children and are cancelled with it. Since launch returns at once, the method does not
        // wait for either flow.
        CoroutineScope(coroutineContext).launch {
            slothSession.slothEvents.collect { commandRequest ->
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "New sloth commandRequest: $commandRequest")
                }
                bouncerEvents.handleCommand(commandRequest)
            }
        }

        CoroutineScope(coroutineContext).launch {
            slothSession.results.collect { slothResult ->
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "New sloth result: $slothResult")
                }

                bouncerEvents.handleSlothResult(slothResult)
            }
        }

        // The shown state carries the performer's uiCallback, which ties the Sloth screen to this
        // session.
        return BouncerAction.ShowSloth(BouncerState2.Sloth(slothParams, slothSession.uiCallback))
    }
}
