/*
 * Turns each CheckConnection action into a WaitConnection state whose network source is a shared
 * flow, and only a timer ever writes to that flow. Observers therefore see the value true only
 * after the 30 second timeout, whatever the real network state is. Every action gets its own flow
 * and its own Timer.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.loading.NetworkStatusSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import store.Middleware

internal class CheckConnectionMiddleware : Middleware<BouncerAction> {

    override fun accept(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        return actions.filterIsInstance<BouncerAction.CheckConnection>()
            .map { createLoadingState(it) }
    }

    private fun createLoadingState(action: BouncerAction.CheckConnection): BouncerAction {
        // A replay of 1 keeps the timeout signal, so a collector that subscribes after the timer
        // fires still receives true.
        val flow = MutableSharedFlow<Boolean>(replay = 1)
        // Emits into the flow once 30 seconds have passed.
        Timer().schedule(LoadingTimeoutTask(flow), 30_000L)
        val loadingSignal = LoadingSignal(flow)
        return BouncerAction.WaitConnection(
            BouncerState.WaitConnection(action.hideCloseButton, loadingSignal)
        )
    }

    private class LoadingSignal(
        private val flow: MutableSharedFlow<Boolean>,
    ) : NetworkStatusSource {

        override fun observeConnected(): Flow<Boolean> {
            return flow
        }
    }

    private class LoadingTimeoutTask(
        private val flow: MutableSharedFlow<Boolean>,
    ) : TimerTask() {

        override fun run() {
            // The task runs on the timer's thread and not in a coroutine, so it uses the
            // non-suspending tryEmit.
            flow.tryEmit(true)
        }
    }
}
