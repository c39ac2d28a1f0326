// Stands in for part of the chat SDK: the local-cache facade the channel manager holds (channelManager.channelCacheManager);
// it is the channel data source, and opens the cache database for the data sources.
package com.sendbird.android.internal.channel

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.caching.ChannelDataSource
import com.sendbird.android.internal.caching.ChannelDataSourceImpl
import com.sendbird.android.internal.caching.DB
import com.sendbird.android.internal.caching.UserDataSource
import com.sendbird.android.internal.caching.UserDataSourceImpl
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageManager

internal class ChannelCacheManager(
    val context: SendbirdContext,
    val db: DB,
    val channelDataSource: ChannelDataSource = ChannelDataSourceImpl(context, db),
    val userDataSource: UserDataSource = UserDataSourceImpl(context, db),
) : ChannelDataSource by channelDataSource {
    /** Keeps [messages] of [channel] in the message table when the local cache is on; returns whether they were kept. */
    fun upsertMessagesAndNotify(channel: com.sendbird.android.channel.BaseChannel, messages: List<com.sendbird.android.message.BaseMessage>): Boolean {
        if (!context.useLocalCache || messages.isEmpty()) return false
        return db.messageDao?.upsertAll(channel.url, messages) ?: false
    }

    /** Updates the cached channels of [jsons] or builds them as [type] (feed or group), and keeps them in the cache. */
    fun createOrUpdateChannels(type: ChannelType, jsons: List<JsonObject>): List<BaseChannel> {
        val channelManager = ChannelManager.current ?: return emptyList()
        val channels = jsons.mapNotNull { obj ->
            val url = obj.getStringOrNull("channel_url") ?: return@mapNotNull null
            getChannelFromCache(url, fetchFromDb = false)?.takeIf { it.channelType == type }?.also { it.update(obj, false) }
                ?: when (type) {
                    ChannelType.FEED -> FeedChannel(context, channelManager, MessageManager(context, channelManager), obj)
                    else -> GroupChannel(context, channelManager, MessageManager(context, channelManager), obj)
                }
        }
        return upsertChannels(channels)
    }

    /** Runs the cached channels' message syncs; the channel manager that takes this cache gives it one. */
    lateinit var messageSyncManager: com.sendbird.android.internal.message.MessageSyncManager

    /** Set while the cache is being trimmed to its maximum size; message syncs wait for it. */
    val isReducingDbSize = java.util.concurrent.atomic.AtomicBoolean(false)

    /** Removes the messages of [channelUrl] with these ids; returns how many went. */
    fun deleteMessagesByIds(channelUrl: String, messageIds: List<Long>): Int =
        if (messageIds.isEmpty()) 0 else db.messageDao?.deleteAllByIds(channelUrl, messageIds) ?: 0

    /** Gives the stored messages of [channelUrl] the newer state of their polls. */
    fun updateMessagesWithPolls(channelUrl: String, polls: List<com.sendbird.android.poll.Poll>) {
        if (polls.isNotEmpty()) db.messageDao?.updatePollToMessages(channelUrl, polls)
    }
}
