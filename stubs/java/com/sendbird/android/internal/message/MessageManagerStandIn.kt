// Stands in for part of the chat SDK: the message manager a channel is built with. It sends a channel's user
// messages through the tree's own helpers (MessageManager.kt's pending/failed messages, SendMessageCommand.kt's
// MESG command, MessageFactory for the acknowledged message), and tells the channel's open message collections of the
// pending message and of its sent or failed state. The tree's MessageManager.kt holds only those
// top-level helpers, not this class.
package com.sendbird.android.internal.message

import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.network.commands.ws.ErrorCommand
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.collection.notifyLocalMessageUpserted
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdMalformedDataException
import com.sendbird.android.handler.UserMessageHandler
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.internal.caching.MessageUpsertResult.UpsertType
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.ws.createMESG
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.MessageFactory
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.UserMessageCreateParams

class MessageManager(val context: SendbirdContext, val channelManager: ChannelManager) {
    /**
     * Sends a MESG for [params] in [channel]. Returns the pending message at once; the handler gets the message the
     * server acknowledged (SUCCEEDED, with its id and time) or, when the send is refused or cannot be made, the
     * pending message's FAILED copy with the error.
     */
    internal fun sendUserMessage(channel: BaseChannel, params: UserMessageCreateParams, handler: UserMessageHandler?): UserMessage {
        val pending = createPendingUserMessage(context, channelManager, channel, params)
        channelManager.notifyLocalMessageUpserted(MessageUpsertResult(null, pending, UpsertType.PENDING_CREATED))
        val fail = { e: SendbirdException ->
            val failed = createFailedMessage(pending, e)
            failed?.let { channelManager.notifyLocalMessageUpserted(MessageUpsertResult(pending, it, UpsertType.PENDING_TO_FAILED)) }
            handler?.onResult(failed as? UserMessage, e)
        }
        try {
            context.requestQueue.send(true, createMESG(context, channel, pending, params)) { response ->
                val command = (response as? Response.Success)?.value
                when {
                    response is Response.Failure -> fail(response.e)
                    command is ErrorCommand -> fail(command.exception)
                    else -> {
                        val sent = MessageFactory.createMessage(context, channelManager, command) as? UserMessage
                            ?: run {
                                fail(SendbirdMalformedDataException("Failed to parse the ack of MESG: $command"))
                                return@send
                            }
                        onMessageSent(channel, sent)
                        channelManager.notifyLocalMessageUpserted(MessageUpsertResult(pending, sent, UpsertType.PENDING_TO_SUCCEEDED))
                        handler?.onResult(sent, null)
                    }
                }
            }
        } catch (e: SendbirdException) {
            fail(e)
        }
        return pending
    }

    /** A sent message becomes its group channel's last message (unless a newer one is held). */
    private fun onMessageSent(channel: BaseChannel, message: BaseMessage) {
        val sender = message.sender
        val currentUser = context.currentUser
        if (sender != null && currentUser != null && BaseMessage.belongsTo(message, currentUser)) currentUser.updateProperties(sender)
        if (channel is GroupChannel && (!channel.isExclusive || channel.canUpdateLastMessageTo(message)) &&
            channel.setLastMessageByCreatedAt(message)
        ) {
            channelManager.upsertChannel(channel)
            channelManager.broadcast { it.onChannelChanged(channel) }
        }
    }
}
