// Stands in for part of the chat SDK: MessageCollection, a group channel's messages around a starting point for a
// chat screen (BaseMessageCollection does the work), how the app asks for one (MessageCollectionCreateParams,
// SendbirdChat.createMessageCollection), and the chat layer's event dispatcher that tells the open collections of the
// commands the auth layer receives.
package com.sendbird.android.collection

import com.sendbird.android.auth.eventdispatcher.EventDispatcher
import com.sendbird.android.auth.network.RequestQueueEventListener
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.internal.AuthenticationCommand
import com.sendbird.android.auth.network.commands.internal.ConnectionCommand
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MessageCollectionHandler
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.channel.InternalGroupChannelHandler
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageManager
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.ReactionEvent
import com.sendbird.android.message.ThreadInfoUpdateEvent
import com.sendbird.android.params.MessageListParams
import java.util.WeakHashMap

class MessageCollection internal constructor(
    context: SendbirdContext,
    channelManager: ChannelManager,
    messageManager: MessageManager,
    statCollectorManager: StatCollectorManager,
    withEventDispatcher: ((EventDispatcher) -> Unit) -> Unit,
    userId: String,
    channel: GroupChannel,
    params: MessageListParams,
    startingPoint: Long,
    prefetchMessagesOnReconnect: Boolean,
) : BaseMessageCollection<GroupChannel>(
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
    private val channelHandlerId = "MESSAGE_COLLECTION_CHANNEL_HANDLER_ID_${System.identityHashCode(this)}"

    init {
        registerEventHandler()
    }

    val channel: GroupChannel
        get() = _channel

    var messageCollectionHandler: MessageCollectionHandler?
        get() = _baseChannelMessageCollectionHandler as? MessageCollectionHandler
        set(value) {
            if (value != null && isDisposed()) return
            _baseChannelMessageCollectionHandler = value
        }

    override fun registerEventHandler() {
        super.registerEventHandler()
        channelManager.subscribeInternal(channelHandlerId, object : InternalGroupChannelHandler() {
            override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {}
            override fun onReactionUpdated(channel: BaseChannel, reactionEvent: ReactionEvent) =
                internalGroupChannelHandler.onReactionUpdated(channel, reactionEvent)
            override fun onThreadInfoUpdated(channel: BaseChannel, threadInfoUpdateEvent: ThreadInfoUpdateEvent) =
                internalGroupChannelHandler.onThreadInfoUpdated(channel, threadInfoUpdateEvent)
            override fun onLocalMessageUpserted(upsertResult: MessageUpsertResult) = handleLocalMessageUpserted(upsertResult)
            override fun onLocalMessageCancelled(canceledMessage: BaseMessage) = handleLocalMessageCancelled(canceledMessage)
            override fun onMessageUpdateAckReceived(channel: BaseChannel, message: BaseMessage) =
                handleMessageUpdateAckReceived(channel, message)
            override fun onMessageOffsetTimestampChanged(channel: BaseChannel) = handleMessageOffsetTimestampChanged(channel)
        })
    }

    override fun unregisterEventHandler() {
        super.unregisterEventHandler()
        channelManager.unsubscribe(true, channelHandlerId)
    }

    @Throws(SendbirdException::class)
    override fun refreshChannelByApiBlocking(showLatestMessage: Boolean): GroupChannel =
        channelManager.getChannelBlocking(ChannelType.GROUP, true, _channel.url, false) as GroupChannel

    internal companion object {
        /** A collection of the params' channel for the current user of [context]. */
        fun create(
            context: SendbirdContext,
            channelManager: ChannelManager,
            messageManager: MessageManager,
            params: MessageCollectionCreateParams,
        ): MessageCollection {
            val authMain = context.authMain ?: throw SendbirdException("SendbirdChat instance hasn't been initialized.", 800100)
            return MessageCollection(
                context, channelManager, messageManager, authMain.statsCollectorManager,
                { block -> block(eventDispatcherOf(context)) }, context.currentUserId,
                params.channel, params.messageListParams.copy(), params.startingPoint, false,
            ).also { it.messageCollectionHandler = params.messageCollectionHandler }
        }

        private val dispatchers = WeakHashMap<SendbirdContext, EventDispatcher>()

        /** The chat layer's event dispatcher: every command the auth layer routes reaches its subscribers. */
        internal fun eventDispatcherOf(context: SendbirdContext): EventDispatcher = synchronized(dispatchers) {
            dispatchers.getOrPut(context) {
                EventDispatcher().also { dispatcher ->
                    context.authMain?.commandListeners?.add(object : RequestQueueEventListener {
                        override fun onCommand(command: Command) {
                            dispatcher.dispatch(command)
                        }

                        override fun onConnectionCommand(command: ConnectionCommand) {
                            dispatcher.dispatch(command)
                        }

                        override fun onAuthenticationCommand(command: AuthenticationCommand) {
                            dispatcher.dispatch(command)
                        }
                    })
                }
            }
        }
    }
}

/** What SendbirdChat.createMessageCollection makes: the channel, its list params, where to start and who hears. */
class MessageCollectionCreateParams(
    val channel: GroupChannel,
    val messageListParams: MessageListParams,
) {
    /** The time the first messages are loaded around; the latest messages by default. */
    var startingPoint: Long = Long.MAX_VALUE

    var messageCollectionHandler: MessageCollectionHandler? = null
}
