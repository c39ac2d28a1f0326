// Stands in for the chat SDK's NetworkReceiver: whether the device is online (null while unknown), from Android's
// ConnectivityManager, telling its listeners when that changes.
package com.sendbird.android.auth

import android.net.ConnectivityManager
import android.net.Network
import java.util.concurrent.CopyOnWriteArraySet

class NetworkReceiver(private val connectivityManager: ConnectivityManager?) {
    private val listeners = CopyOnWriteArraySet<NetworkReceiverListener>()

    @Volatile
    var isConnected: Boolean? = try {
        @Suppress("DEPRECATION")
        connectivityManager?.activeNetworkInfo?.isConnected ?: true
    } catch (e: Exception) {
        null
    }

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = changed(true)
        override fun onLost(network: Network) = changed(false)
    }

    init {
        try {
            connectivityManager?.registerDefaultNetworkCallback(callback)
        } catch (e: Exception) {
        }
    }

    private fun changed(connected: Boolean) {
        if (isConnected == connected) return
        isConnected = connected
        listeners.forEach { if (connected) it.onNetworkConnected() else it.onNetworkDisconnected() }
    }

    internal fun subscribe(listener: NetworkReceiverListener) {
        listeners += listener
    }

    internal fun unsubscribe(listener: NetworkReceiverListener) {
        listeners -= listener
    }

    fun destroy() {
        listeners.clear()
        try {
            connectivityManager?.unregisterNetworkCallback(callback)
        } catch (e: Exception) {
        }
    }
}
