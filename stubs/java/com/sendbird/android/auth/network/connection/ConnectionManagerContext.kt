// Stands in for the chat SDK's ConnectionManagerContext: what the connection states may ask of and tell their
// manager (ConnectionStateManager implements it).
package com.sendbird.android.auth.network.connection

import com.sendbird.android.auth.internal.utils.Milliseconds
import com.sendbird.android.auth.internal.utils.Seconds
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.connection.state.SocketConnectionState
import com.sendbird.android.auth.stat.WebSocketStatCollector
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException

/**
 * Declares state, timers and notifications without any behavior; only tryConnect and tryReconnect
 * are marked as throwing SendbirdException, so Java callers must handle it there.
 */
internal interface ConnectionManagerContext {
    var connectionManagerData: ConnectionManagerData
    val wsStatCollector: WebSocketStatCollector
    val currentUser: AuthUser?
    val useLocalCache: Boolean
    val isNetworkAwarenessReconnection: Boolean
    val connectionConfig: ConnectionConfig
    val totalConnectionTimeout: Milliseconds
    val hasSessionKey: Boolean

    @Throws(SendbirdException::class)
    fun tryConnect()

    @Throws(SendbirdException::class)
    fun tryReconnect(isDelayedConnection: Boolean)
    fun tryDisconnect()
    fun changeState(destination: SocketConnectionState)
    fun startStateTimer(delay: Milliseconds)
    fun stopStateTimer()
    fun setLogiCommandSucceeded(command: LogiEventCommand.Succeeded)
    fun notifyConnectionDelayed(retryAfter: Seconds)
    fun notifyReconnected()
    fun notifyReconnectionStarted()
    fun notifyReconnectionFailed()
    fun notifyConnected()
    fun notifyDisconnected()
    fun startPinger()
    fun notifySessionRelatedError(e: SendbirdException): Any?
    fun runHandler(lambda: () -> Unit)
    fun setUserInfoFromCache(): Boolean
}
