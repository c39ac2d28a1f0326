package com.sendbird.android.auth.handler

import com.sendbird.android.exception.SendbirdException

internal interface InternalSessionHandler {
    /**
     * Called when a session has been revoked/expired, Session Refresher can call this method.
     * @param disconnectHandler the handler for disconnect logic like disconnecting chat connection.
     */
    fun onSessionClosed(disconnectHandler: () -> Unit)

    /**
     * Called when key is refreshed
     */
    fun onSessionRefreshed()

    /**
     * Called when Session error occurs in Sendbird SDK
     * @param e The occurred exception.
     */
    fun onSessionError(e: SendbirdException)
}
