/*
 * Drives the reconnect loop after a socket drop, scheduling each attempt on a timer after a delay
 * the connection config picks for the current retryCount, while a state timer bounds the whole
 * phase by totalConnectionTimeout. Callers of connect() queue handlers in connectHandlers, which
 * are flushed with the user on LOGI success or with an error on failure. Every failure path
 * funnels into onConnectionFailed, which either counts a retry and schedules another attempt or
 * leaves for LogoutState or InternalDisconnectedState. Explicit reconnects, new connect calls,
 * network recovery and session refresh reset retryCount to zero and reschedule.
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
import com.sendbird.android.auth.util.isSessionRelatedError
import com.sendbird.android.exception.SendbirdConnectionCanceledException
import com.sendbird.android.exception.SendbirdConnectionClosedAfterDnsException
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdSessionRevokedException

import java.util.Timer

import kotlin.concurrent.schedule

internal class ReconnectingState(val lazyCallAllowed: Boolean, private val isDelayed: Boolean = false) : SocketConnectionState {
    /**
     * Holds the single pending delayed attempt; tryReconnect replaces it and onDestroy cancels it
     * so no attempt fires after leaving this state.
     */
    private var reconnectDelayTimer: Timer? = null

    /**
     * Failed attempts since the last reset; it picks the retry delay and is compared against the
     * configured maximum.
     */
    internal var retryCount = 0
    internal val connectHandlers: MutableList<(AuthUser?, SendbirdException?) -> Unit> = mutableListOf()

    override fun onCreate(context: ConnectionManagerContext) {
        super.onCreate(context)
        // Notification goes out before the first attempt is scheduled, at the delay for retryCount
        // 0.
        context.notifyReconnectionStarted()
        tryReconnect(context)

        Logger.devt(PredefinedTag.CONNECTION, "reconnect timer start(delay: ${context.totalConnectionTimeout})")
        // When this timer expires, onStateTimedOut treats it as one failed attempt.
        context.startStateTimer(delay = context.totalConnectionTimeout)
    }

    override fun onDestroy(context: ConnectionManagerContext) {
        super.onDestroy(context)
        reconnectDelayTimer?.cancel()
        context.stopStateTimer()
    }

    override fun connect(context: ConnectionManagerContext, handler: (AuthUser?, SendbirdException?) -> Unit) {
        super.connect(context, handler)

        // Resetting the count gives the new caller the full retry budget, and tryReconnect cancels
        // any pending attempt before scheduling a fresh one.
        connectHandlers += handler
        retryCount = 0

        tryReconnect(context)
    }

    override fun reconnect(context: ConnectionManagerContext, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)

        retryCount = 0
        tryReconnect(context)
    }

    override fun disconnect(context: ConnectionManagerContext, logoutReason: LogoutReason, handler: () -> Unit) {
        Logger.v("[$stateName] disconnect(reason: $logoutReason, handler: $handler)")

        context.tryDisconnect()
        context.stopStateTimer()

        // A revoked token goes through onConnectionFailed with a Logout stop, so it skips
        // remaining retries, notifies reconnection failure and lands in LogoutState with this
        // reason; other reasons switch to LogoutState directly without that notification.
        if (logoutReason == LogoutReason.SESSION_TOKEN_REVOKED) {
            onConnectionFailed(
                context = context,
                exception = SendbirdSessionRevokedException("Revoked when trying to reconnect."),
                stopRetry = StopRetry.Logout(reason = LogoutReason.SESSION_TOKEN_REVOKED)
            )
        } else {
            context.changeState(LogoutState(logoutReason))
            flushConnectHandlers(context, SendbirdConnectionCanceledException("disconnect() called when in ReconnectingState."), logout = true)
        }

        // The caller's handler runs only after the state change and handler flush above.
        context.runHandler { handler() }
    }

    override fun disconnectWebSocket(context: ConnectionManagerContext, handler: () -> Unit) {
        Logger.v("[$stateName] disconnectWebSocket(handler: $handler)")

        // The delayed flag is carried into the disconnected state.
        context.changeState(ExternalDisconnectedState(isDelayed = isDelayed))
        flushConnectHandlers(context, SendbirdConnectionCanceledException("disconnectWebSocket() called when in ReconnectingState."), logout = false)

        context.runHandler { handler() }
    }

    override fun onEnterBackgroundAfterBcDuration(context: ConnectionManagerContext) {
        super.onEnterBackgroundAfterBcDuration(context)

        Logger.dev("useCache: ${context.useLocalCache}, currentUser: ${context.currentUser}")
        context.wsStatCollector.onEnterBackground()

        // Background entry drops to an internal disconnect with no follow-up state, failing
        // waiting handlers but keeping user data.
        context.changeState(InternalDisconnectedState(null))
        flushConnectHandlers(
            context = context,
            exception = SendbirdConnectionCanceledException("Moved to background when in ReconnectingState."),
            logout = false
        )
    }

    override fun onNetworkConnected(context: ConnectionManagerContext, isActive: Boolean) {
        super.onNetworkConnected(context, isActive)

        retryCount = 0
        tryReconnect(context)
    }

    override fun onLogiReceived(context: ConnectionManagerContext, command: LogiEventCommand) {
        super.onLogiReceived(context, command)
        context.wsStatCollector.onLogiReceived(command)

        when (command) {
            is LogiEventCommand.Succeeded -> {
                context.changeState(ConnectedState(command))

                context.notifyReconnected()
                connectHandlers.flush(context, command.user, e = null)
            }

            is LogiEventCommand.Failed -> {
                // Session errors stop the socket and timer but neither change state nor flush
                // handlers; onSessionRefreshed later restarts attempts and onSessionError ends
                // them.
                if (isSessionRelatedError(command.exception.code)) {
                    context.tryDisconnect()
                    context.stopStateTimer()
                    context.notifySessionRelatedError(command.exception)
                } else {
                    onConnectionFailed(context, command.exception)
                }
            }

            else -> {
            }
        }
    }

    override fun onWebSocketOpened(context: ConnectionManagerContext, dnsLookUpResult: DnsLookUpResult?) {
        super.onWebSocketOpened(context, dnsLookUpResult)

        context.wsStatCollector.onWebSocketOpened(dnsLookUpResult)
    }

    override fun onWebSocketClosedUnexpectedly(context: ConnectionManagerContext, code: Int) {
        super.onWebSocketClosedUnexpectedly(context, code)

        onConnectionFailed(context, SendbirdConnectionClosedException("onWebSocketClosedUnexpectedly() called when in ReconnectingState."))
    }

    override fun onWebSocketFailedUnexpectedly(context: ConnectionManagerContext, dnsLookUpResult: DnsLookUpResult?, e: SendbirdException) {
        super.onWebSocketFailedUnexpectedly(context, dnsLookUpResult, e)

        onConnectionFailed(
            context = context,
            exception = if (dnsLookUpResult == DnsLookUpResult.FAILED_AFTER_FALLBACK_DNS) {
                SendbirdConnectionClosedAfterDnsException("onWebSocketFailedUnexpectedly() called when in ReconnectingState by '$e'")
            } else {
                SendbirdConnectionClosedException("onWebSocketFailedUnexpectedly() called when in ReconnectingState by '$e'")
            }
        )
    }

    override fun onSessionRefreshed(context: ConnectionManagerContext) {
        super.onSessionRefreshed(context)
        context.wsStatCollector.onSessionRefreshed()

        retryCount = 0
        tryReconnect(context)
    }

    override fun onSessionError(context: ConnectionManagerContext, e: SendbirdException) {
        super.onSessionError(context, e)

        // Disconnect stop ends retrying at once, whatever retryCount is.
        onConnectionFailed(context, e, StopRetry.Disconnect)
    }

    override fun onStateTimedOut(context: ConnectionManagerContext) {
        super.onStateTimedOut(context)
        // A timeout passes through the same retry counting as any other failure.
        onConnectionFailed(context, SendbirdException("WebSocket Connection failure [TIMEOUT]", 800190))
    }

    override fun onBusyReceived(context: ConnectionManagerContext, command: BusyCommand) {
        super.onBusyReceived(context, command)
        val e = command.toSendbirdException()
        context.wsStatCollector.onConnectionFailed(e)

        // Busy replies leave retryCount untouched and hand over to an internal disconnect that
        // carries a DelayedConnectionState built from the command.
        context.changeState(InternalDisconnectedState(DelayedConnectionState(command)))
    }

    private fun onConnectionFailed(context: ConnectionManagerContext, exception: SendbirdException, stopRetry: StopRetry? = null) {
        Logger.dev("onConnectionFailed(stopRetry: $stopRetry")

        context.wsStatCollector.onConnectionFailed(exception)

        // Socket and state timer are torn down before deciding whether to retry.
        context.tryDisconnect()
        context.stopStateTimer()

        val maxRetryCount = context.connectionConfig.maxRetryCount
        // -1 means unlimited retries
        val maxRetryCountWithInfinity = if (maxRetryCount == -1) Int.MAX_VALUE else maxRetryCount

        // The increment runs even when stopRetry is set, because the left operand of && is always
        // evaluated.
        if (++retryCount < maxRetryCountWithInfinity && stopRetry == null) {
            // Waiting handlers get each intermediate failure rather than being held across
            // retries.
            flushConnectHandlers(context, exception, logout = false)
            tryReconnect(context)
        } else {
            // Only a Logout stop leads to LogoutState; exhausted retries and Disconnect both end
            // in InternalDisconnectedState.
            val logout = stopRetry is StopRetry.Logout
            context.changeState(
                if (logout) {
                    LogoutState(reason = (stopRetry as StopRetry.Logout).reason)
                } else {
                    InternalDisconnectedState(bypass = null)
                }
            )

            context.notifyReconnectionFailed()
            flushConnectHandlers(context, exception, logout)
        }
    }

    private fun tryReconnect(context: ConnectionManagerContext) {
        // The config maps the current retryCount to a delay; the Float is truncated to whole
        // milliseconds when scheduled.
        val retryDelayMillis: Float = context.connectionConfig.getRetryDelayMillis(retryCount)
        Logger.d("tryReconnect delay: $retryDelayMillis, isDelayed: ${this.isDelayed}")

        // Cancelling first keeps at most one scheduled attempt, so repeated triggers restart the
        // delay instead of stacking attempts.
        reconnectDelayTimer?.cancel()
        Timer().also { reconnectDelayTimer = it }.schedule(retryDelayMillis.toLong()) {
            // This block runs on the Timer's own thread, not the caller's.
            try {
                Logger.d("scheduled tryReconnect after $retryDelayMillis ms")
                context.wsStatCollector.onWebSocketConnectionStarted(context.connectionManagerData.wsHostUrl, this@ReconnectingState.isDelayed)
                context.tryReconnect(isDelayedConnection = this@ReconnectingState.isDelayed)
            } catch (e: SendbirdException) {
                // A SendbirdException thrown while starting the attempt ends retrying with a
                // Disconnect stop.
                onConnectionFailed(context, e, stopRetry = StopRetry.Disconnect)
            }
        }
    }

    private fun flushConnectHandlers(context: ConnectionManagerContext, exception: SendbirdException, logout: Boolean) {
        Logger.dev("useCache: ${context.useLocalCache}, currentUser: ${context.currentUser}, exception: $exception, logout: $logout")
        // With local cache on, an error that does not require clearing user data and no logout,
        // handlers receive the cached current user alongside the error; otherwise the user is
        // null.
        if (context.useLocalCache && !isClearUserDataErrorCode(exception.code) && !logout) {
            connectHandlers.flush(context, context.currentUser, exception)
        } else {
            connectHandlers.flush(context, user = null, exception)
        }
    }

    override fun toString() = "$stateName(lazyCallAllowed=$lazyCallAllowed,isDelayed=$isDelayed)"

    /**
     * Reasons to skip the remaining retries; a null StopRetry means keep retrying while count
     * allows.
     */
    sealed class StopRetry {
        object Disconnect : StopRetry()
        class Logout(val reason: LogoutReason = LogoutReason.RECONNECTION_FAILED) : StopRetry()
    }
}
