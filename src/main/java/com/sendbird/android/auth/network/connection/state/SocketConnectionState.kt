/*
 * Defines the sealed set of connection states to which a ConnectionManagerContext's events are
 * delivered: lifecycle hooks, connect and reconnect requests, socket open, close and failure,
 * server commands, session results and network changes. Each method receives the context so the
 * current state can act on it. Every method except disconnect and disconnectWebSocket has a
 * default body that only logs at verbose level, so a state overrides just the events it reacts to
 * and ignores the rest. Being sealed, every implementing state lives in this module.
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

internal sealed interface SocketConnectionState {
    /**
     * Built from the runtime class, so every default log line is prefixed with the concrete
     * state's class name rather than the interface's.
     */
    val stateName: String
        get() = this::class.java.simpleName

    fun onCreate(context: ConnectionManagerContext) {
        Logger.v("[$stateName] onCreate()")
    }

    fun onStateDispatched(context: ConnectionManagerContext) {
        Logger.v("[$stateName] onStateDispatched()")
    }

    fun onDestroy(context: ConnectionManagerContext) {
        Logger.v("[$stateName] onDestroy()")
    }

    /**
     * The handler defaults to a no-op so callers may omit it; the default body never calls it, so
     * a state that does not override connect leaves the caller without a result.
     */
    fun connect(
        context: ConnectionManagerContext,
        handler: (user: AuthUser?, e: SendbirdException?) -> Unit = { _, _ -> }
    ) {
        Logger.v("[$stateName] connect()")
    }

    /**
     * fromPublic is only logged here; states that override reconnect can use it to tell the two
     * kinds of caller apart.
     */
    fun reconnect(context: ConnectionManagerContext, fromPublic: Boolean) {
        Logger.v("[$stateName] reconnect(fromPublic: $fromPublic)")
    }

    /**
     * Has no default body, so every state must decide how a disconnect with this reason is handled
     * and when the handler is called.
     */
    fun disconnect(
        context: ConnectionManagerContext,
        logoutReason: LogoutReason,
        handler: () -> Unit = {}
    )

    /**
     * Also has no default body, so each state defines for itself how a socket-only close is
     * handled.
     */
    fun disconnectWebSocket(
        context: ConnectionManagerContext,
        handler: () -> Unit = {}
    )

    fun onEnterForeground(context: ConnectionManagerContext) {
        Logger.v("[$stateName] onEnterForeground()")
    }

    fun onEnterBackgroundAfterBcDuration(context: ConnectionManagerContext) {
        Logger.v("[$stateName] onEnterBackground()")
    }

    /**
     * dnsLookUpResult may be null; the default body ignores it.
     */
    fun onWebSocketOpened(context: ConnectionManagerContext, dnsLookUpResult: DnsLookUpResult?) {
        Logger.v("[$stateName] onWebSocketOpened()")
    }

    fun onWebSocketClosedUnexpectedly(context: ConnectionManagerContext, code: Int) {
        Logger.v("[$stateName] onWebSocketClosedUnexpectedly(code: $code)")
    }

    fun onWebSocketFailedUnexpectedly(
        context: ConnectionManagerContext,
        dnsLookUpResult: DnsLookUpResult?,
        e: SendbirdException
    ) {
        Logger.v("[$stateName] onWebSocketFailedUnexpectedly(dnsLookUpResult: $dnsLookUpResult, e: $e)")
    }

    fun onLogiReceived(context: ConnectionManagerContext, command: LogiEventCommand) {
        Logger.v("[$stateName] onLogiReceived(): $command")
    }

    fun onBusyReceived(context: ConnectionManagerContext, command: BusyCommand) {
        Logger.v("[$stateName] onBusyReceived(): $command")
    }

    fun onSessionRefreshed(context: ConnectionManagerContext) {
        Logger.v("[$stateName] onSessionRefreshed()")
    }

    fun onSessionError(context: ConnectionManagerContext, e: SendbirdException) {
        Logger.v("[$stateName] onSessionError(e: $e)")
    }

    fun onNetworkConnected(context: ConnectionManagerContext, isActive: Boolean) {
        Logger.v("[$stateName] onNetworkConnected(isActive: $isActive)")
    }

    fun onNetworkDisconnected(context: ConnectionManagerContext) {
        Logger.v("[$stateName] onNetworkDisconnected()")
    }

    /**
     * States that never time out can keep this logging-only default.
     */
    fun onStateTimedOut(context: ConnectionManagerContext) {
        Logger.v("[$stateName] onStateTimedOut()")
    }
}
