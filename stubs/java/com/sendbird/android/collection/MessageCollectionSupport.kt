// Stands in for part of the chat SDK: what the message collections use of the models, the channel manager, the local
// cache and the chat context that the stand-ins of those classes do not hold: what a message keeps of reactions,
// thread info, its parent and the payload its list asked for; a channel's current-user mute state, message offset and
// user-table join; the cache's message lookups and deletions for a channel; the channel manager's SDK-internal channel
// handlers; the context's foreground state.
package com.sendbird.android.collection

import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.MessageOffset
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.internal.caching.sync.BaseSync
import com.sendbird.android.internal.caching.sync.MessageSyncParams
import com.sendbird.android.internal.channel.BaseInternalChannelHandler
import com.sendbird.android.internal.channel.ChannelCacheManager
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.channel.MutedInfoResult
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageSyncManager
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.ReactionEvent
import com.sendbird.android.message.ThreadInfoUpdateEvent
import com.sendbird.android.params.InitParams
import com.sendbird.android.params.common.MessagePayloadFilter
import com.sendbird.android.user.MutedState
import com.sendbird.android.user.User
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

private const val REACTIONS = "reactions"
private const val THREAD_INFO = "thread_info"
private const val PARENT_MESSAGE = "parent_message"

/** Who reacted with each key. */
@Suppress("UNCHECKED_CAST")
internal val BaseMessage.reactions: Map<String, Set<String>>
    get() = (_extras[REACTIONS] as? Map<String, Set<String>>) ?: emptyMap()

/** Adds or removes the event's user under its key; false when nothing changed. */
internal fun BaseMessage.applyReactionEvent(event: ReactionEvent): Boolean {
    if (event.messageId != messageId) return false
    val users = reactions[event.key] ?: emptySet()
    val changed = if (event.isAdded) users + event.userId else users - event.userId
    if (changed == users) return false
    _extras[REACTIONS] = (reactions + (event.key to changed)).filterValues { it.isNotEmpty() }
    return true
}

/** Takes the thread's newer reply count and time; false when the event is not newer. */
internal fun BaseMessage.applyThreadInfoUpdateEvent(event: ThreadInfoUpdateEvent): Boolean {
    if (event.targetMessageId != messageId) return false
    val current = _extras[THREAD_INFO] as? ThreadInfoUpdateEvent
    if (current != null && current.lastRepliedAt >= event.lastRepliedAt) return false
    _extras[THREAD_INFO] = event
    return true
}

/** A reply keeps the message it replies to. */
internal fun BaseMessage.applyParentMessage(parent: BaseMessage) {
    if (parent.messageId == parentMessageId) _extras[PARENT_MESSAGE] = parent
}

internal val BaseMessage.parentMessage: BaseMessage?
    get() = _extras[PARENT_MESSAGE] as? BaseMessage

/** Drops what the list's payload filter did not ask for. */
internal fun BaseMessage.filterMessagePayload(filter: MessagePayloadFilter) {
    if (!filter.includeReactions) _extras.remove(REACTIONS)
    if (!filter.includeThreadInfo) _extras.remove(THREAD_INFO)
    if (!filter.includeParentMessageInfo) _extras.remove(PARENT_MESSAGE)
}

/** Cached messages are read with their senders' cached profiles where the channel keeps users. */
internal val BaseChannel.shouldSenderJoinUserTable: Boolean
    get() = isUserCacheSupported()

/** The times before which the channel's messages are hidden from the current user. */
internal val GroupChannel.messageOffset: MessageOffset
    get() = MessageOffset(messageOffsetTimestamp ?: 0L)

private val mutedChannels: MutableSet<GroupChannel> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

/** Whether the current user is muted in this channel. */
internal val GroupChannel.myMutedState: MutedState
    get() = if (this in mutedChannels) MutedState.MUTED else MutedState.UNMUTED

/** Records that [user] was muted or unmuted here (only the current user's state is kept). */
internal fun GroupChannel.updateMutedState(user: User, muted: Boolean) {
    if (user.userId != context.currentUserId) return
    if (muted) mutedChannels.add(this) else mutedChannels.remove(this)
}

