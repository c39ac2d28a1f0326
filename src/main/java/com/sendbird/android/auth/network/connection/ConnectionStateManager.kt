/*
 * Runs a socket connection state machine for one user. Public calls, app lifecycle and network
 * events, and WebSocket callbacks are forwarded to the current SocketConnectionState as tasks on a
 * single-thread executor, so state handlers run one at a time and each re-reads the state when it
 * runs. States call back through the ConnectionManagerContext methods implemented here to open or
 * close the socket, arm timers and move to a new state with changeState, which swaps the atomic
 * reference, runs the exit and entry hooks and emits a ConnectionCommand to the listener. Socket
 * callbacks whose id differs from currentWebSocketId are dropped, and runHandler lambdas go to a
 * second executor.
 */
package com.sendbird.android.auth.network.connection

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.SessionInterface
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Milliseconds
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.Seconds
import com.sendbird.android.auth.internal.utils.TimeoutScheduler
import com.sendbird.android.auth.internal.utils.executeIfEnabled
import com.sendbird.android.auth.internal.utils.submitIfEnabled
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.internal.ConnectedCommand
import com.sendbird.android.auth.network.commands.internal.ConnectingCommand
import com.sendbird.android.auth.network.commands.internal.ConnectionCommand
import com.sendbird.android.auth.network.commands.internal.DelayedConnectionCommand
import com.sendbird.android.auth.network.commands.internal.ExternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.InternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.LogoutCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectedCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectingCommand
import com.sendbird.android.auth.network.commands.ws.BusyCommand
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.connection.state.ConnectedState
import com.sendbird.android.auth.network.connection.state.ConnectingState
import com.sendbird.android.auth.network.connection.state.DelayedConnectionState
import com.sendbird.android.auth.network.connection.state.ExternalDisconnectedState
import com.sendbird.android.auth.network.connection.state.InitializedState
import com.sendbird.android.auth.network.connection.state.InternalDisconnectedState
import com.sendbird.android.auth.network.connection.state.LogoutState
import com.sendbird.android.auth.network.connection.state.ReconnectingState
import com.sendbird.android.auth.network.connection.state.SocketConnectionState
import com.sendbird.android.auth.network.ws.WebSocketClient
import com.sendbird.android.auth.network.ws.WebSocketClientEventListener
import com.sendbird.android.auth.stat.WebSocketStatCollector
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.auth.user.UserCacheDelegate
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max

/**
 * Passes itself as the ConnectionManagerContext to every state method, so states drive the socket,
 * timers and transitions only through the overrides below.
 */
