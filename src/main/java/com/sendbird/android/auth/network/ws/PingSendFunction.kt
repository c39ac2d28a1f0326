/*
 * Wraps the client's send method as a plain function, so whoever holds it can send commands
 * through that client.
 */
package com.sendbird.android.auth.network.ws

import com.sendbird.android.auth.network.commands.ws.SendSBCommand

internal class PingSendFunction(private val receiver: WebSocketClientImpl) : (SendSBCommand) -> Unit {
    override fun invoke(command: SendSBCommand) {
        receiver.send(command)
    }
}
