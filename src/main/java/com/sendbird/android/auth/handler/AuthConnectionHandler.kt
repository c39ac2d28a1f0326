package com.sendbird.android.auth.handler

interface AuthConnectionHandler {
    /**
     * Called when a connection has been established.
     *
     * @param userId the ID of the user.
     */
    fun onConnected(userId: String)

    /**
     * Called when the connection has been lost.
     *
     * @param userId the ID of the user.
     */
    fun onDisconnected(userId: String)

    /**
     * Called when a reconnection is completed.
     */
    fun onReconnectSucceeded()

    /**
     * Called when a reconnection has failed.
     */
    fun onReconnectFailed()

    /**
     * Called before a reconnection is attempted.
     *
     * @param retryAfter The amount of time before a retry happens.
     */
    fun onConnectionDelayed(retryAfter: Long)

    /**
     * Called before the reconnection process has started.
     */
    fun onReconnectStarted()
}
