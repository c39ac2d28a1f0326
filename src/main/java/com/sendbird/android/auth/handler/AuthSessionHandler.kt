package com.sendbird.android.auth.handler

import com.sendbird.android.exception.SendbirdException

interface AuthSessionHandler {
    /**
     * This method is called when a session token needs to be reissued.
     *
     * @param sessionTokenRequester the object that allows to set the token.
     */
    fun onSessionTokenRequired(sessionTokenRequester: AuthSessionTokenRequester)
    /**
     * Called when a session has been revoked or has expired.
     */
    fun onSessionClosed()
    /**
     * Callback-based alternative to [AuthSessionHandler.onSessionClosed].
     * @param disconnectHandler the handler for the disconnect logic.
     */
    fun onSessionClosed(disconnectHandler: () -> Unit)
    /**
     * Called when key is refreshed
     */
    fun onSessionRefreshed() {}
    /**
     * Called when Session error occurs in Sendbird SDK
     * @param e The occurred exception.
     */
    fun onSessionError(e: SendbirdException)
}
