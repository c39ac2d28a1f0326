// Stands in for part of the chat SDK: the command types passed between its websocket, request queue and managers.
package com.sendbird.android.auth.network.commands

import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand

/** Anything routed to command listeners: a received websocket command or an internal event. */
interface Command

/** An event raised inside the SDK (connection, network, app state), not received from the server. */
interface InternalCommand : Command

fun interface CommandListener {
    fun onCommand(command: Command)
}

/** Turns a websocket frame into a received command; factories are kept by identifier. */
interface CommandFactory {
    val identifier: String

    fun parseWebSocketEventCommand(payload: String): ReceiveSBCommand?
}

/** Websocket command types: the four-letter prefix of each frame. */
enum class CommandType {
    LOGI, BUSY, MCNT, USEV, EROR, ENTR, EXIT, MACK, TPEN, TPST, PING, PONG, EXPR, UNRD,
    MESG, FILE, ADMM, BRDM, MEDI, AEDI, FEDI, MRCT, READ, DLVR, SYEV, DELM, MTHD, PEDI, VOTE;

    /** Sent with a request id and answered by an ack of the same type. */
    @get:JvmName("ackRequired")
    val isAckRequired: Boolean
        get() = this in ACK_REQUIRED

    fun isAckRequired(): Boolean = isAckRequired

    /** One ack of this type may answer several pending requests. */
    val isBatchedAck: Boolean
        get() = this == READ

    private companion object {
        val ACK_REQUIRED = setOf(MESG, FILE, ENTR, EXIT, READ, MEDI, FEDI, VOTE)
    }
}
