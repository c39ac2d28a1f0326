/*
 * Reacts to a pong timeout by reporting an error for the client's current socket. The cause is
 * wrapped in a pong-timeout exception.
 */
package com.sendbird.android.auth.network.ws

import com.sendbird.android.auth.log.Logger
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdPongTimedOutException

internal class PongTimeoutHandler(private val client: WebSocketClientImpl) : (SendbirdException) -> Unit {
    override fun invoke(e: SendbirdException) {
        // The ID is looked up in the client's map using the current socket as the key; no socket
        // gives null.
        val webSocketId = client.webSocket?.let(client.webSocketIds::get)
        // If no ID is found, nothing is dispatched and the event is only logged.
        if (webSocketId == null) {
            Logger.dev("onPongTimedOut(webSocket: ${client.webSocket}). Cannot find the webSocket ID.")
            return
        }
        // The error counts as unexpected only when disconnect has not been called.
        client.dispatchOnError(
            webSocketId,
            unexpectedly = !client.isDisconnectCalled.get(),
            dnsLookUpResult = null,
            e = SendbirdPongTimedOutException("Server is unreachable because pong timed out by $e", e)
        )
    }
}
