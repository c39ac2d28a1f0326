/*
 * Represents a disconnect requested from outside the manager. Entering this state calls
 * tryDisconnect on the context, and it then waits for an explicit connect or a public reconnect. A
 * connect always starts ConnectingState, while disconnect moves to LogoutState.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.connection.ConnectionManagerContext
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException

internal class ExternalDisconnectedState(
    private val isDelayed: Boolean = false
) : SocketConnectionState {

    override fun onCreate(context: ConnectionManagerContext) {
        super.onCreate(context)

        context.tryDisconnect()
    }

    override fun connect(context: ConnectionManagerContext, handler: (AuthUser?, SendbirdException?) -> Unit) {
        super.connect(context, handler)

        context.changeState(ConnectingState(handler, true))
    }

    override fun disconnect(context: ConnectionManagerContext, logoutReason: LogoutReason, handler: () -> Unit) {
        Logger.v("[${stateName}] disconnect(reason: $logoutReason, handler: $handler)")
        context.changeState(LogoutState(logoutReason))
        context.runHandler { handler.invoke() }
    }

    /**
     * The socket is already disconnected, so the handler runs without changing state.
     */
    override fun disconnectWebSocket(context: ConnectionManagerContext, handler: () -> Unit) {
        Logger.v("[${stateName}] disconnectWebSocket(handler: $handler)")
        context.runHandler { handler.invoke() }
    }

    override fun reconnect(context: ConnectionManagerContext, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)

        // Non-public reconnect requests are ignored here. A public one reconnects and passes on
        // whether the disconnect happened during a delay.
        if (fromPublic) {
            context.changeState(ReconnectingState(true, isDelayed))
        }
    }
}
