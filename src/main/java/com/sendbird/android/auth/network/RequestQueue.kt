/*
 * The contract for sending API requests and WebSocket commands and for running connection and
 * authentication. Most members have defaults: empty method bodies, WebSocket use reported as true,
 * a CLOSED connection state, no feed session and no manager user id. An implementer must still
 * supply seven members: the session manager, the connection state manager, the request-id check,
 * reconnect, the Future-returning send, cancelRequest and sendOnCurrentThread.
 */
package com.sendbird.android.auth.network

import com.google.gson.JsonObject
import com.sendbird.android.auth.AuthConnectionState
import com.sendbird.android.auth.handler.AuthSessionHandler
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.network.client.ResponseHandler
import com.sendbird.android.auth.network.commands.ApiRequest
import com.sendbird.android.auth.network.commands.CommandFactory
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.auth.network.connection.ConnectionStateManager
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.network.session.SessionManager
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

internal interface RequestQueue {
    val isUsingWebSocket: Boolean get() = true

    // session
    val isFeedSession: Boolean get() = false
    val sessionManager: SessionManager

    // connection
    val connectionStateManagerUserId: String? get() = null
    val connectionState: AuthConnectionState get() = AuthConnectionState.CLOSED
    val connectionStateManager: ConnectionStateManager?

    // command
    fun addCommandFactory(commandFactory: CommandFactory) {}

    // request
    fun isApiRequestedRequestId(requestId: String?): Boolean

    // handling
    fun onNetworkConnected() {}
    fun onNetworkDisconnected() {}
    fun onEnterForeground() {}
    fun onEnterBackground() {}

    // authenticate
    fun authenticate(
        userId: String,
        authToken: String? = null,
        apiHost: String?,
        userFromCache: AuthUser?,
        handler: ((AuthUser?, SendbirdException?) -> Unit)? = null
    ) {}

    // connect
    fun connect(
        userId: String,
        authToken: String? = null,
        apiHost: String? = null,
        wsHost: String? = null,
        userFromCache: AuthUser? = null,
        connectId: String,
        handleLogout: () -> Unit = {},
        handler: ((AuthUser?, SendbirdException?) -> Unit)?
    ) {}

    // reconnect
    fun reconnect(): Boolean

    fun setSessionHandler(sessionHandler: AuthSessionHandler?) {}

    fun send(request: ApiRequest, requestId: String? = null): Future<Response<JsonObject>>

    /**
     * The default body is empty. An implementation that does not override this overload drops the
     * request and never calls the handler.
     */
    fun send(request: ApiRequest, requestId: String? = null, responseHandler: ResponseHandler<JsonObject>? = null) { }

    /**
     * In RequestQueueImpl, lazy lets the command wait for a live connection instead of failing at
     * once.
     */
    fun send(lazy: Boolean, command: SendSBCommand, responseHandler: ResponseHandler<ReceiveSBCommand>?) { }

    // cancel request
    @Throws(InterruptedException::class)
    fun cancelRequest(requestId: String): Boolean

    fun sendOnCurrentThread(request: ApiRequest): Response<JsonObject>

    fun disconnect(reason: LogoutReason = LogoutReason.NORMAL, handler: (() -> Unit)?) { }

    /**
     * The default body does nothing and throws neither declared exception. The declaration still
     * makes Java callers handle both exceptions.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun disconnectWebSocket(handler: (() -> Unit)?) { }
}
