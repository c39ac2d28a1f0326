/*
 * Keeps a feed channel's message collection in step with notification read-status events. On
 * construction it subscribes a feed channel handler under an id tied to this instance.
 * Status-update and last-read events for this channel rewrite the matching cached messages and
 * notify the handler with EVENT_NOTIFICATION_MESSAGE_STATUS_UPDATED. unregisterEventHandler
 * removes that subscription by the same id. Foreground, network-connected and refresh commands
 * call checkChanges only when the command is not using a websocket.
 */
package com.sendbird.android.collection

import com.sendbird.android.auth.eventdispatcher.EventDispatcher
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.internal.EnterForegroundCommand
import com.sendbird.android.auth.network.commands.internal.NetworkConnectedCommand
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.NotificationCollectionHandler
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.internal.channel.BaseInternalChannelHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.channel.InternalFeedChannelHandler
import com.sendbird.android.internal.command.RefreshNotificationCollectionCommand
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageManager
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.NotificationMessageStatus
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.poll.PollVoteEvent

class NotificationCollection internal constructor(
    context: SendbirdContext,
    channelManager: ChannelManager,
    messageManager: MessageManager,
    statCollectorManager: StatCollectorManager,
    withEventDispatcher: ((EventDispatcher) -> Unit) -> Unit,
    userId: String,
    channel: FeedChannel,
    params: MessageListParams,
    startingPoint: Long,
    prefetchMessagesOnReconnect: Boolean,
) : BaseMessageCollection<FeedChannel>(
    context,
    channelManager,
    statCollectorManager,
    messageManager,
    withEventDispatcher,
    userId,
    channel,
    params,
    startingPoint,
    prefetchMessagesOnReconnect,
) {
    /**
     * Built from identityHashCode so that subscribe and unsubscribe use the same id for this
     * instance.
     */
    internal val notificationCollectionGroupChannelHandlerId: String =
        "NOTIFICATION_COLLECTION_GROUP_CHANNEL_HANDLER_ID_${System.identityHashCode(this)}"

    /**
     * Kotlin runs initializers in declaration order, so the handler id above is already set here;
     * moving this block above it would subscribe with a null id.
     */
    init {
        registerEventHandler()
    }

    fun getFeedChannel(): FeedChannel = _channel

    override fun registerEventHandler() {
        super.registerEventHandler()
        channelManager.subscribeInternal(
            notificationCollectionGroupChannelHandlerId,
            object : InternalFeedChannelHandler(object : BaseInternalChannelHandler {
                // Only offset-timestamp changes are forwarded; the other internal callbacks are
                // deliberate no-ops.
                override fun onMessageOffsetTimestampChanged(channel: BaseChannel) {
                    handleMessageOffsetTimestampChanged(channel)
                }

                override fun onCSATSubmitted(channel: BaseChannel) {}
                override fun onConversationHandedOff(channel: BaseChannel) {}
                override fun onFeedbackUpdated(message: BaseMessage) {}
                override fun onLocalMessageCancelled(canceledMessage: BaseMessage) {}
                override fun onLocalMessageUpserted(upsertResult: MessageUpsertResult) {}
                override fun onMessageUpdateAckReceived(channel: BaseChannel, message: BaseMessage) {}
                override fun onPollVoteAckReceived(channel: GroupChannel, event: PollVoteEvent) {}
            }) {
                // Incoming messages are ignored by this handler.
                override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {}
                override fun onNotificationMessageStatusUpdated(
                    channel: BaseChannel,
                    messages: List<BaseMessage>
                ) {
                    // Events for other channels are dropped by comparing URLs.
                    if (isCurrentChannel(channel.url)) {
                        updateAllNotificationMessageStatus(messages)
                    }
                }

                // Advancing the last-read time marks every cached message created before it as
                // read.
                override fun onMyLastReadUpdated(channel: BaseChannel, timestamp: Long) {
                    if (isCurrentChannel(channel.url)) {
                        updateAllNotificationMessageStatusBefore(timestamp)
                    }
                }
            }
        )
    }

    override fun unregisterEventHandler() {
        super.unregisterEventHandler()
        Logger.dev("unregister")
        // Uses the same id as subscribeInternal, so only this collection's handler is removed.
        channelManager.unsubscribe(true, notificationCollectionGroupChannelHandlerId)
    }

    /**
     * The getter yields null when the stored handler is not a NotificationCollectionHandler; the
     * setter rejects a non-null value after disposal but still accepts null.
     */
    var notificationCollectionHandler: NotificationCollectionHandler?
        get() = (_baseChannelMessageCollectionHandler as? NotificationCollectionHandler)
        set(value) {
            if (value != null && isDisposed()) {
                Logger.w("MessageCollectionHandler is not set because collection has been disposed")
                return
            }
            _baseChannelMessageCollectionHandler = value
        }

    internal fun updateAllNotificationMessageStatusBefore(timestamp: Long) {
        Logger.d(">> updateAllNotificationMessageStatusBefore(ts=$timestamp)")
        // Walks cachedMessages in iteration order and stops at the first message created at or
        // after timestamp; for example, with createdAt 100, 200, 300 and timestamp 250, only the
        // first two are examined.
        val updateMessages: List<BaseMessage> = cachedMessages
            .takeWhile { message ->
                message.createdAt < timestamp
            }
            .mapNotNull { message ->
                if (message.notificationMessageStatus != NotificationMessageStatus.READ) {
                    // Unread messages are cloned instead of mutated in place, and a null clone
                    // drops that message; the copies then replace the cached entries.
                    BaseMessage.clone(message)?.apply {
                        notificationMessageStatus = NotificationMessageStatus.READ
                    }
                } else null
            }
        // Skipping an empty list avoids sending a handler event when nothing changed.
        if (updateMessages.isNotEmpty()) {
            cachedMessages.updateAllIfExist(updateMessages)
            notifyMessagesUpdated(
                CollectionEventSource.EVENT_NOTIFICATION_MESSAGE_STATUS_UPDATED,
                updateMessages
            )
        }
    }

    internal fun updateAllNotificationMessageStatus(messages: List<BaseMessage>) {
        Logger.d(">> updateAllNotificationMessageStatus()")

        // Keeps only the messages that updateIfExist reports as present, so messages outside this
        // collection are neither cached nor reported.
        val updateMessages: List<BaseMessage> = messages
            .mapNotNull { message ->
                message.takeIf { cachedMessages.updateIfExist(message) }
            }
        if (updateMessages.isNotEmpty()) {
            notifyMessagesUpdated(
                CollectionEventSource.EVENT_NOTIFICATION_MESSAGE_STATUS_UPDATED,
                updateMessages
            )
        }
    }

    @Throws(SendbirdException::class)
    override fun refreshChannelByApiBlocking(showLatestMessage: Boolean): FeedChannel {
        // Always fetches the FEED channel by this collection's URL and casts the result to
        // FeedChannel, regardless of showLatestMessage.
        return channelManager.getChannelBlocking(
            ChannelType.FEED,
            true,
            getFeedChannel().url,
            false
        ) as FeedChannel
    }

    /**
     * Refreshing means rerunning checkChanges.
     */
    internal fun refresh() {
        checkChanges()
    }

    override fun handleCommand(command: Command) {
        // Base command handling runs first, then the refresh below.
        super.handleCommand(command)
        when (command) {
            is EnterForegroundCommand -> {
                // With a websocket in use, no refresh is triggered here; the same rule applies to
                // all three command types.
                if (!command.isUsingWebSocket) {
                    refresh()
                }
            }
            is NetworkConnectedCommand -> {
                if (!command.isUsingWebSocket) {
                    refresh()
                }
            }
            is RefreshNotificationCollectionCommand -> {
                if (!command.isUsingWebSocket) {
                    refresh()
                }
            }
        }
    }
}
