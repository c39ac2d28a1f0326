// Stands in for part of the chat SDK: the chat layer's websocket commands. Received ones are read by the tree's
// ChatCommandFactory (by their four-letter prefix); SendUserMessageCommand sends a text message (MESG) that the
// server acknowledges with the same req_id and the stored message.
package com.sendbird.android.internal.network.commands.ws

import com.google.gson.JsonObject
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.internal.main.SendbirdContext

internal class SendUserMessageCommand(
    requestId: String,
    private val channelUrl: String,
    private val message: String,
    private val data: String? = null,
    private val customType: String? = null,
    private val parentMessageId: Long = 0L,
) : SendSBCommand(CommandType.MESG, requestId) {
    override val body: JsonObject
        get() = JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("message", message)
            data?.let { addProperty("data", it) }
            customType?.let { addProperty("custom_type", it) }
            if (parentMessageId > 0) addProperty("parent_message_id", parentMessageId)
        }
}

internal class ReceivedUserMessageCommand(payload: String) : ReceiveSBCommand(CommandType.MESG, payload)
internal class ReceivedFileMessageCommand(payload: String) : ReceiveSBCommand(CommandType.FILE, payload)
internal class ReceivedBroadcastMessageCommand(payload: String) : ReceiveSBCommand(CommandType.BRDM, payload)
internal class ReceivedAdminMessageCommand(payload: String) : ReceiveSBCommand(CommandType.ADMM, payload)
internal class ReceivedUpdateUserMessageCommand(payload: String) : ReceiveSBCommand(CommandType.MEDI, payload)
internal class ReceivedUpdateFileMessageCommand(payload: String) : ReceiveSBCommand(CommandType.FEDI, payload)
internal class ReceivedAdminFileMessageCommand(payload: String) : ReceiveSBCommand(CommandType.AEDI, payload)
internal class ReceivedDeleteMessageCommand(payload: String) : ReceiveSBCommand(CommandType.DELM, payload)
internal class ReceivedEnterCommand(payload: String) : ReceiveSBCommand(CommandType.ENTR, payload)
internal class ReceivedExitCommand(payload: String) : ReceiveSBCommand(CommandType.EXIT, payload)
internal class MemberCountCommand(payload: String) : ReceiveSBCommand(CommandType.MCNT, payload)
internal class PollUpdateEventCommand(payload: String) : ReceiveSBCommand(CommandType.PEDI, payload)
internal class PollVoteEventCommand(payload: String) : ReceiveSBCommand(CommandType.VOTE, payload)
internal class DeliveryEventCommand(payload: String) : ReceiveSBCommand(CommandType.DLVR, payload)
internal class ReadAckCommand(payload: String) : ReceiveSBCommand(CommandType.READ, payload)
internal class ReadEventCommand(val context: SendbirdContext, payload: String) : ReceiveSBCommand(CommandType.READ, payload)
internal class ChannelEventCommand(val context: SendbirdContext, payload: String) : ReceiveSBCommand(CommandType.SYEV, payload)
internal class ReactionCommand(val context: SendbirdContext, payload: String) : ReceiveSBCommand(CommandType.MRCT, payload)
internal class ReceivedThreadInfoCommand(val context: SendbirdContext, payload: String) : ReceiveSBCommand(CommandType.MTHD, payload)
