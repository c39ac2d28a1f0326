/*
 * Ties every outgoing API request and WebSocket command to the connection and session lifecycle.
 * API requests run on a pool through sendApiRequest, which may wait on apiCommandQueue, checks for
 * a session key, and refreshes the session and retries on session errors. WebSocket commands run
 * one at a time, may wait on wsCommandQueue and can fall back to an API call. Connect and
 * authenticate run on their own executor and create or replace the ConnectionStateManager. That
 * manager's connection commands come back through connectionStateEventListener, which opens and
 * closes both queues. Commands are then passed on to requestQueueEventListener.
 */
package com.sendbird.android.auth.network

import com.google.gson.JsonObject
import com.sendbird.android.auth.AuthConnectionState
import com.sendbird.android.auth.LoginInfo
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.handler.AuthSessionHandler
import com.sendbird.android.auth.handler.InternalSessionHandler
import com.sendbird.android.auth.internal.utils.CancelableExecutorService
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.submitIfEnabled
import com.sendbird.android.auth.internal.utils.toApiHostUrl
import com.sendbird.android.auth.internal.utils.toWsHostUrl
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.client.ApiClient
import com.sendbird.android.auth.network.client.CommandRouter
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.network.client.ResponseHandler
import com.sendbird.android.auth.network.commands.ApiRequest
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.CommandFactory
import com.sendbird.android.auth.network.commands.CommandFactoryImpl
import com.sendbird.android.auth.network.commands.CommandListener
import com.sendbird.android.auth.network.commands.api.DummyRequest
import com.sendbird.android.auth.network.commands.api.auth.AuthenticateRequest
import com.sendbird.android.auth.network.commands.internal.AuthApiFailedCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatedByApiCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatedCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatingByApiCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatingCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticationCommand
import com.sendbird.android.auth.network.commands.internal.ConnectedCommand
import com.sendbird.android.auth.network.commands.internal.ConnectingCommand
import com.sendbird.android.auth.network.commands.internal.ConnectionCommand
import com.sendbird.android.auth.network.commands.internal.ExternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.InternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.LogoutCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectedCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectingCommand
import com.sendbird.android.auth.network.commands.ws.BusyCommand
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.auth.network.commands.ws.SessionExpiredCommand
import com.sendbird.android.auth.network.connection.ConnectionManagerData
import com.sendbird.android.auth.network.connection.ConnectionStateEventListener
import com.sendbird.android.auth.network.connection.ConnectionStateManager
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.network.connection.state.ConnectedState
import com.sendbird.android.auth.network.connection.state.ConnectingState
import com.sendbird.android.auth.network.connection.state.DelayedConnectionState
import com.sendbird.android.auth.network.connection.state.ExternalDisconnectedState
import com.sendbird.android.auth.network.connection.state.InitializedState
import com.sendbird.android.auth.network.connection.state.InternalDisconnectedState
import com.sendbird.android.auth.network.connection.state.LogoutState
import com.sendbird.android.auth.network.connection.state.ReconnectingState
import com.sendbird.android.auth.network.session.SessionManagerImpl
import com.sendbird.android.auth.network.session.SessionRefreshError
import com.sendbird.android.auth.network.session.SessionRefreshResult
import com.sendbird.android.auth.network.session.SessionRefreshed
import com.sendbird.android.auth.network.session.SessionRevoked
import com.sendbird.android.auth.network.ws.ConnectRequestUrlParams
import com.sendbird.android.auth.network.ws.WebSocketClient
import com.sendbird.android.auth.pref.AppLifecyclePrefs
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.WebSocketStatCollectorImpl
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.auth.user.UserCacheDelegate
import com.sendbird.android.auth.util.autoResendableErrorCodes
import com.sendbird.android.auth.util.isClearUserDataErrorCode
import com.sendbird.android.auth.util.isSessionRelatedError
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

/**
 * Size of the fixed pool that runs API requests, so at most five API calls run at once, fallback
 * calls included.
 */
internal const val API_CACHED_THREAD_POOL_SIZE = 5

/**
 * The API queue is opened in init. The WebSocket queue opens only on a connected or reconnected
 * command or on a failed API authentication, so lazy WebSocket sends wait until then.
 */