internal class ConnectionStateManager(
    private val context: SendbirdAuthContext,
    val userId: String,
    private val wsClient: WebSocketClient,
    override var connectionManagerData: ConnectionManagerData,
    override val wsStatCollector: WebSocketStatCollector,
    private val sessionInterface: SessionInterface,
    private val connectionStateEventListener: ConnectionStateEventListener,
    private val userCacheDelegate: UserCacheDelegate
) : ConnectionManagerContext {

    /**
     * Starts as InitializedState and is replaced only by getAndSet in changeState; callers outside
     * the executor read it as a snapshot that may be stale by the time their queued task runs.
     */
    val currentSocketState: AtomicReference<SocketConnectionState> = AtomicReference(InitializedState)
    /**
     * Set to the id returned by wsClient.connect in tryConnect and tryReconnect; the listener
     * compares each callback's id with it to ignore events from an earlier socket.
     */
    var currentWebSocketId: String? = null
    /**
     * One-shot timer for the current state; startStateTimer stops any previous one before
     * replacing it.
     */
    private var stateTimer: TimeoutScheduler? = null
    /**
     * Armed by onEnterBackground and cancelled by onEnterForeground.
     */
    private var bcDurationTimer: TimeoutScheduler? = null

    /**
     * Every state method call is queued here, which keeps transitions in order.
     */
    private val executor = NamedExecutors.newSingleThreadExecutor("csm-e")
    /**
     * Runs lambdas given to runHandler, off the state executor.
     */
    private val handlerExecutor = NamedExecutors.newSingleThreadExecutor("csm-he")

    override val currentUser: AuthUser?
        get() = context.currentUser

    override val useLocalCache: Boolean
        get() = context.useLocalCache

    override val isNetworkAwarenessReconnection: Boolean
        get() = context.isNetworkAwarenessReconnection

    override val connectionConfig: ConnectionConfig
        get() = context.connectionConfig

    /**
     * Both option values are added before one conversion to milliseconds; if both are 10 seconds,
     * the result is 20000.
     */
    override val totalConnectionTimeout: Milliseconds
        get() = (context.authOptions.connectionTimeout + context.authOptions.wsResponseTimeoutSec).toMillis()

    override val hasSessionKey: Boolean
        get() = sessionInterface.hasSessionKey

    val webSocketClientEventListener: WebSocketClientEventListener = object : WebSocketClientEventListener {
        override fun onOpened(webSocketId: String, dnsLookUpResult: DnsLookUpResult?) {
            // A callback from a socket other than the latest one is logged and dropped, so a late
            // event from a replaced socket cannot move the current state.
            if (currentWebSocketId != webSocketId) {
                Logger.dev("onOpened() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }
            // Handled on the state executor, not on the socket's callback thread.
            executor.executeIfEnabled {
                currentSocketState.get().onWebSocketOpened(this@ConnectionStateManager, dnsLookUpResult)
            }
        }

        override fun onMessage(webSocketId: String, payload: String) {
            // no-op
        }

        override fun onError(
            webSocketId: String,
            unexpectedly: Boolean,
            dnsLookUpResult: DnsLookUpResult?,
            e: SendbirdException,
        ) {
            if (currentWebSocketId != webSocketId) {
                Logger.dev("onError() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }
            // Errors not flagged as unexpected are ignored here; only unexpected ones reach the
            // state.
            if (unexpectedly) {
                executor.executeIfEnabled {
                    currentSocketState.get().onWebSocketFailedUnexpectedly(this@ConnectionStateManager, dnsLookUpResult, e)
                }
            }
        }

        override fun onClosed(webSocketId: String, unexpectedly: Boolean, e: SendbirdException, code: Int) {
            if (currentWebSocketId != webSocketId) {
                Logger.dev("onClosed() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }
            // As with onError, only an unexpected close is passed to the state, with its close
            // code.
            if (unexpectedly) {
                executor.executeIfEnabled {
                    currentSocketState.get().onWebSocketClosedUnexpectedly(this@ConnectionStateManager, code)
                }
            }
        }
    }

    init {
        // Subscribed at construction so callbacks from the first connect are seen; destroy
        // unsubscribes the same listener object.
        wsClient.subscribe(webSocketClientEventListener)
    }

    @Synchronized
    internal fun connect(
        connectId: String,
        handler: (AuthUser?, SendbirdException?) -> Unit = { _, _ -> }
    ) = executor.executeIfEnabled {
        val state = currentSocketState.get()
        Logger.dev("[$connectId] CSM.connect() called. currentState=$state")
        state.connect(this, handler)
    }

    /**
     * Blocks until the current state has handled the disconnect. (DO NOT change to executor.executeIfEnabled)
     */
    internal fun disconnect(
        logoutReason: LogoutReason = LogoutReason.NORMAL,
        handler: () -> Unit = {}
    ) {
        // The caller waits on the Future until the state has handled the disconnect; when
        // submitIfEnabled yields null, it returns at once without waiting.
        executor.submitIfEnabled {
            val state = currentSocketState.get()
            state.disconnect(this, logoutReason, handler)
        }?.get()
    }


    /**
     * @return Flag indicating whether to reconnect
     */
    fun reconnect(fromPublic: Boolean): Boolean {
        val state = currentSocketState.get()
        // Decided on the caller's thread from a snapshot. For example, a ConnectingState with
        // allowReconnection false returns false and queues nothing. A true result queues a task
        // that re-reads the state, which may have changed by then.
        val reconnectAllowed = when (state) {
            is InitializedState,
            is LogoutState -> false
            is ConnectedState,
            is InternalDisconnectedState,
            is ExternalDisconnectedState,
            is ReconnectingState,
            is DelayedConnectionState -> true
            is ConnectingState -> state.allowReconnection
        }
        Logger.dev("fromPublic: $fromPublic, reconnectAllowed=$reconnectAllowed, currentState=$state")
        return if (reconnectAllowed) {
            executor.executeIfEnabled {
                currentSocketState.get().reconnect(this, fromPublic)
            }
            true
        } else {
            false
        }
    }

    /**
     * Blocks until the current state has handled the disconnect. (DO NOT change to executor.executeIfEnabled)
     */
    internal fun disconnectWebSocket(
        handler: () -> Unit = {}
    ) {
        executor.submitIfEnabled {
            val state = currentSocketState.get()
            state.disconnectWebSocket(this, handler)
        }?.get()
    }

    fun onLogiReceived(command: LogiEventCommand) = executor.executeIfEnabled {
        currentSocketState.get().onLogiReceived(this, command)
    }

    fun onBusyReceived(command: BusyCommand) = executor.executeIfEnabled {
        currentSocketState.get().onBusyReceived(this, command)
    }

    fun onEnterForeground() {
        // Cancels a pending background timer so onEnterBackgroundAfterBcDuration does not fire
        // after the app returned to the foreground.
        bcDurationTimer?.stop(true)
        bcDurationTimer = null
        executor.executeIfEnabled {
            currentSocketState.get().onEnterForeground(this)
        }
    }

    fun onEnterBackground() {
        val state = currentSocketState.get()
        // Checked on the caller's thread against the current snapshot.
        if (state is ConnectedState) {
            // Started directly rather than through the executor.
            startPinger()
        }

        // Fire 500ms before the configured bcDuration elapses
        val bcDuration = context.connectionConfig.bcDuration - 500
        // With a bcDuration of 3000 the timer waits 2500 ms; with 500 or less the background hook
        // is queued immediately.
        if (bcDuration > 0) {
            bcDurationTimer = TimeoutScheduler("csm-bcd", max(bcDuration, 0L)) {
                onEnterBackgroundCurrentState()
            }.apply { once() }
        } else {
            onEnterBackgroundCurrentState()
        }
    }

    private fun onEnterBackgroundCurrentState() {
        executor.executeIfEnabled {
            currentSocketState.get().onEnterBackgroundAfterBcDuration(this)
        }
    }

    fun onNetworkConnected() {
        executor.executeIfEnabled {
            currentSocketState.get().onNetworkConnected(this, context.isActive)
        }
    }

    fun onNetworkDisconnected() {
        executor.executeIfEnabled {
            currentSocketState.get().onNetworkDisconnected(this)
        }
    }

    internal fun reconnectIfDisconnected() {
        Logger.dev("reconnectIfDisconnected() state: ${currentSocketState.get()}")
        // Only an internal disconnection triggers a reconnect here; the task re-reads the state
        // and passes fromPublic as false.
        if (currentSocketState.get() is InternalDisconnectedState) {
            executor.executeIfEnabled {
                currentSocketState.get().reconnect(this, false)
            }
        }
    }

    /**
     * Maps a transition to the command sent to the listener. Reaching ConnectedState emits
     * Reconnected from ReconnectingState, Connected from ConnectingState, and nothing from any
     * other state; InitializedState as a destination emits nothing.
     */
    internal fun dispatchEvent(currentState: SocketConnectionState, destinationState: SocketConnectionState) {
        val command: ConnectionCommand =
            when (destinationState) {
                is ConnectedState ->
                    when (currentState) {
                        is ReconnectingState -> ReconnectedCommand(destinationState.logiEventCommand)
                        is ConnectingState -> ConnectedCommand(destinationState.logiEventCommand)
                        else -> return
                    }
                is ReconnectingState -> ReconnectingCommand(destinationState.lazyCallAllowed)
                is DelayedConnectionState -> DelayedConnectionCommand
                is ConnectingState -> ConnectingCommand(userId, connectionManagerData.authToken)
                is LogoutState -> LogoutCommand(destinationState.reason)
                is InternalDisconnectedState -> InternalDisconnectedCommand
                is ExternalDisconnectedState -> ExternalDisconnectedCommand
                else -> return
            }

        connectionStateEventListener.onConnectionCommand(command)
    }

    fun onSessionRefreshed() {
        // Queued without waiting on the result, unlike disconnect.
        executor.submitIfEnabled {
            currentSocketState.get().onSessionRefreshed(this)
        }
    }

    fun onSessionRefreshError(e: SendbirdException) {
        Logger.e("csm onSessionRefreshError: $e")
        // Queued without waiting, so the second log line shows when the task actually runs on the
        // executor.
        executor.submitIfEnabled {
            Logger.e("csm onSessionRefreshError submitted")
            currentSocketState.get().onSessionError(this, e)
        }
    }

    /**
     * ConnectionManagerContext implementation start
     */
    override fun tryConnect() {
        Logger.d("tryConnect. wsClient: ${wsClient::class}")
        // Left carries the user id and auth token for a fresh login; tryReconnect passes Right
        // with the session key instead.
        currentWebSocketId = wsClient.connect(
            Either.Left(userId to connectionManagerData.authToken),
            connectionManagerData.wsHostUrl
        )
        Logger.dev("tryConnect. currentWebsSocketId: $currentWebSocketId")
    }

    override fun tryReconnect(isDelayedConnection: Boolean) {
        val sessionKey = sessionInterface.sessionKey

        Logger.d("tryReconnect, isDelayedConnection: $isDelayedConnection. hasSessionKey: ${!sessionKey.isNullOrEmpty()}.")

        // A non-empty session key resumes the session; with no key, a delayed connection falls
        // back to a fresh connect, and any other case throws code 800110 to the calling state.
        if (!sessionKey.isNullOrEmpty()) {
            currentWebSocketId = wsClient.connect(
                Either.Right(sessionKey),
                connectionManagerData.wsHostUrl
            )
        } else if (isDelayedConnection) {
            tryConnect()
        } else  {
            throw SendbirdException("Can't reconnect() without a session key. Try connect() first.", 800110)
        }
    }

    override fun tryDisconnect() {
        Logger.d("tryDisconnect")
        wsClient.disconnect()
    }

    /**
     * Called by states from inside executor tasks, so transitions do not interleave.
     */
    override fun changeState(destination: SocketConnectionState) {
        val current = currentSocketState.get()
        Logger.d("changeState(current: $current, destination: $destination)")

        // Ignore if the state is the same
        if (current.stateName == destination.stateName) {
            return
        }

        // The connected flag is set before the old state is destroyed and the new one created.
        context.isWebSocketConnected = destination is ConnectedState

        // The old state's onDestroy runs before the new state's onCreate, then the command is
        // dispatched, then onStateDispatched runs, so listeners see the transition before the new
        // state acts on it.
        currentSocketState.getAndSet(destination).onDestroy(this)
        destination.onCreate(this)

        dispatchEvent(current, destination)

        // perform extra action and notify the result to the state
        destination.onStateDispatched(this)
    }

    override fun startStateTimer(delay: Milliseconds) {
        Logger.dev("[${currentSocketState.get().stateName}] startStateTimer(delay: ${delay})")
        // Keeps at most one pending state timer. On expiry the timeout is queued on the executor
        // and delivered to whatever state is current then, not to the state that armed it.
        stateTimer?.stop(true)
        stateTimer = TimeoutScheduler("csm-sst", delay) {
            executor.executeIfEnabled {
                currentSocketState.get().onStateTimedOut(this)
            }
        }.apply { once() }
    }

    override fun stopStateTimer() {
        Logger.dev("[${currentSocketState.get().stateName}] stopStateTimer()")
        stateTimer?.stop(true)
        stateTimer = null
    }

    override fun setLogiCommandSucceeded(command: LogiEventCommand.Succeeded) {
        // Persists the login info carried by a successful LOGI through the cache delegate.
        userCacheDelegate.saveLoginInfo(command.loginInfo)
    }

    override fun notifyConnectionDelayed(retryAfter: Seconds) {
        // Passes the retry delay to every registered connection handler as a plain value.
        context.connectionHandlerBroadcaster.broadcast { it.onConnectionDelayed(retryAfter.value) }
    }

    override fun notifyReconnected() {
        context.connectionHandlerBroadcaster.broadcast { it.onReconnectSucceeded() }
    }

    override fun notifyReconnectionStarted() {
        context.connectionHandlerBroadcaster.broadcast { it.onReconnectStarted() }
    }

    override fun notifyReconnectionFailed() {
        context.connectionHandlerBroadcaster.broadcast { it.onReconnectFailed() }
    }

    override fun notifyConnected() {
        context.connectionHandlerBroadcaster.broadcast { it.onConnected(userId) }
    }

    override fun notifyDisconnected() {
        context.connectionHandlerBroadcaster.broadcast { it.onDisconnected(userId) }
    }

    override fun startPinger() {
        // Also called straight from onEnterBackground on the caller's thread, outside the
        // executor.
        wsClient.startPinger()
    }

    fun destroy() {
        Logger.dev("ConnectionStateManager destroy called")
        // Unsubscribes first so the disconnect below produces no callbacks into the states.
        wsClient.unsubscribe(webSocketClientEventListener)
        wsClient.disconnect()

        // The handler executor's shutdown is queued behind pending state tasks, so it stops only
        // after those have run; then the state executor itself is shut down.
        executor.executeIfEnabled { handlerExecutor.shutdown() }
        executor.shutdown()
    }

    /**
     * Forwards the error code to the session interface's refresh.
     */
    override fun notifySessionRelatedError(e: SendbirdException) = sessionInterface.refreshSession(e.code)
    override fun runHandler(lambda: () -> Unit) {
        handlerExecutor.execute(lambda)
    }

    /**
     * ConnectionManagerContext implementation end
     */

    /**
     * Delegates to [UserCacheDelegate]
     */
    override fun setUserInfoFromCache(): Boolean = userCacheDelegate.setUserInfoFromCache()
}
