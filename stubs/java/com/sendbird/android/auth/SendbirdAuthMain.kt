// Stands in for the chat SDK's SendbirdAuthMain (absent from the tree): one app id's auth layer. It builds the
// context, the API and websocket clients, the stats collector, the current-user manager and the request queue
// through the providers, passes app-state and network changes on to the queue, and connects, authenticates and
// disconnects the user through it.
package com.sendbird.android.auth

import com.google.gson.JsonObject
import com.sendbird.android.auth.handler.AuthConnectionHandler
import com.sendbird.android.auth.internal.Broadcaster
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.toApiHostUrl
import com.sendbird.android.auth.network.RequestQueue
import com.sendbird.android.auth.network.RequestQueueEventListener
import com.sendbird.android.auth.network.client.ApiClient
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.CommandFactoryImpl
import com.sendbird.android.auth.network.commands.api.stat.UploadStatsRequest
import com.sendbird.android.auth.network.commands.internal.AuthenticationCommand
import com.sendbird.android.auth.network.commands.internal.ConnectionCommand
import com.sendbird.android.auth.network.commands.internal.LogoutCommand
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.network.ws.WebSocketClient
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.auth.user.CurrentUserManager
import com.sendbird.android.auth.util.createStatCollectorManager
import com.sendbird.android.exception.SendbirdException
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

internal class SendbirdAuthMain(
    params: SendbirdAuthInitParams,
    private val applicationStateHandler: ApplicationStateHandler,
    private val networkReceiver: NetworkReceiver,
    requestQueueProvider: RequestQueueProvider,
    apiClientProvider: ApiClientProvider,
    webSocketClientProvider: WebSocketClientProvider,
) : RequestQueueEventListener {
    internal val context = SendbirdAuthContext(
        params.context.applicationContext,
        params.appId,
        params.appVersion,
        params.useLocalCache,
        params.useDnsFallback,
        networkReceiver,
        applicationStateHandler.isActive(),
        params.mainSdkInfo,
        Broadcaster<AuthConnectionHandler>()
    )

    /** Told when this instance is destroyed (SendbirdAuth forgets it then). */
    var onDestroy: (() -> Unit)? = null

    /** Listeners of every command the queue routes (the chat layer subscribes here). */
    internal val commandListeners = CopyOnWriteArraySet<RequestQueueEventListener>()

    internal val statsCollectorManager: StatCollectorManager = createStatCollectorManager(sendStat = ::sendStat)
    internal val webSocketClient: WebSocketClient = webSocketClientProvider.provide(this)
    internal val apiClient: ApiClient = apiClientProvider.provide(this, params.appId.toApiHostUrl(), statsCollectorManager)
    internal val currentUserManager: CurrentUserManager =
        CurrentUserManager(context.applicationContext, context, commandListener = this)
    internal val requestQueue: RequestQueue =
        SendbirdAuthMainRequestQueueClosure2(requestQueueProvider, this).invoke().also { context.requestQueue = it }

    private val appStateListener = object : ApplicationStateListener {
        override fun onEnterForeground() {
            context.isActive = true
            requestQueue.onEnterForeground()
        }

        override fun onEnterBackground() {
            context.isActive = false
            requestQueue.onEnterBackground()
        }
    }

    private val networkListener = object : NetworkReceiverListener {
        override fun onNetworkConnected() = requestQueue.onNetworkConnected()
        override fun onNetworkDisconnected() = requestQueue.onNetworkDisconnected()
    }

    init {
        applicationStateHandler.subscribe(appStateListener)
        networkReceiver.subscribe(networkListener)
        // Registers the auth layer's commands now, so the command router listens to the socket before a connect.
        requestQueue.addCommandFactory(CommandFactoryImpl(context))
    }

    internal val connectionState: AuthConnectionState
        get() = requestQueue.connectionState

    internal val currentUser: AuthUser?
        get() = context.currentUser

    internal fun sendStat(request: UploadStatsRequest): Response<JsonObject> = requestQueue.sendOnCurrentThread(request)

    fun addConnectionHandler(identifier: String, handler: AuthConnectionHandler) =
        context.connectionHandlerBroadcaster.subscribe(identifier, handler)

    fun removeConnectionHandler(identifier: String) = context.connectionHandlerBroadcaster.unsubscribe(identifier)

    /** Connects [userId] over the websocket; the handler gets the user or the error. */
    fun connect(
        userId: String,
        authToken: String? = null,
        apiHost: String? = null,
        wsHost: String? = null,
        handler: ((AuthUser?, SendbirdException?) -> Unit)? = null,
    ) {
        requestQueue.connect(
            userId = userId,
            authToken = authToken,
            apiHost = apiHost,
            wsHost = wsHost,
            userFromCache = if (context.useLocalCache) currentUserManager.userFromCache() else null,
            connectId = UUID.randomUUID().toString(),
            handler = handler,
        )
    }

    /** Signs [userId] in over REST only (no websocket). */
    fun authenticate(
        userId: String,
        authToken: String? = null,
        apiHost: String? = null,
        handler: ((AuthUser?, SendbirdException?) -> Unit)? = null,
    ) = requestQueue.authenticate(userId, authToken, apiHost, currentUserManager.userFromCache(), handler)

    fun reconnect(): Boolean = requestQueue.reconnect()

    fun disconnect(handler: (() -> Unit)? = null) = requestQueue.disconnect(LogoutReason.NORMAL, handler)

    fun destroy() {
        applicationStateHandler.unsubscribe(appStateListener)
        networkReceiver.unsubscribe(networkListener)
        statsCollectorManager.destroy()
        onDestroy?.invoke()
    }

    override fun onCommand(command: Command) {
        statsCollectorManager.onCommand(command)
        currentUserManager.onCommand(command)
        commandListeners.forEach { it.onCommand(command) }
    }

    override fun onConnectionCommand(command: ConnectionCommand) {
        statsCollectorManager.onCommand(command)
        currentUserManager.onCommand(command)
        commandListeners.forEach { it.onConnectionCommand(command) }
        if (command is LogoutCommand) context.currentUser = null
    }

    override fun onAuthenticationCommand(command: AuthenticationCommand) {
        statsCollectorManager.onCommand(command)
        commandListeners.forEach { it.onAuthenticationCommand(command) }
    }
}