internal class RequestQueueImpl(
    private val context: SendbirdAuthContext,
    private val apiClient: ApiClient,
    private val webSocketClient: WebSocketClient,
    private val statCollectorManager: StatCollectorManager,
    private val wsCommandQueue: CommandQueue = CommandQueue(context),
    private val apiCommandQueue: CommandQueue = CommandQueue(context),
    private val requestQueueEventListener: RequestQueueEventListener,
    private val userCacheDelegate: UserCacheDelegate,
) : RequestQueue {

    /**
     * Non-null only after connect or a ConnectStateAction has built a manager, and set back to
     * null by destroy. While it is null, connectionState reads CLOSED and isUsingWebSocket reads
     * false.
     */
    override var connectionStateManager: ConnectionStateManager? = null
    /**
     * Built on first use with only the CommandFactoryImpl factory, keyed by its identifier. The
     * map is mutable so addCommandFactory can add more factories. The router's listener calls
     * onCommand, the same entry point CommandRouterListener uses. destroy and logout call
     * disconnect on the router, which builds it if it was never used.
     */
    private val commandRouter: CommandRouter by lazy {
        val queryCommandFactory = CommandFactoryImpl(context)
        val commandFactories = mutableMapOf<String, CommandFactory>(queryCommandFactory.identifier to queryCommandFactory)
        CommandRouter(
            context = context,
            apiClient = apiClient,
            webSocketClient = webSocketClient,
            commandFactories = commandFactories,
            commandRouterEventListener = CommandListener { command -> onCommand(command) }
        )
    }
    /**
     * Created eagerly, before init runs, so that init can attach internalSessionHandler to it.
     */
    override val sessionManager: SessionManagerImpl = SessionManagerImpl(context)
    /**
     * API requests, fallback API calls and dummy requests all run on this pool.
     */
    private val apiTaskExecutor: ExecutorService = NamedExecutors.newFixedThreadPool(API_CACHED_THREAD_POOL_SIZE, "rq-at")
    /**
     * A single thread keeps WebSocket sends in call order. While one lazy send is blocked in
     * awaitUntilLive, every later send waits behind it.
     */
    private val wsTaskExecutor: ExecutorService = NamedExecutors.newSingleThreadExecutor("rq-wt")
    /**
     * Runs connect and authenticate one at a time. disconnect calls cancelAll(true) on it before
     * logging out.
     */
    private val connectionExecutor: CancelableExecutorService = NamedExecutors.newCancelableSingleThreadExecutor("scm-ce")
    /**
     * When false, send treats lazy commands as non-lazy, so they fail or fall back at once instead
     * of waiting. Only a ReconnectingCommand can set it to anything other than true.
     */
    private var lazyCallAllowed: Boolean = true
    /**
     * Ids of requests sent over the API, read through isApiRequestedRequestId. A copy-on-write set
     * allows reads from any thread while pool threads add and remove ids. A failed request loses
     * its id, a successful one keeps it, and a LogoutCommand clears the whole set.
     */
    private val requestIdSet = CopyOnWriteArraySet<String>()
    /**
     * A missing manager or a null state reads as CLOSED. Connecting and reconnecting both read as
     * CONNECTING, and only a connected state reads as OPEN.
     */
    override val connectionState: AuthConnectionState
        get() = connectionStateManager?.currentSocketState?.get().let { state ->
            when (state) {
                is ConnectedState -> AuthConnectionState.OPEN
                is ReconnectingState, is ConnectingState -> AuthConnectionState.CONNECTING
                is InitializedState, is DelayedConnectionState,
                is InternalDisconnectedState, is ExternalDisconnectedState,
                is LogoutState, null -> AuthConnectionState.CLOSED
            }
        }
    /**
     * True whenever a manager exists, whatever its state, including disconnected.
     */
    override val isUsingWebSocket: Boolean
        get() = connectionStateManager != null
    override val isFeedSession: Boolean
        get() = sessionManager.isFeedSession
    override val connectionStateManagerUserId: String? get() = connectionStateManager?.userId

    /**
     * Passes session events from the session manager to the current manager, and drops them when
     * there is none. A closed session becomes a disconnect with reason SESSION_TOKEN_REVOKED,
     * which also runs the given handler.
     */
    private val internalSessionHandler = object : InternalSessionHandler {
        override fun onSessionRefreshed() {
            Logger.d("onSessionRefreshed()")
            connectionStateManager?.onSessionRefreshed()
        }

        override fun onSessionError(e: SendbirdException) {
            Logger.d("onSessionError(e: $e)")
            connectionStateManager?.onSessionRefreshError(e)
        }

        override fun onSessionClosed(disconnectHandler: () -> Unit) {
            Logger.d("onSessionClosed()")
            this@RequestQueueImpl.disconnect(LogoutReason.SESSION_TOKEN_REVOKED, disconnectHandler)
        }
    }

    /**
     * The API queue starts live so that API calls do not wait before any authentication.
     * internalSessionHandler is declared above this block, and Kotlin runs initializers in source
     * order, so it is already set here. Moving its declaration below this block would hand over an
     * uninitialized value.
     */
    init {
        apiCommandQueue.isLive = true
        sessionManager.internalSessionHandler = internalSessionHandler
    }

    /**
     * Both id helpers return whether the set changed, but every caller ignores that result.
     */
    private fun addRequestId(requestId: String): Boolean =
        requestIdSet.add(requestId).also { Logger.dev("add requestId: %s", requestId) }

    private fun removeRequestId(requestId: String): Boolean =
        requestIdSet.remove(requestId).also { Logger.dev("remove requestId: %s", requestId) }

    /**
     * Matches the id exactly as given; null matches no stored id.
     */
    override fun isApiRequestedRequestId(requestId: String?) = requestId in requestIdSet

    /**
     * Runs reconnectIfDisconnected on the caller's thread first, so an API call can ask a dropped
     * WebSocket to reconnect.
     */
    override fun send(request: ApiRequest, requestId: String?): Future<Response<JsonObject>> {
        Logger.dev("send(request: $request). requestId: $requestId")
        reconnectIfDisconnected()
        // The id is recorded before the task is submitted, so it is already in the set when the
        // task starts.
        if (requestId != null) {
            addRequestId(requestId)
        }
        // On success the value is re-wrapped with asJsonObject. On failure the id is removed
        // before the failure becomes the Future's result.
        return apiTaskExecutor.submit<Response<JsonObject>> {
            when (val res = sendApiRequest(request)) {
                is Response.Success -> Response.Success(res.value.asJsonObject)
                is Response.Failure -> {
                    if (requestId != null) {
                        removeRequestId(requestId)
                    }
                    res
                }
            }
        }
    }

    /**
     * Follows the same steps as the Future variant, but the result goes to responseHandler on a
     * pool thread. With a null handler the result is dropped, while the id bookkeeping still runs.
     */
    override fun send(request: ApiRequest, requestId: String?, responseHandler: ResponseHandler<JsonObject>?) {
        Logger.dev("Request: ${request.url} (request: $request). requestId: $requestId")
        reconnectIfDisconnected()
        if (requestId != null) {
            addRequestId(requestId)
        }
        apiTaskExecutor.submitIfEnabled {
            when (val res = sendApiRequest(request)) {
                is Response.Success -> responseHandler?.onResult(Response.Success(res.value.asJsonObject))
                is Response.Failure -> {
                    if (requestId != null) {
                        removeRequestId(requestId)
                    }
                    responseHandler?.onResult(res)
                }
            }
        }
    }

    /**
     * Retries a failed WebSocket command through its fallback API, but only when the command has
     * one and the error code is in autoResendableErrorCodes. In any other case the original cause
     * is reported at once; for example, a command with no fallbackApiHandler always gets
     * Failure(cause).
     */
    private fun sendFallback(cause: SendbirdException, reqCommand: SendSBCommand, responseHandler: ResponseHandler<ReceiveSBCommand>?) {
        Logger.dev("sendFallback. command: [${reqCommand.commandType}], fallback: ${reqCommand.fallbackApiHandler}, cause: $cause")
        val fallback = reqCommand.fallbackApiHandler
        if (fallback != null && cause.code in autoResendableErrorCodes) {
            // The command's id counts as an API request while the fallback runs, and it is removed
            // only if the fallback throws.
            addRequestId(reqCommand.requestId)
            apiTaskExecutor.submitIfEnabled {
                try {
                    val command = fallback.runFallbackApi()
                    // A returned command that needs an ack but has no request id gets one from
                    // setMissingReqId before it is delivered.
                    if (command.commandType.isAckRequired &&
                        command.requestId.isNullOrEmpty()
                    ) {
                        command.setMissingReqId()
                    }
                    responseHandler?.onResult(Response.Success(command))
                } catch (e: SendbirdException) {
                    Logger.d("fallback api exception: $e, e cause: ${e.cause}, cause: $cause, networkConnected: ${context.isNetworkConnected}, reqCommand: $reqCommand")
                    removeRequestId(reqCommand.requestId)
                    if (e.cause is IOException && !context.isNetworkConnected) {
                        // A network failure while offline reports the original cause
                        responseHandler?.onResult(Response.Failure(cause, true))
                    } else {
                        // Any other failure reports the fallback's own exception. This includes an
                        // I/O failure while the network reports as connected.
                        responseHandler?.onResult(Response.Failure(e, true))
                    }
                }
            }
        } else {
            responseHandler?.onResult(Response.Failure(cause))
        }
    }

    /**
     * Runs on the single WebSocket thread, with three outcomes. A command that may wait, or that
     * finds the queue live, is routed after any wait. A command that waited but still finds the
     * queue closed goes to sendFallback. A non-lazy command on a closed queue fails at once.
     */
    override fun send(lazy: Boolean, command: SendSBCommand, responseHandler: ResponseHandler<ReceiveSBCommand>?) {
        Logger.dev("Send: ${command.commandType}${command.payload} (lazy: $lazy)")
        wsTaskExecutor.execute {
            // Example: lazy is true, but a ReconnectingCommand has set lazyCallAllowed to false,
            // so needToCallLazy is false. If the queue is also closed, the command fails without
            // waiting.
            val needToCallLazy = lazyCallAllowed && lazy
            if (needToCallLazy || wsCommandQueue.isLive) {
                // Returns at once when needToCallLazy is false, which here means the queue was
                // already live. Otherwise it blocks until the queue goes live or until
                // connectionTimeout plus wsResponseTimeoutSec seconds have passed.
                wsCommandQueue.awaitUntilLive(needToCallLazy)
                // Checked again because the wait can also end on a timeout, or on a flush at
                // logout, with the queue still closed.
                if (wsCommandQueue.isLive) {
                    // A command that needs a session key fails here when none is held, and no
                    // fallback is tried.
                    if (command.isSessionKeyRequired && !sessionManager.hasSessionKey) {
                        responseHandler?.onResult(
                            Response.Failure(
                                SendbirdConnectionRequiredException("Connection is not setup properly when trying to send a command.(${command.payload})")
                                    .also { Logger.w(it.message) }
                            )
                        )
                    } else {
                        // Router failures still go through sendFallback, so a resendable error can
                        // still succeed over the API.
                        commandRouter.send(command) { res ->
                            when (res) {
                                is Response.Success -> responseHandler?.onResult(res)
                                is Response.Failure -> sendFallback(res.e, command, responseHandler)
                            }
                        }
                    }
                } else {
                    // The command is treated as failing with a connection-required error. A
                    // command with a fallback and a resendable code can still be sent over the
                    // API.
                    sendFallback(
                        cause = SendbirdConnectionRequiredException("CommandQueue is not live when trying to send a command.(${command.payload})"),
                        reqCommand = command,
                        responseHandler = responseHandler
                    )
                }
            } else {
                // No fallback is tried in this case.
                responseHandler?.onResult(
                    Response.Failure(
                        SendbirdConnectionClosedException("Trying to send a non-lazy command when commandQueue is not live.")
                            .also { Logger.w(it.message) }
                    )
                )
            }
        }
    }

    override fun cancelRequest(requestId: String) = commandRouter.cancelRequest(requestId)

    /**
     * Blocks the calling thread. Unlike send, it neither runs reconnectIfDisconnected nor records
     * a request id.
     */
    override fun sendOnCurrentThread(request: ApiRequest): Response<JsonObject> = sendApiRequest(request)

    /**
     * Queued on the connection executor, so it runs after any pending connect or authenticate. It
     * removes the stored API host and resets the base URL first. Then one of three branches runs:
     * no manager, a manager for the same user, or a manager for a different user.
     */
    override fun connect(
        userId: String,
        authToken: String?,
        apiHost: String?,
        wsHost: String?,
        userFromCache: AuthUser?,
        connectId: String,
        handleLogout: () -> Unit,
        handler: ((user: AuthUser?, e: SendbirdException?) -> Unit)?,
    ) {
        connectionExecutor.submitIfEnabled {
            // remove api host
            AppLifecyclePrefs.remove("KEY_CURRENT_API_HOST")
            // A null apiHost falls back to the host derived from the app id, so a host set by an
            // earlier connect does not carry over.
            apiClient.baseUrl = apiHost ?: context.appId.toApiHostUrl()
            val existingManager = connectionStateManager
            Logger.dev("[$connectId] SendbirdChatMain connect with $userId")
            if (existingManager == null) {
                Logger.dev("[$connectId] No connected user")
                // With local caching on, a cached user that is missing or has a different id
                // triggers destroy and then handleLogout, before the new manager is built.
                if (context.useLocalCache) {
                    if (userFromCache == null || userFromCache.userId != userId) {
                        Logger.dev("[$connectId] Had different user cache saved. clearing data")
                        destroy()
                        handleLogout()
                    }
                }

                connectionStateManager = createConnectionStateManager(userId, authToken, wsHost)
                connectionStateManager?.connect(connectId) { user, e -> handler?.invoke(user, e) }
            } else {
                // Same user: the existing manager is kept and connected again, after its data has
                // been updated.
                if (existingManager.userId == userId) {
                    Logger.dev("[$connectId] Connect with same user $userId")
                    val connectionManagerData = ConnectionManagerData(
                        accessToken = authToken,
                        websocketHost = wsHost.toWsHostUrl(context.appId)
                    )
                    // Compared with !=, so the data is assigned only when the token or the
                    // normalized host differs from what the manager holds.
                    if (existingManager.connectionManagerData != connectionManagerData) existingManager.connectionManagerData = connectionManagerData
                    existingManager.connect(connectId) { user, e -> handler?.invoke(user, e) }
                } else if (existingManager.userId != userId) {
                    Logger.dev("[$connectId] Connect with different user ${existingManager.userId}, $userId")
                    existingManager.disconnect(handler = {
                        // the previous user is gone, so connect the new one
                        connectionStateManager = createConnectionStateManager(userId, authToken, wsHost)
                        connectionStateManager?.connect(connectId) { user, e -> handler?.invoke(user, e) }
                    })
                }
            }
        }
    }

    /**
     * Returns false when there is no manager.
     */
    override fun reconnect(): Boolean {
        return connectionStateManager?.reconnect(fromPublic = true) ?: false
    }

    /**
     * Cancels pending work on the connection executor first. It then logs out through the manager,
     * or through deauthenticateBlocking when there is no manager.
     */
    override fun disconnect(reason: LogoutReason, handler: (() -> Unit)?) {
        connectionExecutor.cancelAll(true)
        Logger.dev("Disconnect - connectionStateManager exists:${connectionStateManager != null}")
        // With no manager, as after an API-only authenticate, deauthenticateBlocking runs and the
        // handler is called on the calling thread.
        connectionStateManager?.disconnect(reason, { handler?.invoke() })
            ?: run {
                deauthenticateBlocking(reason)
                handler?.invoke()
            }
    }

    /**
     * Closes only the socket, through the manager. With no manager, the handler is called at once.
     */
    override fun disconnectWebSocket(handler: (() -> Unit)?) {
        Logger.dev("DisconnectWebSocket - connectionStateManager exists:${connectionStateManager != null}")
        connectionStateManager?.disconnectWebSocket({ handler?.invoke() })
            ?: handler?.invoke()
    }

    /**
     * Builds a manager tied to this queue's session manager, connection listener and user cache,
     * with a new stat collector each time. The host is normalized by toWsHostUrl using the app id.
     * Callers must assign the result to connectionStateManager themselves.
     */
    internal fun createConnectionStateManager(userId: String, authToken: String?, wsHostUrl: String?) = ConnectionStateManager(
        context, userId, webSocketClient,
        ConnectionManagerData(
            accessToken = authToken,
            websocketHost = wsHostUrl.toWsHostUrl(context.appId)
        ),
        WebSocketStatCollectorImpl(statCollectorManager),
        sessionManager, connectionStateEventListener, userCacheDelegate
    )

    /**
     * API-only login that never creates a manager. It runs on the connection executor and branches
     * on context.currentUser: no user, the same user id, or a different one.
     */
    override fun authenticate(
        userId: String,
        authToken: String?,
        apiHost: String?,
        userFromCache: AuthUser?,
        handler: ((user: AuthUser?, e: SendbirdException?) -> Unit)?,
    ) {
        Logger.d(">> authenticate() userId=$userId")
        Logger.dev("++ session services=${sessionManager.session?.services}")
        connectionExecutor.submitIfEnabled {
            Logger.dev("++ current user=${context.currentUser}")
            // remove api host for authentication API.
            AppLifecyclePrefs.remove("KEY_CURRENT_API_HOST")
            apiClient.baseUrl = apiHost ?: context.appId.toApiHostUrl()
            val currentUser = context.currentUser
            if (currentUser == null) {
                // Unlike connect, only destroy runs for a stale cache here; handleLogout is not
                // called.
                if (context.useLocalCache && (userFromCache == null || userFromCache.userId != userId)) {
                    Logger.dev("Had different user cache saved. clearing data")
                    destroy()
                }
                authenticateInternal(userId, authToken, handler = handler)
            } else if (currentUser.userId == userId) {
                // When the session already uses WebSocket, the handler gets the current user with
                // no network call.
                if (sessionManager.useWebSocket) {
                    Logger.dev("++ already authenticated with chat, so skip feed authentication")
                    handler?.invoke(currentUser, null)
                } else {
                    authenticateInternal(userId, authToken, handler = handler)
                }
            } else {
                try {
                    Logger.dev("++ isFeedSession=${sessionManager.isFeedSession}")
                    if (sessionManager.isFeedSession) {
                        // The feed session is logged out first. Because a current user exists,
                        // deauthenticateBlocking fires a LogoutCommand, and destroy clears the
                        // user before the new login.
                        deauthenticateBlocking()
                        authenticateInternal(userId, authToken, handler = handler)
                    } else {
                        // A non-feed session belonging to another user fails with code 800220.
                        throw SendbirdException(
                            "already logged in as a different user. Call disconnect() first.",
                            800220
                        )
                    }
                } catch (e: Exception) {
                    Logger.dev(if (e is SendbirdException) e.toString() else "unexpected exception while authenticate: $e")
                    // The handler gets the user who is still logged in together with the error.
                    // Other exception types are wrapped first.
                    handler?.invoke(currentUser, if (e is SendbirdException) e else SendbirdException(e))
                }
            }
        }
    }

    /**
     * A factory whose identifier is already registered replaces the earlier one.
     */
    override fun addCommandFactory(commandFactory: CommandFactory) {
        commandRouter.commandFactories[commandFactory.identifier] = commandFactory
    }

    override fun setSessionHandler(sessionHandler: AuthSessionHandler?) {
        sessionManager.setSessionHandler(sessionHandler)
    }

    /**
     * LogiEventCommand and BusyCommand go to the current manager and are ignored when there is
     * none. SessionExpiredCommand goes to the session manager. Every command is then forwarded to
     * requestQueueEventListener.
     */
    internal fun onCommand(command: Command) {
        when (command) {
            is LogiEventCommand -> connectionStateManager?.onLogiReceived(command)
            is BusyCommand -> connectionStateManager?.onBusyReceived(command)
            is SessionExpiredCommand -> sessionManager.onCommand(command)
            else -> Unit
        }
        requestQueueEventListener.onCommand(command)
    }

    /**
     * Opens and closes the two queues on each connection command. The session manager sees the
     * command before the queues change, and requestQueueEventListener sees it only after.
     */
    private val connectionStateEventListener = object : ConnectionStateEventListener {
        override fun onConnectionCommand(command: ConnectionCommand) {
            sessionManager.onCommand(command)
            // A ConnectingCommand triggers sendDummyRequest through the API pool.
            when (command) {
                is ConnectingCommand -> sendDummyRequest()
                is AuthenticatedCommand -> {
                    // Only connected and reconnected commands open the WebSocket queue. Any other
                    // AuthenticatedCommand opens just the API queue.
                    when (command) {
                        is ConnectedCommand, is ReconnectedCommand -> {
                            // Setting isLive to true flushes the queue, which wakes every lazy
                            // send waiting on it.
                            wsCommandQueue.isLive = true
                        }
                        else -> Unit
                    }
                    apiCommandQueue.isLive = true
                    lazyCallAllowed = true
                }
                is InternalDisconnectedCommand, ExternalDisconnectedCommand, is LogoutCommand -> {
                    wsCommandQueue.isLive = false
                    apiCommandQueue.isLive = true
                    lazyCallAllowed = true
                    if (command is LogoutCommand) {
                        requestIdSet.clear()
                        // flush wakes waiting sends without making the queue live. Each one
                        // rechecks isLive, finds it false and goes to sendFallback.
                        wsCommandQueue.flush()
                        commandRouter.disconnect()
                        // destroy drops the manager and the current user, so the next connect
                        // builds a new manager.
                        destroy()
                    }
                }
                is AuthenticatingCommand -> apiCommandQueue.isLive = false
                is ReconnectingCommand -> {
                    apiCommandQueue.isLive = true
                    lazyCallAllowed = command.lazyCallAllowed
                    commandRouter.evictAllConnections()
                }
                else -> Unit
            }
            // Forwarded after the queues change, so listeners see the new queue state.
            requestQueueEventListener.onConnectionCommand(command)
        }
    }

    /**
     * The API-authentication counterpart of the connection listener. The session manager sees each
     * command first and requestQueueEventListener sees it last.
     */
    private fun handleAuthenticationCommand(command: AuthenticationCommand) {
        sessionManager.onCommand(command)
        when (command) {
            is AuthenticatingCommand -> {
                apiCommandQueue.isLive = false
                sendDummyRequest()
            }
            is AuthenticatedByApiCommand -> {
                // The login info is saved before the API queue reopens.
                userCacheDelegate.saveLoginInfo(command.loginInfo)
                apiCommandQueue.isLive = true
                lazyCallAllowed = true
            }
            is AuthApiFailedCommand -> {
                // Opening the WebSocket queue wakes any lazy sends waiting on it. They then go to
                // the router instead of waiting out the timeout.
                wsCommandQueue.isLive = true
                apiCommandQueue.isLive = true
                lazyCallAllowed = true
            }
            else -> Unit
        }
        requestQueueEventListener.onAuthenticationCommand(command)
    }

    /**
     * Runs the whole login on the calling thread: an authenticating command, the blocking request,
     * then an authenticated command. The handler is called once, after the try, with a user, an
     * error or both.
     */
    private fun authenticateInternal(
        userId: String,
        authToken: String? = null,
        handler: ((user: AuthUser?, e: SendbirdException?) -> Unit)? = null,
    ) {
        var userInfo: AuthUser? = null
        val (user, error) = try {
            handleAuthenticationCommand(AuthenticatingByApiCommand(userId, authToken))
            val loginInfo = authenticateBlocking(userId, authToken)
            handleAuthenticationCommand(
                AuthenticatedByApiCommand(
                    sessionKey = (loginInfo.newKey ?: loginInfo.sessionKey),
                    services = loginInfo.services,
                    loginInfo = loginInfo,
                )
            )
            loginInfo.user to null
        } catch (e: SendbirdException) {
            // With no session key, the user is logged out with NORMAL. With a key, local caching
            // on, a code that does not clear user data and a successful cache load, the cached
            // user is returned alongside the error. A clear-user-data code logs out with
            // LOGI_EXCEPTION. In any other case the user is null.
            val useLocal = context.useLocalCache
            handleAuthenticationCommand(AuthApiFailedCommand(e))
            if (!sessionManager.hasSessionKey) {
                connectionStateEventListener.onConnectionCommand(LogoutCommand(LogoutReason.NORMAL))
            } else if (useLocal && !isClearUserDataErrorCode(e.code) && userCacheDelegate.setUserInfoFromCache()) {
                // return current user
                userInfo = context.currentUser
            } else if (isClearUserDataErrorCode(e.code)) {
                connectionStateEventListener.onConnectionCommand(LogoutCommand(LogoutReason.LOGI_EXCEPTION))
            }
            Logger.d("++ report authenticate failed with current user, user=$userInfo, e=$e")
            userInfo to e
        } catch (e: Throwable) {
            // Non-API failures are wrapped and reported only to requestQueueEventListener, because
            // handleAuthenticationCommand is not called here. The logout runs only when no session
            // key is held.
            Logger.d("++ report authenticate failed: $e")
            val wrapped = SendbirdException(e)
            requestQueueEventListener.onAuthenticationCommand(AuthApiFailedCommand(wrapped))
            if (!sessionManager.hasSessionKey) {
                connectionStateEventListener.onConnectionCommand(LogoutCommand(LogoutReason.NORMAL))
            }
            null to wrapped
        }
        handler?.invoke(user, error)
    }

    /**
     * Builds the authenticate request from context settings and the saved config timestamp, which
     * is 0 when none is stored. It sends the request on the current thread and throws any failure
     * for authenticateInternal to catch.
     */
    private fun authenticateBlocking(userId: String, authToken: String? = null): LoginInfo {
        val appId = context.appId
        val useSessionExpiration = context.useSessionExpiration
        val useLocalCache = context.useLocalCache
        val additionalJsonData: String = ConnectRequestUrlParams.additionalData
        val lastAppConfigUpdateTimestamp: Long = AppLifecyclePrefs.getLong("KEY_CURRENT_APP_CONFIG_TS") ?: 0L
        val authenticateRequest = AuthenticateRequest(
            userId = userId,
            appId = appId,
            accessToken = authToken,
            expiringSession = useSessionExpiration,
            useLocalCache = useLocalCache,
            includeExtraData = additionalJsonData,
            configTs = lastAppConfigUpdateTimestamp,
        )
        when (val res = sendOnCurrentThread(authenticateRequest)) {
            is Response.Success -> {
                return LoginInfo(context, res.value.asJsonObject)
            }
            is Response.Failure -> throw res.e
        }
    }

    /**
     * Fires a LogoutCommand only when a session key, a saved session key or a current user exists;
     * otherwise it does nothing.
     */
    private fun deauthenticateBlocking(logoutReason: LogoutReason = LogoutReason.NORMAL) {
        val sessionKey = sessionManager.hasSessionKey
        val savedSessionKey = sessionManager.hasSavedSessionKey
        Logger.d(
            ">> deAuthenticateBlocking(), reason: $logoutReason" +
                ", hasSessionKey=$sessionKey" +
                " hasSavedSessionKey=$savedSessionKey" +
                ", currentUser=${context.currentUser == null}"
        )
        if (sessionKey || savedSessionKey || context.currentUser != null) {
            connectionStateEventListener.onConnectionCommand(LogoutCommand(logoutReason))
        }
    }

    /**
     * Every API call ends here. The steps are a mock failure check, an optional wait on the API
     * queue, a session key check and then the router, with a session refresh and retry on
     * session-related errors.
     */
    private fun sendApiRequest(request: ApiRequest): Response<JsonObject> {
        Logger.d("sendApiRequest. isSessionKeyRequired: ${request.isSessionKeyRequired}, hasSessionKey: ${sessionManager.hasSessionKey}")
        // Either mock setting fails the request with a network exception before any wait or send.
        if (context.mockAPIFailure || request.url == context.mockAPIFailureEndpoint) {
            return Response.Failure(
                SendbirdNetworkException("Mock internet failure when sending a request. (${request.url})")
                    .also { Logger.w(it.message) }
            )
        }
        // Blocks while authentication has the API queue closed, for at most connectionTimeout plus
        // wsResponseTimeoutSec seconds. After a timeout the request continues anyway.
        if (request.waitUntilConnected) {
            apiCommandQueue.awaitUntilLive(true)
        }
        // A held key is enough. Without one, the request needs its own Session-Key header and a
        // saved key; for example, no held key plus a saved key and a Session-Key header lets the
        // request through.
        if (request.isSessionKeyRequired && !sessionManager.hasSessionKey &&
            !(request.customHeader["Session-Key"] != null && sessionManager.hasSavedSessionKey)
        ) {
            return Response.Failure(
                SendbirdConnectionRequiredException("Can't send a request (${request.url}) when the user is logged out.")
                    .also { Logger.w(it.message) }
            )
        }

        try {
            // The session key is read at send time, so a retry after a refresh uses the new key.
            return commandRouter.send(request, sessionManager.sessionKey).let { Response.Success(it) }
        } catch (e1: SendbirdException) {
            Logger.dev("api exception: $e1")
            // A refresh is tried only for requests that need a key and allow auto refresh, and
            // only for session-related codes. Everything else returns the first error.
            if (request.autoRefreshSession && request.isSessionKeyRequired) {
                if (!e1.code.isSessionRelatedError()) {
                    return Response.Failure(e1)
                }
                var result: SessionRefreshResult? = null
                try {
                    // Blocks this pool thread until the refresh completes. If refreshSession
                    // returns null, the result stays null and the first error is returned.
                    result = sessionManager.refreshSession(e1.code)?.get()
                } catch (e: Exception) {
                    Logger.d("handleSessionRefresh().get() error: $e")
                    // Any exception while waiting, interruption included, becomes a
                    // SessionRefreshError with code 800502.
                    result = SessionRefreshError(SendbirdException(e, 800502))
                }
                Logger.w("Session key refreshed: $result")
                val response: Response<JsonObject> = when (result) {
                    null -> Response.Failure(e1)
                    is SessionRefreshed -> {
                        Logger.d("Session key has been changed. Request api again")
                        // The retry runs the whole path again, and it can refresh again if the new
                        // key is also rejected.
                        sendApiRequest(request)
                    }
                    is SessionRevoked -> Response.Failure(result.error)
                    is SessionRefreshError -> Response.Failure(result.error)
                }
                return response
            } else {
                return Response.Failure(e1)
            }
        }
    }

    /**
     * Asks the manager to reconnect only when the session uses WebSocket, a key is held and the
     * context is active. With no manager it does nothing.
     */
    private fun reconnectIfDisconnected() {
        Logger.dev("++ reconnectIfDisconnected(), isAvailableWebSocket=${sessionManager.useWebSocket}")
        if (sessionManager.useWebSocket &&
            sessionManager.hasSessionKey &&
            context.isActive
        ) {
            connectionStateManager?.reconnectIfDisconnected()
        }
    }

    /**
     * Resets context.eKey and the current user, destroys and drops the manager, and disconnects
     * the router. Runs on logout and when connect or authenticate finds a different cached user.
     */
    private fun destroy() {
        Logger.d("handleLogout()")
        context.eKey = ""
        context.currentUser = null
        if (connectionStateManager != null) {
            connectionStateManager?.destroy()
            connectionStateManager = null
        }
        commandRouter.disconnect()
    }

    /**
     * Sends one DummyRequest on the default client, plus one on the back-sync client when local
     * caching is on. The returned Futures are ignored, and each send also runs
     * reconnectIfDisconnected.
     */
    private fun sendDummyRequest() {
        Logger.d("sendDummyRequest() useLocalCache: ${context.useLocalCache}")
        send(DummyRequest(OkHttpType.DEFAULT), null)
        if (context.useLocalCache) {
            send(DummyRequest(OkHttpType.BACK_SYNC), null)
        }
    }

    /**
     * All four lifecycle methods use this same guard, and in each the event reaches the manager
     * whenever one exists.
     */
    override fun onNetworkConnected() {
        if (!context.isLoggedOut || connectionStateManager != null) {
            connectionStateManager?.onNetworkConnected()
        }
    }

    override fun onNetworkDisconnected() {
        if (!context.isLoggedOut || connectionStateManager != null) {
            connectionStateManager?.onNetworkDisconnected()
        }
    }

    override fun onEnterForeground() {
        if (!context.isLoggedOut || connectionStateManager != null) {
            connectionStateManager?.onEnterForeground()
        }
    }

    override fun onEnterBackground() {
        if (!context.isLoggedOut || connectionStateManager != null) {
            connectionStateManager?.onEnterBackground()
        }
    }
}
