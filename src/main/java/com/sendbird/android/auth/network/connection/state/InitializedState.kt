/*
 * Singleton starting state before any connection attempt. connect hands over to ConnectingState,
 * and both disconnect calls only run their handlers without changing state.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.connection.ConnectionManagerContext
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException

internal object InitializedState : SocketConnectionState {
    override fun connect(context: ConnectionManagerContext, handler: (AuthUser?, SendbirdException?) -> Unit) {
        super.connect(context, handler)

        // Unlike the delayed and external states, this passes false as ConnectingState's second
        // argument.
        context.changeState(ConnectingState(handler, false))
    }

    override fun disconnect(context: ConnectionManagerContext, logoutReason: LogoutReason, handler: () -> Unit) {
        Logger.v("[${stateName}] disconnect(handler: $handler)")

        // Nothing has connected yet, so there is nothing to tear down and only the callback runs.
        context.runHandler {
            handler.invoke()
        }
    }

    override fun disconnectWebSocket(context: ConnectionManagerContext, handler: () -> Unit) {
        Logger.v("[${stateName}] disconnectWebSocket(handler: $handler)")

        context.runHandler {
            handler.invoke()
        }
    }

    override fun toString(): String = "InitializedState"
}
