/*
 * Models the connection state after a LOGI command succeeds. On entry it stores that command and
 * starts the pinger, and while it is active it answers connect calls straight away with the
 * current user. Most ways out of the state first report to wsStatCollector and then call
 * changeState. An explicit logout goes to LogoutState, and a socket-only disconnect goes to
 * ExternalDisconnectedState. A lost connection goes to InternalDisconnectedState, which is given
 * null, a ReconnectingState or a DelayedConnectionState as what follows. Session refresh and
 * returning to the foreground keep the state.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.BusyCommand
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.connection.ConnectionManagerContext
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdPongTimedOutException

/**
 * Used as the stat code for disconnects the caller asks for (disconnect, disconnectWebSocket and a
 * public reconnect). This sets them apart from the other codes, which are used for background,
 * network and socket events, and from the code a busy command carries.
 */
private const val EXPLICIT_ERROR_CODE = 0

/**
 * logiEventCommand is kept as a field so that toString can name the user. onCreate also hands it
 * to setLogiCommandSucceeded.
 */
internal class ConnectedState(
    val logiEventCommand: LogiEventCommand.Succeeded
) : SocketConnectionState {
    /**
     * Runs when the manager enters this state. The pinger started here is started again each time
     * the app returns to the foreground (see onEnterForeground).
     */
    override fun onCreate(
        context: ConnectionManagerContext
    ) = with(context) {
        super.onCreate(this)

        setLogiCommandSucceeded(logiEventCommand)

        startPinger()
    }

    /**
     * Connecting while already connected opens nothing new. The handler receives currentUser and a
     * null error through runHandler.
     */
    override fun connect(
        context: ConnectionManagerContext,
        handler: (AuthUser?, SendbirdException?) -> Unit
    ) = with(context) {
        super.connect(this, handler)

        runHandler { handler(currentUser, null) }
    }

    /**
     * The stat is recorded before the switch to LogoutState. The handler is passed to runHandler
     * only after changeState has been called, so it follows the state change. logoutReason is
     * carried into LogoutState unchanged.
     */
    override fun disconnect(
        context: ConnectionManagerContext,
        logoutReason: LogoutReason,
        handler: () -> Unit
    ) = with(context) {
        Logger.v("[$stateName] disconnect(reason: $logoutReason, handler: $handler)")

        wsStatCollector.onDisconnected(EXPLICIT_ERROR_CODE, "explicit_disconnect")

        changeState(LogoutState(logoutReason))

        runHandler { handler() }
    }

    /**
     * Unlike disconnect, this takes no LogoutReason and leads to ExternalDisconnectedState. It
     * also logs a different stat reason string.
     */
    override fun disconnectWebSocket(
        context: ConnectionManagerContext,
        handler: () -> Unit
    ) = with(context) {
        Logger.v("[$stateName] disconnectWebSocket(handler: $handler)")

        wsStatCollector.onDisconnected(EXPLICIT_ERROR_CODE, "explicit_disconnect_websocket")

        changeState(ExternalDisconnectedState())

        runHandler { handler() }
    }

    override fun reconnect(
        context: ConnectionManagerContext,
        fromPublic: Boolean
    ) = with(context) {
        super.reconnect(this, fromPublic)

        // Both public and internal reconnects leave through a ReconnectingState with
        // lazyCallAllowed = true. Only a public call (fromPublic true) logs an explicit_reconnect
        // stat.
        if (fromPublic) {
            wsStatCollector.onDisconnected(EXPLICIT_ERROR_CODE, "explicit_reconnect")
        }

        changeState(
            InternalDisconnectedState(ReconnectingState(lazyCallAllowed = true)),
        )
    }

    override fun onEnterForeground(
        context: ConnectionManagerContext
    ) = with(context) {
        super.onEnterForeground(this)

        startPinger()
    }

    override fun onEnterBackgroundAfterBcDuration(
        context: ConnectionManagerContext
    ) = with(context) {
        super.onEnterBackgroundAfterBcDuration(this)

        wsStatCollector.onDisconnected(800200, "background")

        // No follow-up state is given (null). A socket close or failure, by contrast, queues a
        // ReconnectingState.
        changeState(InternalDisconnectedState(null))
    }

    override fun onNetworkDisconnected(context: ConnectionManagerContext) = with(context) {
        super.onNetworkDisconnected(this)

        wsStatCollector.onDisconnected(800120, "network_closed")

        changeState(InternalDisconnectedState(null))
    }

    override fun onWebSocketClosedUnexpectedly(
        context: ConnectionManagerContext,
        code: Int
    ) = with(context) {
        super.onWebSocketClosedUnexpectedly(this, code)

        wsStatCollector.onDisconnected(800200, code.toString())

        // lazyCallAllowed is false here, whereas a requested reconnect passes true.
        changeState(InternalDisconnectedState(ReconnectingState(lazyCallAllowed = false)))
    }

    override fun onWebSocketFailedUnexpectedly(
        context: ConnectionManagerContext,
        dnsLookUpResult: DnsLookUpResult?,
        e: SendbirdException
    ) = with(context) {
        super.onWebSocketFailedUnexpectedly(this, dnsLookUpResult, e)

        // A pong timeout gets its own code and reason. Any other failure reports the cause's
        // message, then the exception's own message, then a fixed string. For example, a cause
        // with the message "reset" gives the reason "reset".
        if (e is SendbirdPongTimedOutException) {
            wsStatCollector.onDisconnected(
                800120,
                "ping_pong_timedout",
            )
        } else {
            wsStatCollector.onDisconnected(
                800210,
                e.cause?.message ?: e.message ?: "socket_connection_failed",
            )
        }

        changeState(InternalDisconnectedState(ReconnectingState(lazyCallAllowed = false)))
    }

    /**
     * Session refresh keeps this state; only the stat collector is told.
     */
    override fun onSessionRefreshed(context: ConnectionManagerContext) = with(context) {
        super.onSessionRefreshed(this)

        wsStatCollector.onSessionRefreshed()
    }

    override fun onSessionError(
        context: ConnectionManagerContext,
        e: SendbirdException
    ) = with(context) {
        super.onSessionError(this, e)

        wsStatCollector.onSessionError()

        // A session error also leaves with no follow-up state. It reports through onSessionError
        // rather than onDisconnected.
        changeState(InternalDisconnectedState(null))
    }

    override fun onBusyReceived(
        context: ConnectionManagerContext,
        command: BusyCommand
    ) = with(context) {
        super.onBusyReceived(this, command)

        wsStatCollector.onDisconnected(command.errorCode, command.busyReason)

        // The BusyCommand's errorCode and busyReason become the stat code and reason. The command
        // itself is handed to DelayedConnectionState, which becomes the next state after
        // InternalDisconnectedState.
        changeState(InternalDisconnectedState(DelayedConnectionState(command)))
    }

    override fun toString(): String {
        // Names the state together with the user id taken from the stored LOGI command.
        return "$stateName(userId=${logiEventCommand.user.userId})"
    }
}
