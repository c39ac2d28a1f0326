/*
 * Connection state entered after a disconnect the SDK started itself. It closes the socket when
 * created and, once dispatched, may hand control straight to a bypass state. While it is idle, a
 * foreground event or an active network resumes a still-valid delayed connection through
 * DelayedConnectionState; otherwise it starts a ReconnectingState. Explicit connect, reconnect,
 * disconnect and disconnectWebSocket calls move to ConnectingState, ReconnectingState, LogoutState
 * or ExternalDisconnectedState.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.connection.ConnectionManagerContext
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.network.connection.state.data.DelayedConnectionData
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException

internal class InternalDisconnectedState(
    private val bypass: SocketConnectionState?,
    private val delayedConnectionData: DelayedConnectionData? = null
) : SocketConnectionState {
    override fun onCreate(context: ConnectionManagerContext) {
        super.onCreate(context)

        // The socket is closed here in onCreate, so any bypass transition in onStateDispatched
        // happens only after the teardown.
        context.tryDisconnect()
    }

    override fun onStateDispatched(context: ConnectionManagerContext) {
        super.onStateDispatched(context)

        // With a non-null bypass this state is only transient: it disconnects and then moves on at
        // once.
        bypass?.let {
            Logger.dev("Bypassing InternalDisconnectedState to $bypass")

            context.changeState(it)
        }
    }

    override fun connect(context: ConnectionManagerContext, handler: (AuthUser?, SendbirdException?) -> Unit) {
        super.connect(context, handler)

        context.changeState(ConnectingState(handler, true))
    }

    override fun disconnect(context: ConnectionManagerContext, logoutReason: LogoutReason, handler: () -> Unit) {
        Logger.v("[$stateName] disconnect(reason: $logoutReason, handler: $handler)")

        context.changeState(LogoutState(logoutReason))
        // The handler is queued through runHandler only after LogoutState has been set.
        context.runHandler { handler() }
    }

    override fun disconnectWebSocket(context: ConnectionManagerContext, handler: () -> Unit) {
        Logger.v("[$stateName] disconnectWebSocket(handler: $handler)")

        // Only the fact that delayed data existed is passed on, as a boolean; the data itself is
        // dropped.
        context.changeState(ExternalDisconnectedState(delayedConnectionData != null))
        context.runHandler { handler() }
    }

    override fun reconnect(context: ConnectionManagerContext, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)

        context.changeState(ReconnectingState(true))
    }

    override fun onEnterForeground(context: ConnectionManagerContext) {
        super.onEnterForeground(context)

        val delayedData = delayedConnectionData
        Logger.dev("delayedData: $delayedData, expired: ${delayedData?.isExpired}")

        when {
            // Only unexpired delayed data resumes the delayed connection. Missing or expired data
            // falls back to reconnecting, and the second argument records whether data existed:
            // expired data gives ReconnectingState(true, true), and no data gives
            // ReconnectingState(true, false).
            delayedData != null && delayedData.isExpired.not() -> changeToBusyState(context, delayedData)
            else -> context.changeState(ReconnectingState(true, delayedConnectionData != null))
        }
    }

    override fun onNetworkConnected(context: ConnectionManagerContext, isActive: Boolean) {
        super.onNetworkConnected(context, isActive)

        // An inactive network, or network-aware reconnection being off, leaves the state
        // unchanged. The branch mirrors onEnterForeground but passes false as the first
        // ReconnectingState argument.
        if (isActive && context.isNetworkAwarenessReconnection) {
            val delayedData = delayedConnectionData
            Logger.dev("delayedData: $delayedData, expired: ${delayedData?.isExpired}")

            when {
                delayedData != null && delayedData.isExpired.not() -> changeToBusyState(context, delayedData)
                else -> context.changeState(ReconnectingState(false, delayedConnectionData != null))
            }
        }
    }

    override fun onSessionRefreshed(context: ConnectionManagerContext) {
        super.onSessionRefreshed(context)

        context.wsStatCollector.onSessionRefreshed()
    }

    private fun changeToBusyState(context: ConnectionManagerContext, data: DelayedConnectionData) {
        // Only the command with its remaining time is carried into DelayedConnectionState.
        context.changeState(DelayedConnectionState(data.commandWithRemainingTime))
    }

    override fun toString(): String {
        return "InternalDisconnectedState(bypass=$bypass)"
    }
}
