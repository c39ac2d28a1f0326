// Stands in for part of the chat SDK: the in-memory channel cache keyed by channel URL.
package com.sendbird.android.internal.channel

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.collection.broadcastInternal
import java.util.concurrent.ConcurrentHashMap

class ChannelManager(val context: SendbirdContext) {
    private val channels = ConcurrentHashMap<String, BaseChannel>()

    init {
        current = this
    }

    fun upsertChannel(channel: BaseChannel): BaseChannel {
        channels[channel.url] = channel
        return channel
    }

    fun upsertChannels(channels: List<BaseChannel>): List<BaseChannel> = channels.map { upsertChannel(it) }

    fun getChannel(channelUrl: String): BaseChannel? = channels[channelUrl]

    private var cacheManager: ChannelCacheManager? = null

    /** The local cache; set once the cache database is opened. It gets its message sync manager from here. */
    internal var channelCacheManager: ChannelCacheManager
        get() = cacheManager ?: throw UninitializedPropertyAccessException("channelCacheManager has not been set.")
        set(value) {
            context.authMain?.let {
                value.messageSyncManager = com.sendbird.android.internal.message.MessageSyncManagerImpl(context, this, it.statsCollectorManager)
            }
            cacheManager = value
        }

    /** Makes the polls of this manager's messages. */
    internal val pollManager = com.sendbird.android.internal.poll.PollManager(context, this)

    /** Builds or updates the group channels of [jsons] and keeps them where [mode] says; returns their URLs. */
    internal fun upsertChannelsFromJson(
        list: List<com.google.gson.JsonObject>,
        upsertMode: com.sendbird.android.internal.caching.DataSourceUpsertMode,
    ): List<String> {
        val built = list.mapNotNull { obj ->
            val url = obj.get("channel_url")?.takeIf { it.isJsonPrimitive }?.asString ?: return@mapNotNull null
            (channels[url] as? com.sendbird.android.channel.GroupChannel)?.also { it.update(obj, false) }
                ?: com.sendbird.android.channel.GroupChannel(
                    context, this, com.sendbird.android.internal.message.MessageManager(context, this), obj
                )
        }
        if (upsertMode != com.sendbird.android.internal.caching.DataSourceUpsertMode.DB) upsertChannels(built)
        if (upsertMode != com.sendbird.android.internal.caching.DataSourceUpsertMode.MEMORY && cacheManager != null) {
            channelCacheManager.upsertChannels(built)
        }
        return built.map { it.url }
    }

    /** Sends the chat layer's requests and commands. */
    internal val requestQueue get() = context.requestQueue

    /** The channel handlers told of channel events, by their ids. */
    internal val channelHandlers = ConcurrentHashMap<String, com.sendbird.android.handler.BaseChannelHandler>()

    internal fun broadcast(block: (com.sendbird.android.handler.BaseChannelHandler) -> Unit) {
        channelHandlers.values.forEach(block)
    }

    /**
     * Widens the group channel's synced range to [message] when the message sent before it ([previousMessageId]) is
     * the newest one the range holds; returns whether it did.
     */
    internal fun tryUpdateMessageChunk(previousMessageId: Long, channel: com.sendbird.android.channel.BaseChannel, message: com.sendbird.android.message.BaseMessage): Boolean {
        val groupChannel = channel as? com.sendbird.android.channel.GroupChannel ?: return false
        val chunk = groupChannel.messageChunk ?: return false
        if (cacheManager == null) return false
        val previous = channelCacheManager.db.messageDao?.get(channel.url, previousMessageId) ?: return false
        if (previous.createdAt != chunk.latestTs || message.createdAt <= chunk.latestTs) return false
        chunk.merge(com.sendbird.android.internal.message.MessageChunk(chunk.oldestTs, message.createdAt))
        channelCacheManager.upsertChannels(listOf(groupChannel))
        return true
    }

