/*
 * Final step of a logout: it closes the socket when created and, once dispatched, reports the
 * disconnection and falls back to InitializedState. Disconnect requests that arrive meanwhile only
 * run their handler and leave the state unchanged.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.connection.ConnectionManagerContext
import com.sendbird.android.auth.network.connection.LogoutReason

internal data class LogoutState(val reason: LogoutReason) : SocketConnectionState {
    override fun onCreate(context: ConnectionManagerContext) {
        super.onCreate(context)

        context.tryDisconnect()
    }

    override fun onStateDispatched(context: ConnectionManagerContext) {
        super.onStateDispatched(context)

        context.notifyDisconnected()
        // Listeners are notified before the reset to InitializedState.
        context.changeState(InitializedState)
    }

    override fun disconnectWebSocket(context: ConnectionManagerContext, handler: () -> Unit) {
        Logger.v("[$stateName] disconnectWebSocket(handler: $handler)")

        context.runHandler { handler() }
    }

    override fun disconnect(context: ConnectionManagerContext, logoutReason: LogoutReason, handler: () -> Unit) {
        Logger.v("[$stateName] disconnect(reason: $logoutReason, handler: $handler)")

        // A repeated disconnect is not processed again; only its handler is run.
        context.runHandler { handler() }
    }
}
