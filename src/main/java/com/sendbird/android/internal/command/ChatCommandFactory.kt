/*
 * Turns a raw WebSocket text frame into a typed received command. The first four characters select
 * the command kind, and the rest goes to that command's constructor as its body. READ frames are
 * split further on whether the body carries a request id. An unknown kind, or an exception while
 * building a command, yields null after logging, so callers get either a command or nothing. Some
 * commands also receive the shared SendbirdContext.
 */
package com.sendbird.android.internal.command

import com.sendbird.android.auth.network.commands.CommandFactory
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.ws.ChannelEventCommand
import com.sendbird.android.internal.network.commands.ws.DeliveryEventCommand
import com.sendbird.android.internal.network.commands.ws.MemberCountCommand
import com.sendbird.android.internal.network.commands.ws.PollUpdateEventCommand
import com.sendbird.android.internal.network.commands.ws.PollVoteEventCommand
import com.sendbird.android.internal.network.commands.ws.ReactionCommand
import com.sendbird.android.internal.network.commands.ws.ReadAckCommand
import com.sendbird.android.internal.network.commands.ws.ReadEventCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedAdminFileMessageCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedAdminMessageCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedBroadcastMessageCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedDeleteMessageCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedEnterCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedExitCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedFileMessageCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedThreadInfoCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedUpdateFileMessageCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedUpdateUserMessageCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedUserMessageCommand

internal open class ChatCommandFactory(private val context: SendbirdContext) : CommandFactory {
    /**
     * Fixed key that identifies this factory among CommandFactory implementations.
     */
    override val identifier: String
        get() = "chat_command_factory_id"

    /**
     * Returns null both for unknown command kinds and for bodies that fail to parse, so a null
     * result does not distinguish the two.
     */
    override fun parseWebSocketEventCommand(payload: String): ReceiveSBCommand? {
        // For example, "MESG{...}" gives the kind "MESG" and the body "{...}", because
        // takeLast(length - 4) keeps everything after the first four characters.
        val commandType = payload.take(4)
        val body = payload.takeLast(payload.length - 4)
        return try {
            when (commandType) {
                CommandType.READ.name -> {
                    // A READ body containing a req_id key is built as ReadAckCommand, which is the
                    // reply to a request. Any other READ body is built as ReadEventCommand.
                    if (body.hasRequestId()) {
                        ReadAckCommand(body)
                    } else {
                        ReadEventCommand(context, body)
                    }
                }
                CommandType.SYEV.name -> ChannelEventCommand(context, body)
                CommandType.DLVR.name -> DeliveryEventCommand(body)
                CommandType.MESG.name -> ReceivedUserMessageCommand(body)
                CommandType.FILE.name -> ReceivedFileMessageCommand(body)
                CommandType.BRDM.name -> ReceivedBroadcastMessageCommand(body)
                CommandType.ADMM.name -> ReceivedAdminMessageCommand(body)
                CommandType.MEDI.name -> ReceivedUpdateUserMessageCommand(body)
                CommandType.FEDI.name -> ReceivedUpdateFileMessageCommand(body)
                CommandType.AEDI.name -> ReceivedAdminFileMessageCommand(body)
                CommandType.MRCT.name -> ReactionCommand(context, body)
                CommandType.DELM.name -> ReceivedDeleteMessageCommand(body)
                CommandType.MTHD.name -> ReceivedThreadInfoCommand(context, body)
                CommandType.ENTR.name -> ReceivedEnterCommand(body)
                CommandType.EXIT.name -> ReceivedExitCommand(body)
                CommandType.MCNT.name -> MemberCountCommand(body)
                CommandType.PEDI.name -> PollUpdateEventCommand(body)
                CommandType.VOTE.name -> PollVoteEventCommand(body)
                else -> {
                    // Only the kind is logged at debug level, and the full payload goes to the dev
                    // log. The return exits the function directly instead of yielding a value from
                    // the when.
                    Logger.d("Discard a command: $commandType")
                    Logger.dev("Discard a command: $payload")
                    return null
                }
            }
        } catch (e: Exception) {
            // Any exception thrown by a command constructor, such as one caused by a malformed
            // body, is logged and turned into null rather than propagated.
            Logger.d(e)
            null
        }
    }
}
