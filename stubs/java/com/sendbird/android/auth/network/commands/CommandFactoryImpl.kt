// Stands in for the chat SDK's CommandFactoryImpl: the auth layer's websocket commands, by their four-letter prefix.
package com.sendbird.android.auth.network.commands

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.network.commands.ws.BusyCommand
import com.sendbird.android.auth.network.commands.ws.ErrorCommand
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.commands.ws.PongCommand
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.commands.ws.SessionExpiredCommand
import com.sendbird.android.auth.network.commands.ws.UserEventCommand

/**
 * Matches the frame's first four characters against six command types and parses the rest as that
 * command's body; any other prefix gives null.
 */
internal class CommandFactoryImpl(private val context: SendbirdAuthContext) : CommandFactory {
    override val identifier: String
        get() = "auth_command_factory_id"

    override fun parseWebSocketEventCommand(payload: String): ReceiveSBCommand? {
        val body = payload.drop(4)
        return when (payload.take(4)) {
            CommandType.LOGI.name -> LogiEventCommand.parse(context, body)
            CommandType.BUSY.name -> BusyCommand(body)
            CommandType.PONG.name -> PongCommand(body)
            CommandType.EROR.name -> ErrorCommand(body)
            CommandType.EXPR.name -> SessionExpiredCommand(body)
            CommandType.USEV.name -> UserEventCommand(context, body)
            else -> null
        }
    }
}