/** The current user's mute in this channel, from the service. */
internal val GroupChannel.myMutedInfoBlocking: MutedInfoResult
    @Throws(SendbirdException::class)
    get() {
        val request = object : GetRequest {
            override val url = ChatApi.GROUPCHANNELS_CHANNELURL.publicUrl().format(this@myMutedInfoBlocking.url.urlEncodeUtf8()) +
                "/mute/" + context.currentUserId.urlEncodeUtf8()
            override val currentUserId = context.currentUserId
        }
        return when (val response = context.requestQueue.sendOnCurrentThread(request)) {
            is Response.Success -> MutedInfoResult(response.value).also { updateMutedState(context.currentUser ?: return it, it.isMuted) }
            is Response.Failure -> throw response.e
        }
    }

// ---- local cache ----

internal fun ChannelCacheManager.loadMessage(channelUrl: String, messageId: Long, shouldJoinUserTable: Boolean): BaseMessage? =
    if (context.useLocalCache) db.messageDao?.get(channelUrl, messageId, shouldJoinUserTable) else null

internal fun ChannelCacheManager.loadPendingMessages(channel: BaseChannel): List<BaseMessage> =
    db.messageDao?.loadPendingMessages(channel) ?: emptyList()

internal fun ChannelCacheManager.loadFailedMessages(channel: BaseChannel): List<BaseMessage> =
    db.messageDao?.loadFailedMessages(channel) ?: emptyList()

/** Removes these failed messages of [channel]; returns their request ids. */
internal fun ChannelCacheManager.deleteFailedMessages(channel: BaseChannel, messages: List<BaseMessage>): List<String> =
    db.messageDao?.deleteFailedMessages(channel, messages) ?: emptyList()

internal fun ChannelCacheManager.deleteAllFailedMessages(channel: BaseChannel): Boolean =
    db.messageDao?.deleteAllFailedMessages(channel) ?: false

/** Drops the channel and its messages from the cache (a public channel the user left is only forgotten the same way). */
internal fun ChannelCacheManager.deleteChannel(channelUrl: String, @Suppress("UNUSED_PARAMETER") isPublic: Boolean): Boolean =
    deleteChannels(listOf(channelUrl)).isNotEmpty()

private val collectionAccess = ConcurrentHashMap<String, Long>()

/** When a message collection of the channel was last opened or closed (the cache keeps recently used channels). */
internal fun ChannelCacheManager.updateMessageCollectionLastAccessedAt(channelUrl: String) {
    collectionAccess[channelUrl] = System.currentTimeMillis()
}

internal fun messageCollectionLastAccessedAt(channelUrl: String): Long? = collectionAccess[channelUrl]

// ---- channel manager ----

private val internalHandlers = WeakHashMap<ChannelManager, ConcurrentHashMap<String, BaseInternalChannelHandler>>()

private fun ChannelManager.internalHandlers(): ConcurrentHashMap<String, BaseInternalChannelHandler> =
    synchronized(internalHandlers) { internalHandlers.getOrPut(this) { ConcurrentHashMap() } }

/** Registers one of the SDK's own channel handlers under [identifier]. */
internal fun ChannelManager.subscribeInternal(identifier: String, handler: BaseInternalChannelHandler) {
    internalHandlers()[identifier] = handler
}

internal fun ChannelManager.unsubscribe(isInternal: Boolean, identifier: String) {
    if (isInternal) internalHandlers().remove(identifier)
}

/** Tells the SDK's own channel handlers (the open message collections) of an event. */
internal fun ChannelManager.broadcastInternal(block: (BaseInternalChannelHandler) -> Unit) {
    internalHandlers().values.forEach(block)
}

/** A message of the current user was stored pending, failed or sent: the collections showing its channel follow. */
internal fun ChannelManager.notifyLocalMessageUpserted(result: MessageUpsertResult) = broadcastInternal { it.onLocalMessageUpserted(result) }

// ---- context ----

/** The app is in the foreground. */
internal val SendbirdContext.isActive: Boolean
    get() = authMain?.context?.isActive ?: true
