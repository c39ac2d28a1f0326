// Stands in for the chat SDK's CommandRouter: sends REST requests through the API client and commands over the
// websocket (acks matched by request id, a LOGI answered by the next LOGI), turns each received frame into a command
// through the command factories, answers acks and hands every other command to the request queue, in order, on its own
// thread (so that a listener waiting on an answer never holds up the socket's reader that brings it).
package com.sendbird.android.auth.network.client

import com.google.gson.JsonObject
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ApiRequest
import com.sendbird.android.auth.network.commands.CommandFactory
import com.sendbird.android.auth.network.commands.CommandListener
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.auth.network.ws.WebSocketClient
import com.sendbird.android.auth.network.ws.WebSocketClientEventListener
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class CommandRouter(
    private val context: SendbirdAuthContext,
    private val apiClient: ApiClient,
    private val webSocketClient: WebSocketClient,
    val commandFactories: MutableMap<String, CommandFactory>,
    private val commandRouterEventListener: CommandListener,
) : WebSocketClientEventListener {
    private val ackDispatcher = AckDispatcher(context)
    private val pendingLogi = ConcurrentHashMap<String, ResponseHandler<ReceiveSBCommand>>()
    private val dispatcher = ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, LinkedBlockingQueue()) { task ->
        Thread(task, "cr-dispatch").apply { isDaemon = true }
    }.apply { allowCoreThreadTimeOut(true) }

    init {
        webSocketClient.subscribe(this)
    }

    @Throws(SendbirdException::class)
    fun send(request: ApiRequest, sessionKey: String?): JsonObject = apiClient.send(request, sessionKey)

    fun send(command: SendSBCommand, responseHandler: ResponseHandler<ReceiveSBCommand>?) {
        if (responseHandler != null) {
            if (command.commandType == CommandType.LOGI) pendingLogi[LOGI_KEY] = responseHandler
            else if (command.requestId.isNotEmpty()) ackDispatcher.add(command, responseHandler)
        }
        try {
            webSocketClient.send(command)
            if (responseHandler != null && command.commandType != CommandType.LOGI && command.requestId.isEmpty()) {
                responseHandler.onResult(Response.Success(SentCommand(command)))
            }
        } catch (e: SendbirdException) {
            pendingLogi.remove(LOGI_KEY)
            if (command.requestId.isNotEmpty()) ackDispatcher.error(command.requestId, e)
            else responseHandler?.onResult(Response.Failure(e))
        }
    }

    @Throws(InterruptedException::class)
    fun cancelRequest(requestId: String): Boolean = ackDispatcher.cancel(requestId) || apiClient.cancelRequest(requestId)

    fun disconnect() {
        ackDispatcher.cancelAll()
        pendingLogi.clear()
        apiClient.cancelAllRequests()
    }

    fun evictAllConnections() = apiClient.evictAllConnections()

    override fun onMessage(webSocketId: String, payload: String) {
        if (payload.length < 4) return
        val command = commandFactories.values.firstNotNullOfOrNull { it.parseWebSocketEventCommand(payload) } ?: run {
            Logger.dev("No command for frame: $payload")
            return
        }
        if (command.commandType == CommandType.LOGI) {
            pendingLogi.remove(LOGI_KEY)?.onResult(Response.Success(command))
        } else if (ackDispatcher.ackReceived(command)) {
            return
        }
        dispatcher.execute { commandRouterEventListener.onCommand(command) }
    }

    override fun onOpened(webSocketId: String, dnsLookUpResult: DnsLookUpResult?) {}

    override fun onClosed(webSocketId: String, unexpectedly: Boolean, e: SendbirdException, code: Int) {
        ackDispatcher.socketDisconnected()
    }

    override fun onError(webSocketId: String, unexpectedly: Boolean, dnsLookUpResult: DnsLookUpResult?, e: SendbirdException) {
        ackDispatcher.socketDisconnected()
    }

    /** The answer to a command that expects no ack: the frame that was sent. */
    private class SentCommand(command: SendSBCommand) : ReceiveSBCommand(command.commandType, command.payload)

    private companion object {
        const val LOGI_KEY = "LOGI"
    }
}
