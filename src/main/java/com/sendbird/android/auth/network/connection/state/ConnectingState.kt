/*
 * ConnectingState runs a single WebSocket connect attempt. On creation it starts the socket and a
 * timeout timer, and it queues every connect callback in connectHandlers. A successful LOGI moves
 * the connection to ConnectedState and hands each callback the user. Failure, BUSY, timeout,
 * socket close or failure, moving to the background, and disconnect requests each choose a next
 * state (logout, internal or external disconnect, or delayed connect) and flush the callbacks with
 * the error, or with a cached user where one is restored. The shouldCallReconnectEvent flag is
 * shared by all these paths: it decides whether reconnection events fire and, when no cached user
 * is restored, whether an internal disconnect goes on to reconnect.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.log.PredefinedTag
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.BusyCommand
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.connection.ConnectionManagerContext
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.network.connection.flush
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.auth.util.isClearUserDataErrorCode
import com.sendbird.android.exception.SendbirdConnectionCanceledException
import com.sendbird.android.exception.SendbirdConnectionClosedAfterDnsException
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException

/**
 * The handler given here is the first queued callback; allowReconnection decides whether
 * reconnect, foreground and network signals may mark the attempt as a reconnection.
 */
internal class ConnectingState(
    handler: ((AuthUser?, SendbirdException?) -> Unit)?,
    val allowReconnection: Boolean
) : SocketConnectionState {

    /**
     * Set to true only by reconnect, onEnterForeground and onNetworkConnected, and only when
     * allowReconnection is true. When set, success also fires notifyReconnected, disconnects fire
     * notifyReconnectionFailed, and a session-key failure without a cached user reconnects instead
     * of staying down.
     */
    private var shouldCallReconnectEvent = false
    /**
     * Starts with the constructor handler when it is non-null; later connect calls append to it,
     * so every caller gets the same result through flush.
     */
    internal val connectHandlers = mutableListOf<((AuthUser?, SendbirdException?) -> Unit)>().apply {
        handler?.apply { add(this) }
    }

    override fun onCreate(context: ConnectionManagerContext) {
        super.onCreate(context)

        // If tryConnect throws, the failure is handled as LOGI_EXCEPTION and the method returns
        // early, so no timeout timer is started for a state already left.
        try {
            context.apply {
                wsStatCollector.onWebSocketConnectionStarted(connectionManagerData.wsHostUrl, false)
                tryConnect()
            }
        } catch (e: SendbirdException) {
            logoutOrGetUserFromCache(
                context = context,
                logoutReason = LogoutReason.LOGI_EXCEPTION,
                exception = e
            )
            return
        }
        // The timer starts only after tryConnect returns; when totalConnectionTimeout elapses
        // first, onStateTimedOut ends the attempt.
        context.apply {
            Logger.devt(PredefinedTag.CONNECTION, "connect timer start(delay: $totalConnectionTimeout)")
            startStateTimer(totalConnectionTimeout)
        }
    }

    override fun connect(
        context: ConnectionManagerContext,
        handler: (AuthUser?, SendbirdException?) -> Unit
    ) {
        super.connect(context, handler)
        // A connect call made while connecting starts no new attempt; its handler just waits for
        // the current attempt's outcome.
        connectHandlers.add(handler)
    }

    override fun reconnect(context: ConnectionManagerContext, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)

        // Without allowReconnection, the call only runs the base behavior and leaves the flag
        // untouched, so no reconnection events are emitted for this attempt.
        if (!allowReconnection) {
            return
        }

        shouldCallReconnectEvent = true
        context.notifyReconnectionStarted()
    }

    override fun onDestroy(context: ConnectionManagerContext) {
        super.onDestroy(context)
        // The timer is stopped when the state is left, so a late timeout cannot act on whatever
        // state follows.
        context.stopStateTimer()
    }

    override fun disconnect(
        context: ConnectionManagerContext,
        logoutReason: LogoutReason,
        handler: () -> Unit
    ) {
        Logger.v("[$stateName] disconnect(reason: $logoutReason, handler: $handler)")

        context.apply {
            // Unlike the failure paths, an explicit disconnect goes straight to LogoutState and
            // never looks at the cache or session key; queued callbacks receive a cancellation
            // error.
            changeState(LogoutState(logoutReason))
            connectHandlers.flush(this, null, SendbirdConnectionCanceledException("disconnect() called when in ConnectingState."))

            // Reconnection failure is reported only if this attempt had been marked as a
            // reconnection.
            if (shouldCallReconnectEvent) {
                notifyReconnectionFailed()
            }
            runHandler { handler() }
        }

    }

    override fun disconnectWebSocket(context: ConnectionManagerContext, handler: () -> Unit) {
        Logger.v("[$stateName] disconnectWebSocket(handler: $handler)")
        context.apply {
            // EXTERNAL_DISCONNECT makes logoutOrGetUserFromCache choose ExternalDisconnectedState
            // when a cached user or session key exists, instead of an internal disconnect that
            // could reconnect.
            logoutOrGetUserFromCache(
                context = this,
                logoutReason = LogoutReason.EXTERNAL_DISCONNECT,
                exception = SendbirdConnectionCanceledException("disconnectWebSocket() called when in ConnectingState.")
            )

            if (shouldCallReconnectEvent) {
                notifyReconnectionFailed()
            }
            runHandler { handler() }
        }
    }

    override fun onLogiReceived(context: ConnectionManagerContext, command: LogiEventCommand) {
        super.onLogiReceived(context, command)
        context.apply {
            wsStatCollector.onLogiReceived(command)
            when (command) {
                is LogiEventCommand.Succeeded -> {
                    // The state is changed before the callbacks run; notifyConnected then fires,
                    // and notifyReconnected follows only for attempts flagged as reconnections.
                    changeState(ConnectedState(command))
                    connectHandlers.flush(this, command.user, null)
                    notifyConnected()
                    if (shouldCallReconnectEvent) notifyReconnected()
                }
                is LogiEventCommand.Failed -> {
                    // A refused LOGI follows the shared failure path, so a clear-user-data error
                    // code leads to logout while other codes may fall back to the cache or session
                    // key.
                    logoutOrGetUserFromCache(
                        context = this,
                        logoutReason = LogoutReason.LOGI_EXCEPTION,
                        exception = command.exception
                    )
                }
            }
        }
    }

    override fun onBusyReceived(context: ConnectionManagerContext, command: BusyCommand) {
        super.onBusyReceived(context, command)
        context.apply {
            changeToBusyState(context, command)
        }
    }

    override fun onEnterForeground(context: ConnectionManagerContext) {
        super.onEnterForeground(context)
        // A foreground return during the attempt marks it as a reconnection, so success also
        // reports notifyReconnected.
        if (allowReconnection) {
            shouldCallReconnectEvent = true
        }
    }

    override fun onNetworkConnected(context: ConnectionManagerContext, isActive: Boolean) {
        super.onNetworkConnected(context, isActive)
        if (allowReconnection) {
            shouldCallReconnectEvent = true
        }
    }

    override fun onEnterBackgroundAfterBcDuration(context: ConnectionManagerContext) {
        super.onEnterBackgroundAfterBcDuration(context)
        context.apply {
            wsStatCollector.onEnterBackground()
            // stayDisconnected is true here, so whichever disconnected state is chosen gets no
            // ReconnectingState bypass, whatever the flag says.
            logoutOrGetUserFromCache(
                context = this,
                logoutReason = LogoutReason.NORMAL,
                exception = SendbirdConnectionCanceledException("Moved to background when in ConnectingState."),
                stayDisconnected = true
            )
        }
    }

    override fun onWebSocketOpened(context: ConnectionManagerContext, dnsLookUpResult: DnsLookUpResult?) {
        super.onWebSocketOpened(context, dnsLookUpResult)
        // Only the stats collector is told; the state waits for LOGI or BUSY before changing.
        context.wsStatCollector.onWebSocketOpened(dnsLookUpResult)
    }

    override fun onWebSocketClosedUnexpectedly(context: ConnectionManagerContext, code: Int) {
        super.onWebSocketClosedUnexpectedly(context, code)
        context.apply {
            logoutOrGetUserFromCache(
                context = this,
                logoutReason = LogoutReason.WEB_SOCKET_NOT_CONNECTED,
                exception = SendbirdConnectionClosedException("onWebSocketClosedUnexpectedly() called when in ConnectingState.")
            )
        }
    }

    override fun onWebSocketFailedUnexpectedly(
        context: ConnectionManagerContext,
        dnsLookUpResult: DnsLookUpResult?,
        e: SendbirdException
    ) {
        super.onWebSocketFailedUnexpectedly(context, dnsLookUpResult, e)
        context.apply {
            // A failure after the fallback DNS lookup gets its own exception type; both branches
            // share the WEB_SOCKET_NOT_CONNECTED logout reason.
            val exception = if (dnsLookUpResult == DnsLookUpResult.FAILED_AFTER_FALLBACK_DNS) {
                SendbirdConnectionClosedAfterDnsException("onWebSocketFailedUnexpectedly() called when in ConnectingState by '$e'")
            } else {
                SendbirdConnectionClosedException("onWebSocketFailedUnexpectedly() called when in ConnectingState by '$e'")
            }
            logoutOrGetUserFromCache(
                context = this,
                logoutReason = LogoutReason.WEB_SOCKET_NOT_CONNECTED,
                exception = exception
            )
        }
    }

    override fun onStateTimedOut(context: ConnectionManagerContext) {
        super.onStateTimedOut(context)
        context.apply {
            // A timeout is reported as a SendbirdException with code 800190 and handled like a
            // LOGI failure.
            val e = SendbirdException("WebSocket Connection failure [TIMEOUT]", 800190)
            wsStatCollector.onConnectionFailed(e)
            logoutOrGetUserFromCache(context, LogoutReason.LOGI_EXCEPTION, e)
        }
    }

    /**
     * Callbacks get the busy error, together with the cached user if one was restored. In every
     * case the next state is an internal disconnect whose bypass is DelayedConnectionState built
     * from the BUSY command, so the cache result never changes the target state.
     */
    private fun changeToBusyState(context: ConnectionManagerContext, command: BusyCommand) {
        val exception = command.toSendbirdException()
        context.apply {
            wsStatCollector.onConnectionFailed(exception)
            if (setUserFromCache(exception)) {
                connectHandlers.flush(this, currentUser, exception)
                Logger.d("change to BusyState. fetched user from cache")
            } else {
                connectHandlers.flush(this, null, exception)
            }
            changeState(
                InternalDisconnectedState(
                    bypass = DelayedConnectionState(command)
                )
            )
        }
    }

    /**
     * Picks the next state after a failed attempt. Example: cache off, an ordinary error code, a
     * session key present, the flag false and reason WEB_SOCKET_NOT_CONNECTED give
     * InternalDisconnectedState with a null bypass, and the callbacks get null plus the error.
     */
    private fun logoutOrGetUserFromCache(
        context: ConnectionManagerContext,
        logoutReason: LogoutReason,
        exception: SendbirdException,
        stayDisconnected: Boolean = false
    ) {
        Logger.d("logoutOrGetUserFromCache. logoutReason: $logoutReason, exception: $exception, stayDisconnected: $stayDisconnected")
        context.apply {
            wsStatCollector.onConnectionFailed(exception)
            if (setUserFromCache(exception)) {
                // On a cache hit, callbacks get the cached user with the error and notifyConnected
                // fires; the reconnect bypass then depends only on stayDisconnected, not on
                // shouldCallReconnectEvent.
                connectHandlers.flush(this, currentUser, exception)
                notifyConnected()
                Logger.d("logoutOrGetUserFromCache. fetched user from cache")
                when (logoutReason) {
                    LogoutReason.EXTERNAL_DISCONNECT -> changeState(ExternalDisconnectedState())
                    else -> changeState(
                        InternalDisconnectedState(
                            bypass = if (stayDisconnected) null else ReconnectingState(true)
                        )
                    )
                }
                return@logoutOrGetUserFromCache
            }

            Logger.d("logoutOrGetUserFromCache. errorCode: ${exception.code}, hasSessionKey: $hasSessionKey, shouldCallReconnectEvent: $shouldCallReconnectEvent")
            // Clear-user-data error codes always log out, even when a session key exists.
            if (exception.code.isClearUserDataErrorCode()) {
                changeState(LogoutState(logoutReason))
            } else {
                // Without a session key there is nothing to resume, so every reason ends in
                // LogoutState.
                if (hasSessionKey) {
                    when (logoutReason) {
                        LogoutReason.EXTERNAL_DISCONNECT -> changeState(
                            ExternalDisconnectedState()
                        )
                        else -> changeState(
                            InternalDisconnectedState(
                                bypass = if (stayDisconnected || !shouldCallReconnectEvent) null else ReconnectingState(true)
                            )
                        )
                    }
                } else {
                    changeState(LogoutState(logoutReason))
                }
            }
            // On this path callbacks run only after the new state is set, and they receive no
            // user.
            connectHandlers.flush(this, null, exception)
        }
    }

    /**
     * Returns true only when local caching is on, the error is not a clear-user-data code, and
     * setUserInfoFromCache reports success.
     */
    private fun ConnectionManagerContext.setUserFromCache(exception: SendbirdException): Boolean {
        if (!useLocalCache) {
            return false
        }

        if (exception.code.isClearUserDataErrorCode()) {
            return false
        }

        return setUserInfoFromCache()
    }

    /**
     * The handler count shows how many callers are waiting on this attempt.
     */
    override fun toString() = "$stateName(handlerSize=${connectHandlers.size},allowReconnecting=${allowReconnection})"
}
