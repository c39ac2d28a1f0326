/*
 * Holds the connection in a waiting period after a BusyCommand and reconnects once that wait ends.
 * onCreate starts a DelayTimer for the command's retry-after interval, and its callback moves the
 * manager to ReconnectingState. A connect or reconnect call that arrives before the timer expires
 * restarts the timer with only the remaining time instead of connecting. Going to the background
 * or losing the network hands the remaining delay to InternalDisconnectedState, while the
 * disconnect calls move to LogoutState or ExternalDisconnectedState.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.internal.utils.DelayTimer
import com.sendbird.android.auth.internal.utils.Milliseconds
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.ws.BusyCommand
import com.sendbird.android.auth.network.connection.ConnectionManagerContext
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.network.connection.state.data.DelayedConnectionData
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException

internal class DelayedConnectionState(
    command: BusyCommand
) : SocketConnectionState {
    /**
     * The setter stops whichever timer is being replaced, so each startTimer call discards the
     * earlier countdown rather than leaving it behind.
     */
    private var delayTimer: DelayTimer? = null
        set(value) {
            field?.stop()
            field = value
        }

    /**
     * Pairs this state's creation time with the command; remainingTime and remainingData later
     * measure the leftover delay against that moment.
     */
    private val delayedData = DelayedConnectionData(System.currentTimeMillis(), command)

    override fun onCreate(context: ConnectionManagerContext) {
        super.onCreate(context)

        startTimer(context, delayedData.retryAfter.toMillis())
    }

    private fun startTimer(context: ConnectionManagerContext, retryAfter: Milliseconds) {
        Logger.dev("startTimer: ${retryAfter.toString()}. current timerExpired=${delayTimer?.isExpired}")

        delayTimer = DelayTimer(
            retryAfter.value,
            {
                // When the timer fires the delay is over, and the state machine moves straight to
                // reconnecting.
                context.changeState(ReconnectingState(true, true))
            }
        )

        // Listeners are told the delay in seconds on every start, including restarts triggered by
        // connect or reconnect.
        context.notifyConnectionDelayed(retryAfter.toUpperSeconds())
    }

    override fun onDestroy(context: ConnectionManagerContext) {
        super.onDestroy(context)

        delayTimer?.stop()
    }

    override fun connect(context: ConnectionManagerContext, handler: (AuthUser?, SendbirdException?) -> Unit) {
        super.connect(context, handler)

        // Only a live, unexpired timer blocks the call; a null or expired timer falls through to
        // ConnectingState below.
        delayTimer?.takeIf { !it.isExpired }?.also {
            val newRetryAfter = delayedData.remainingTime
            val exception = delayedData.toException(newRetryAfter)

            Logger.d("[${stateName}] connect() called before delay timer expired. newRetryAfter: ${newRetryAfter.toString()}")
            startTimer(context, newRetryAfter)

            // The caller gets the current user together with the delay exception, and the return
            // skips the state change, so the state stays delayed.
            context.runHandler {
                handler.invoke(context.currentUser, exception)
            }
            return
        }

        context.changeState(ConnectingState(handler, true))
    }

    override fun reconnect(context: ConnectionManagerContext, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)

        delayTimer?.takeIf { !it.isExpired }?.also {
            val newRetryAfter = delayedData.remainingTime
            Logger.d("[${stateName}] reconnect() called before delay timer expired. newRetryAfter: ${newRetryAfter.toString()}")
            startTimer(context, newRetryAfter)
            return
        }

        context.changeState(ReconnectingState(true, true))
    }

    override fun onEnterBackgroundAfterBcDuration(context: ConnectionManagerContext) {
        super.onEnterBackgroundAfterBcDuration(context)

        context.wsStatCollector.onEnterBackground()
        // remainingData carries the unused part of the delay into the disconnected state instead
        // of dropping it.
        context.changeState(InternalDisconnectedState(null, delayedData.remainingData))
    }

    override fun onNetworkDisconnected(context: ConnectionManagerContext) {
        super.onNetworkDisconnected(context)

        context.changeState(
            InternalDisconnectedState(
                null,
                delayedData.remainingData
            )
        )
    }

    override fun disconnect(context: ConnectionManagerContext, logoutReason: LogoutReason, handler: () -> Unit) {
        Logger.v("[${stateName}] disconnect(reason: $logoutReason, handler: $handler)")

        context.changeState(LogoutState(logoutReason))
        context.runHandler { handler.invoke() }
    }

    override fun disconnectWebSocket(context: ConnectionManagerContext, handler: () -> Unit) {
        Logger.v("[${stateName}] disconnectWebSocket(handler: $handler)")

        // isDelayed = true lets a later public reconnect from the external state keep the delayed
        // flag.
        context.changeState(ExternalDisconnectedState(isDelayed = true))
        context.runHandler { handler.invoke() }
    }

    override fun toString(): String = "${stateName}(delayedData=$delayedData)"
}