    /** The channel of [channelUrl]: the cached one of [channelType] when [allowCache], else fetched (the SDK-only
     *  path when [isInternal]) and cached. Throws the request's error. */
    internal fun getChannelBlocking(
        channelType: com.sendbird.android.channel.ChannelType,
        isInternal: Boolean,
        channelUrl: String,
        allowCache: Boolean,
    ): BaseChannel {
        if (channelUrl.isEmpty()) throw com.sendbird.android.exception.SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
        if (allowCache) {
            (getChannel(channelUrl) ?: channelCacheManager.getChannelFromCache(channelUrl, fetchFromDb = true))
                ?.takeIf { it.channelType == channelType }?.let { return it }
        }
        val request = com.sendbird.android.internal.network.commands.api.channel.GetGroupChannelRequest(
            channelUrl, context.currentUserId, isInternal
        )
        return when (val response = context.requestQueue.send(request).get()) {
            is com.sendbird.android.auth.internal.utils.Response.Success ->
                upsertChannel(channelCacheManager.createOrUpdateChannels(channelType, listOf(response.value)).first())
            is com.sendbird.android.auth.internal.utils.Response.Failure -> throw response.e
        }
    }

    private val getChannelWorker = com.sendbird.android.auth.internal.utils.NamedExecutors.newCachedThreadPool("cm-gc")

    /** [getChannelBlocking] on a worker: the handler gets the channel, or null and the error. */
    internal fun getChannel(
        channelType: com.sendbird.android.channel.ChannelType,
        isInternal: Boolean,
        channelUrl: String,
        allowCache: Boolean,
        handler: (BaseChannel?, com.sendbird.android.exception.SendbirdException?) -> Unit,
    ) {
        getChannelWorker.execute {
            val channel = try {
                getChannelBlocking(channelType, isInternal, channelUrl, allowCache)
            } catch (e: com.sendbird.android.exception.SendbirdException) {
                return@execute handler(null, e)
            }
            handler(channel, null)
        }
    }

    /** The current user read the feed channel up to [timestamp]: the open notification collections follow. */
    internal fun handleMyLastReadUpdated(channel: com.sendbird.android.channel.FeedChannel, timestamp: Long) {
        broadcastFeedInternal { it.onMyLastReadUpdated(channel, timestamp) }
    }

    /** These notification messages changed status (read): the open notification collections follow. */
    internal fun handleNotificationMessageStatusUpdated(
        channel: com.sendbird.android.channel.FeedChannel,
        messages: List<com.sendbird.android.message.BaseMessage>,
    ) {
        broadcastFeedInternal { it.onNotificationMessageStatusUpdated(channel, messages) }
    }

    private fun broadcastFeedInternal(block: (InternalFeedChannelHandler) -> Unit) =
        broadcastInternal { (it as? InternalFeedChannelHandler)?.let(block) }

    /**
     * Hands a notification stat of [action] ("viewed", "clicked", "custom" with its [topic]) for each notification
     * message (one with notification data) to the stat collector; false when none was taken.
     */
    internal fun appendNotificationStat(
        action: String,
        messages: List<com.sendbird.android.message.BaseMessage>,
        topic: String? = null,
    ): Boolean {
        val collector = context.authMain?.statsCollectorManager ?: return false
        val stats = messages.mapNotNull { message ->
            val data = message.notificationData ?: return@mapNotNull null
            com.sendbird.android.auth.stat.NotificationStat(
                action = action,
                templateKey = data.get("template_key")?.takeIf { it.isJsonPrimitive }?.asString ?: return@mapNotNull null,
                channelUrl = message.channelUrl,
                tags = data.getAsJsonArray("tags")?.map { it.asString } ?: emptyList(),
                messageId = message.messageId,
                source = "notification",
                messageTs = message.createdAt,
                topic = topic,
            )
        }
        return stats.isNotEmpty() && stats.map { collector.append(it) }.all { it.get() == true }
    }

    internal companion object {
        /** The chat main's channel manager: models rebuilt from the local cache belong to it. */
        @Volatile
        var current: ChannelManager? = null
    }
}
