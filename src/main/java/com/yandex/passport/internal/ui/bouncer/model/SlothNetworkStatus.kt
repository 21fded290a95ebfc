/*
 * Exposes device connectivity as a replayed flow of Connected or Disconnected states. A system
 * network callback is registered when the flow gains collectors and is unregistered when their
 * count drops back to zero. Each callback event re-reads the currently active network rather than
 * using the network it was given, and emits the result in the activity's coroutine scope.
 * Collectors that arrive later receive the last state from the replay slot.
 */
package com.yandex.passport.internal.ui.bouncer.model

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.sloth.ui.NetworkState
import com.yandex.passport.sloth.ui.NetworkStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger

class SlothNetworkStatus(
    private val activity: Activity,
    private val coroutineScopes: CoroutineScopes
) : NetworkStatus {

    /**
     * replay = 1 lets each new collector immediately receive the most recent state.
     */
    private val stateFlow: MutableSharedFlow<NetworkState> = MutableSharedFlow(replay = 1)
    override val state: SharedFlow<NetworkState> = stateFlow.asSharedFlow()

    private val callback = NetworkStatusCallback()
    private val connectivityManager =
        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val networkRequest = NetworkRequest.Builder().build()

    init {
        // Listen for connectivity changes only while the state flow has subscribers
        var subscribed = false
        // subscriptionCount starts at 0, so the first emission takes the else branch; the
        // subscribed flag stops that from unregistering a callback that was never registered.
        stateFlow
            .subscriptionCount
            .onEach { subscriptionsCount ->
                if (subscriptionsCount > 0) {
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, " networkStatus.onSubscription")
                    }
                    subscribed = true
                    connectivityManager.registerNetworkCallback(networkRequest, callback)
                    // Seeds the flow with the current state at once instead of waiting for the
                    // first callback event.
                    stateFlow.tryEmit(getCurrentState())
                } else {
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, "networkStatus.onCompletion $subscribed")
                    }
                    if (subscribed) {
                        subscribed = false
                        connectivityManager.unregisterNetworkCallback(callback)
                    }
                }
            }
            .launchIn(coroutineScopes.scopeFor(activity))
    }

    private fun getCurrentState(): NetworkState {
        // A missing active network counts as disconnected.
        return getNetworkState(connectivityManager.activeNetworkInfo?.isConnected ?: false)
    }

    private fun getNetworkState(isConnected: Boolean): NetworkState {
        return when (isConnected) {
            true -> NetworkState.Connected
            false -> NetworkState.Disconnected
        }
    }

    private fun emitIsConnected() {
        coroutineScopes.scopeFor(activity).launch {
            stateFlow.emit(getCurrentState())
        }
    }

    internal inner class NetworkStatusCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            emitIsConnected()
        }

        /**
         * Because the state is re-read from the active network, losing one network still yields
         * Connected if another network remains active.
         */
        override fun onLost(network: Network) {
            super.onLost(network)
            emitIsConnected()
        }

        override fun onUnavailable() {
            super.onUnavailable()
            emitIsConnected()
        }
    }

}
