/*
 * Describes a socket client that publishes connection events to listeners and offers connection
 * control and command sending.
 */
package com.sendbird.android.auth.network.ws

import com.sendbird.android.auth.internal.Publisher
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.exception.SendbirdException
import kotlin.Pair

internal interface WebSocketClient : Publisher<WebSocketClientEventListener> {
    /**
     * Takes credentials as either a string pair or a single string, plus the host URL. It may
     * throw and returns a nullable string.
     */
    @Throws(SendbirdException::class)
    fun connect(
        tokenOrKey: Either<Pair<String, String?>, String>,
        wsHostUrl: String
    ): String?

    fun disconnect()
    fun startPinger()

    @Throws(SendbirdException::class)
    fun send(command: SendSBCommand)

    /**
     * Lifecycle stages a client connection moves through.
     */
    enum class State {
        IDLE,
        CLOSED,
        CONNECTING,
        CONNECTED
    }
}
