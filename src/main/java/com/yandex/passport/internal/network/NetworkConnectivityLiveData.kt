/*
 * Publishes, as a LiveData of Boolean, whether the device's active network is connected. The
 * factory returns a private subclass that registers a network callback only while the LiveData has
 * active observers, and unregisters it when they are gone. Each callback event re-reads the active
 * network's state rather than trusting the event itself. Values go out through postValue, so
 * updates raised on the callback thread still reach observers.
 */
package com.yandex.passport.internal.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

internal open class NetworkConnectivityLiveData private constructor(
    private val context: Context
) : LiveData<Boolean>() {

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    protected fun isConnected(): Boolean {
        // With no active network, the result is false.
        return connectivityManager.activeNetworkInfo?.isConnected ?: false
    }

    protected fun getConnectivityManager(): ConnectivityManager {
        return connectivityManager
    }

    private class CallbackConnectivityLiveData(context: Context) : NetworkConnectivityLiveData(context) {

        private val networkRequest = NetworkRequest.Builder().build()

        private val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                postValue(isConnected())
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                postValue(isConnected())
            }

            override fun onUnavailable() {
                super.onUnavailable()
                postValue(isConnected())
            }
        }

        override fun onActive() {
            getConnectivityManager().registerNetworkCallback(networkRequest, networkCallback)
            // Posts the current state right away, so new observers get a value without waiting for
            // a network event.
            postValue(isConnected())
        }

        override fun onInactive() {
            getConnectivityManager().unregisterNetworkCallback(networkCallback)
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context): NetworkConnectivityLiveData {
            return CallbackConnectivityLiveData(context)
        }
    }
}
