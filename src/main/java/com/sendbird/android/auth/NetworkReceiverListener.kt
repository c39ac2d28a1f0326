/*
 * Callbacks for network connectivity gains and losses.
 */
package com.sendbird.android.auth

internal interface NetworkReceiverListener {
    fun onNetworkConnected()
    fun onNetworkDisconnected()
}
