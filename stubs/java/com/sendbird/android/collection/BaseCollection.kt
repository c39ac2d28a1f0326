// Stands in for part of the chat SDK: BaseCollection, the base of the message collections. It keeps the collection's
// lifecycle, subscribes to the chat layer's event dispatcher while it lives and turns the commands it hears
// (reconnection, disconnection, messages received, updated or deleted over the websocket) into the callbacks its
// subclasses implement.
package com.sendbird.android.collection

import com.sendbird.android.auth.eventdispatcher.EventDispatcher
import com.sendbird.android.auth.eventdispatcher.EventListener
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.internal.ExternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.InternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.LogoutCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectedCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectingCommand
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.constant.InternalCollectionLifecycle
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.ws.ReceivedDeleteMessageCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedUpdateUserMessageCommand
import com.sendbird.android.internal.network.commands.ws.ReceivedUserMessageCommand
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.MessageFactory
import com.sendbird.android.user.RestrictionInfo

abstract class BaseCollection internal constructor(
    internal val context: SendbirdContext,
    internal val channelManager: ChannelManager,
    internal val statCollectorManager: StatCollectorManager,
    private val withEventDispatcher: ((EventDispatcher) -> Unit) -> Unit,
    internal val userId: String,
) {
    internal val lifecycleLock = Any()

    @Volatile
    internal var internalCollectionLifecycle: InternalCollectionLifecycle = InternalCollectionLifecycle.CREATED

    private val eventListener = EventListener { command, done ->
        try {
            handleCommand(command)
        } finally {
            done()
        }
    }

    /** Initialized and not disposed: events reach the handler. */
    internal fun isLive(): Boolean = internalCollectionLifecycle == InternalCollectionLifecycle.INITIALIZED

    fun isDisposed(): Boolean = internalCollectionLifecycle == InternalCollectionLifecycle.DISPOSED

    @Throws(SendbirdException::class)
    internal fun throwIfNotLive() {
        when (internalCollectionLifecycle) {
            InternalCollectionLifecycle.DISPOSED -> throw SendbirdException("Collection has been disposed.", 800600)
            InternalCollectionLifecycle.INITIALIZED -> {}
            else -> throw SendbirdException("Collection has not been initialized.", 800100)
        }
    }

    internal open fun registerEventHandler() {
        withEventDispatcher { it.subscribe(eventListener) }
    }

    internal open fun unregisterEventHandler() {
        withEventDispatcher { it.unsubscribe(eventListener) }
    }

    abstract fun dispose()

    /** Stops the collection for good ([kill]: the SDK itself is going away). */
    internal open fun cleanUp(kill: Boolean) {
        internalCollectionLifecycle = InternalCollectionLifecycle.DISPOSED
        unregisterEventHandler()
    }

    /**
     * No command handled here leads to the channel callbacks (onChannelUpdated, onChannelsUpdated,
     * onChannelDeleted) or to onCurrentUserMuteChanged, so in this stub they are never called from
     * events, whereas the SDK's collections do report channel updates and deletions to their
     * handlers.
     */
    internal open fun handleCommand(command: Command) {
        when (command) {
            is ReconnectingCommand -> onAuthenticating(true)
            is ReconnectedCommand -> onAuthenticated()
            is LogoutCommand -> onDisconnected(true)
            is InternalDisconnectedCommand, is ExternalDisconnectedCommand -> onDisconnected(false)
            is ReceivedUserMessageCommand -> messageOf(command)?.let { (channel, message) ->
                onMessageAdded(CollectionEventSource.EVENT_MESSAGE_RECEIVED, channel, message)
            }
            is ReceivedUpdateUserMessageCommand -> messageOf(command)?.let { (channel, message) ->
                onMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_UPDATED, channel, listOf(message))
            }
            is ReceivedDeleteMessageCommand -> {
                val channel = channelManager.getChannel(command.json.get("channel_url")?.asString ?: "") ?: return
                val messageId = command.json.get("msg_id")?.asLong ?: return
                onMessageDeleted(CollectionEventSource.EVENT_MESSAGE_DELETED, channel, messageId)
            }
            else -> {}
        }
    }

    /** The channel (as the channel manager holds it) and the message a message command carries. */
    private fun messageOf(command: ReceiveSBCommand): Pair<BaseChannel, BaseMessage>? {
        val channel = channelManager.getChannel(command.json.get("channel_url")?.asString ?: "") ?: return null
        return MessageFactory.createMessage(context, channelManager, command)?.let { channel to it }
    }

    internal abstract fun onAuthenticating(fromReconnect: Boolean)
    internal abstract fun onAuthenticated()
    internal abstract fun onDisconnected(logout: Boolean)
    internal abstract fun onMessageAdded(collectionEventSource: CollectionEventSource, channel: BaseChannel, message: BaseMessage)
    internal abstract fun onMessagesUpdated(collectionEventSource: CollectionEventSource, channel: BaseChannel, messages: List<BaseMessage>)
    internal abstract fun onMessageDeleted(collectionEventSource: CollectionEventSource, channel: BaseChannel, msgId: Long)
    internal abstract fun onChannelUpdated(collectionEventSource: CollectionEventSource, eventDetail: EventDetail, channel: BaseChannel)
    internal abstract fun onChannelsUpdated(collectionEventSource: CollectionEventSource, eventDetail: EventDetail, channels: List<BaseChannel>)
    internal abstract fun onChannelDeleted(collectionEventSource: CollectionEventSource, eventDetail: EventDetail, channel: BaseChannel)
    internal abstract fun onChannelDeleted(collectionEventSource: CollectionEventSource, eventDetail: EventDetail, channelUrl: String, channelType: ChannelType)
    internal abstract fun onCurrentUserMuteChanged(restrictionInfo: RestrictionInfo?)
}
