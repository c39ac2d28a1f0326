// Stands in for part of the chat SDK: a command sent over the websocket, framed as TYPE + JSON body + newline.
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonObject
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.CommandType

abstract class SendSBCommand(val commandType: CommandType, val requestId: String = "") : Command {
    abstract val body: JsonObject

    /** Dropped, not queued, when the socket closes before it is sent. */
    open val cancelOnSocketDisconnection: Boolean = false
    open val isSessionKeyRequired: Boolean = true
    open val lazyCallAllowed: Boolean = true
    open val fallbackApiHandler: CommandFallbackApiHandler? = null

    /** The JSON body, with the request id as "req_id" when there is one. */
    val payload: String
        get() = body.deepCopy().apply { if (requestId.isNotEmpty()) addProperty("req_id", requestId) }.toString()

    /** The websocket frame for this command. */
    fun encode(): String = "${commandType.name}$payload\n"

    override fun toString(): String = "SendSBCommand(commandType=$commandType, requestId=$requestId, payload=$payload)"
}
