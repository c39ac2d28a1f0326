/*
 * Queues file messages per channel and sends them over the request queue one at a time, in the
 * order they were enqueued. enqueue adds an item and calls sendFileMessageWithOrder, which marks
 * the channel busy, takes the head item once its command is set, and sends it. The send callback
 * runs the item's handler, clears the busy flag and calls sendFileMessageWithOrder again to send
 * the next item. A head item without a command holds back the items behind it until
 * sendFileMessageWithOrder is called again for that channel. sendFileMessage turns a
 * ReceivedNewMessageCommand into a file message, updates the user, member, cache and channel
 * state, and reports the result and whether the fallback API produced it.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.network.commands.ws.CommandFallbackApiHandler
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdMalformedDataException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.ws.ReceivedNewMessageCommand
import com.sendbird.android.internal.network.commands.ws.SendFileMessageCommand
import com.sendbird.android.internal.network.commands.ws.sendFileMessageApiBlocking
import com.sendbird.android.message.BaseFileMessage
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.MessageFactory
import com.sendbird.android.message.SendingStatus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ConcurrentMap

internal class FileMessageCommandQueue(
    val context: SendbirdContext,
    val channelManager: ChannelManager
) {

    /**
     * FIFO of pending items for each channel, keyed by the channel object, so lookups depend on
     * BaseChannel equality. Adds, removes and peeks on a queue happen inside synchronized(queue).
     */
    private val sendingFileMessagesMap: ConcurrentMap<BaseChannel, ConcurrentLinkedQueue<Item<*>>> = ConcurrentHashMap()

    // Marks channels that currently have a file message in flight, so messages go out one at a time in order.
    private val isSendingFileMessageMap: ConcurrentMap<BaseChannel, Boolean> = ConcurrentHashMap()

    internal fun enqueue(channel: BaseChannel, item: Item<*>) {
        Logger.dev("enqueue(channelUrl: ${channel.url}, item: $item)")
        // Creates the channel's queue the first time a file message is enqueued for it.
        val queue = sendingFileMessagesMap.getOrPut(channel) { ConcurrentLinkedQueue() }
        synchronized(queue) {
            queue.add(item)
        }

        // If a send is already in flight for this channel, this returns early, and the new item is
        // sent when the earlier sends finish.
        sendFileMessageWithOrder(channel)
    }

    internal fun remove(channel: BaseChannel, item: Item<*>) {
        Logger.dev("remove(channelUrl: ${channel.url}, item: $item)")
        val queue = sendingFileMessagesMap[channel]
        if (queue != null) {
            synchronized(queue) {
                // Item is a data class, so removal matches by equals over all constructor fields,
                // including the mutable command and the handler reference.
                queue.remove(item)
            }
        }
    }

    /**
     * Locks on this object, so checking and setting the busy flag is one atomic step. Calls for
     * different channels also wait on each other, but only until the async send is issued.
     */
    @Synchronized
    internal fun sendFileMessageWithOrder(channel: BaseChannel) {
        if (isSendingFileMessageMap[channel] == true) {
            Logger.dev("sendFileMessageWithOrder: return early because it's already sending")
            return
        }
        isSendingFileMessageMap[channel] = true

        val queue = sendingFileMessagesMap[channel] ?: run {
            Logger.dev("sendFileMessageWithOrder: return early because the queue for the corresponding channel URL does not exist")
            return
        }

        val syncedItem = synchronized(queue) {
            val peeked: Item<*>? = queue.peek()
            Logger.dev("sendFileMessageWithOrder: peeked: $peeked, ${peeked?.let { "reqId=${it.sendFileMessageData.pendingMessage.requestId}, Ready=${it.command != null}" }}")

            // The head item has no command until its upload finishes; wait for it to keep the order.
            if (peeked?.command == null) {
                Logger.dev("sendFileMessageWithOrder: command is null. waiting for upload to complete. $peeked")
                // Clearing the flag lets a later call retry once the head item's command has been
                // set.
                isSendingFileMessageMap[channel] = false
                return
            }

            // The head is removed only after it is confirmed ready, so an item still uploading
            // keeps its place at the front.
            queue.remove(peeked)
            peeked
        }

        // command is a var, so it is read again outside the lock before sending.
        val command = syncedItem.command ?: return
        // This callback is the only place that clears the flag after a send. Because each handler
        // runs before the next item is taken, handlers fire in queue order.
        sendFileMessage(channel, command, syncedItem) { result, fromFallbackApi ->
            Logger.dev("sendFileMessageWithOrder: onSent $result, fromApi=$fromFallbackApi")
            syncedItem.handler(result, fromFallbackApi)

            isSendingFileMessageMap[channel] = false
            sendFileMessageWithOrder(channel)
        }
    }

    private fun sendFileMessage(
        channel: BaseChannel,
        command: SendFileMessageCommand,
        item: Item<*>,
        onFinished: (Either<BaseFileMessage, SendbirdException>, Boolean) -> Unit
    ) {
        // The fallback sends the same command as a blocking API request. It uses the open-channel
        // flag from the item's channel data and the current user id.
        val fallbackApiHandler = if (item.useFallbackApi) {
            val openChannel = item.sendFileMessageData.channel.isOpenChannel
            CommandFallbackApiHandler {
                sendFileMessageApiBlocking(
                    context,
                    command.toSendFileMessageRequest(
                        openChannel,
                        context.currentUserId
                    )
                )
            }
        } else {
            null
        }
        // Assigned even when null, so the command never keeps a handler from an earlier setting.
        command.fallbackApiHandler = fallbackApiHandler

        // The lambda is labeled msg so that the early return below leaves only this callback.
        channelManager.requestQueue.send(true, command, msg@{ sendCommandResult ->
            if (sendCommandResult is Response.Success) {
                val commandResult = sendCommandResult.value
                // A success whose value is not a new-message command is reported as a
                // malformed-data failure, with fromFallbackApi set to false.
                if (commandResult !is ReceivedNewMessageCommand) {
                    val e = SendbirdMalformedDataException(
                        "Failed to parse response in sendMessage(). " +
                                "sendCommand=${command.payload}, received=$commandResult"
                    ).also { Logger.w(it.message) }

                    val response = Response.Failure(e)
                    Logger.dev("send command result: $response, fromFallbackApi: false")
                    onFinished(Either.Right(e), false)
                    return@msg
                }

                val fromFallbackApi = commandResult.fromFallbackApi
                try {
                    Logger.dev("handleNewMessageSent(command: $commandResult, channel: ${channel.summarizedToString()})")
                    val newMessage = MessageFactory.createMessage(channelManager.context, channelManager, commandResult)
                    // Any result that is not a file message is treated as malformed data.
                    if (newMessage !is BaseFileMessage) {
                        val e = SendbirdMalformedDataException(
                            "Failed to create BaseMessage in handleNewMessageResponse() with command [${commandResult.payload}]"
                        ).also { Logger.w(it.message) }
                        throw e
                    }

                    val currentUser = channelManager.context.currentUser
                    // When the message was sent by the current user, the cached user is refreshed
                    // from the sender data the server returned.
                    if (BaseMessage.belongsTo(newMessage, currentUser)) {
                        val sender = newMessage._sender
                        if (sender != null && currentUser != null) {
                            currentUser.updateProperties(sender)
                        }
                    }

                    // Only group and feed channels update member data and the last message here.
                    if (channel is GroupChannel || channel is FeedChannel) {
                        val channelUpdated = channel.eitherGroupOrFeed { groupChannel ->
                            val sender = newMessage._sender
                            val member = groupChannel.getMember(sender?.userId)
                            if (sender != null && member != null) {
                                member.updateProperties(sender)
                            }
                            // An exclusive channel can decline the new last message. Otherwise
                            // setLastMessageByCreatedAt decides, and its result reports whether
                            // the channel changed.
                            val updated = if (groupChannel.isExclusive && !groupChannel.canUpdateLastMessageTo(newMessage)) {
                                false
                            } else {
                                groupChannel.setLastMessageByCreatedAt(newMessage)
                            }
                            // The message chunk is updated only when the cache accepted the
                            // message and the message has a previousMessageId.
                            if (channelManager.channelCacheManager.upsertMessagesAndNotify(channel, listOf(newMessage))) {
                                newMessage.previousMessageId?.let { previousMessageId ->
                                    channelManager.tryUpdateMessageChunk(previousMessageId, channel, newMessage)
                                }
                            }
                            if (updated) {
                                channelManager.upsertChannel(channel)
                            }
                            updated
                        } ?: false
                        if (channelUpdated) {
                            // Listeners hear onChannelChanged only when the last message was
                            // updated.
                            channelManager.broadcast {
                                it.onChannelChanged(channel)
                            }
                        }
                    }

                    val response = Response.Success(newMessage)
                    Logger.dev("send command result: $response, fromFallbackApi: $fromFallbackApi")
                    // The status is set to SUCCEEDED before the handler sees the message.
                    newMessage.sendingStatus = SendingStatus.SUCCEEDED
                    onFinished(Either.Left(newMessage), fromFallbackApi)
                } catch (e: SendbirdException) {
                    val response = Response.Failure(e)
                    Logger.dev("send command result: $response, fromFallbackApi: $fromFallbackApi")
                    onFinished(Either.Right(e), fromFallbackApi)
                }
            } else if (sendCommandResult is Response.Failure) {
                // Transport or server failures are passed on as they are, together with their
                // fallback flag.
                val fromFallbackApi = sendCommandResult.fromFallbackApi
                Logger.dev("send command result: $sendCommandResult, fromFallbackApi: $fromFallbackApi")
                onFinished(Either.Right(sendCommandResult.e), fromFallbackApi)
            }
        })
    }

    /**
     * One pending send. command stays null until the upload is done, and the handler receives
     * either the sent message or the error, plus whether the fallback API was used.
     */
    internal data class Item<T : BaseFileMessage>(
        val sendFileMessageData: FileMessageBaseData<T>,
        val useFallbackApi: Boolean,
        var command: SendFileMessageCommand?,
        val handler: (Either<BaseFileMessage, SendbirdException>, Boolean) -> Unit
    ) {
        /**
         * Logs the request id instead of the whole data object and handler.
         */
        override fun toString(): String {
            return "Item(requestId=${sendFileMessageData.pendingMessage.requestId}, useFallbackApi=$useFallbackApi, command=$command)"
        }
    }
}
