// Stands in for part of the chat SDK: the channel side of the local cache: channels kept in memory by URL and
// written through to the channel table (and their messages' rows dropped with them).
package com.sendbird.android.internal.caching

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.internal.main.SendbirdContext
import java.util.concurrent.ConcurrentHashMap

internal interface ChannelDataSource {
    /** The cached channel, read from the channel table when [fetchFromDb] and memory has none. */
    fun getChannelFromCache(channelUrl: String, fetchFromDb: Boolean): BaseChannel?

    /** Keeps the channels in memory and, when the local cache is on, in the channel table. */
    fun upsertChannels(channels: List<BaseChannel>): List<BaseChannel>

    /** Drops the channels and their messages from memory and the tables; returns the URLs that were cached. */
    fun deleteChannels(channelUrls: List<String>): List<String>
}

internal class ChannelDataSourceImpl(override val context: SendbirdContext, override val db: DB) :
    BaseDataSource<com.sendbird.android.internal.caching.db.BaseChannelDao>(context, db), ChannelDataSource {
    override val dao get() = db.channelDao!!
    override val manualMigrations = emptySet<com.sendbird.android.internal.caching.db.migration.ManualMigration<com.sendbird.android.internal.caching.db.BaseChannelDao>>()

    internal val channelCache = ConcurrentHashMap<String, BaseChannel>()

    override fun getChannelFromCache(channelUrl: String, fetchFromDb: Boolean): BaseChannel? =
        channelCache[channelUrl] ?: if (!fetchFromDb) null else addDBJob(null) { it.get(channelUrl) }?.also {
            channelCache[channelUrl] = it
        }

    override fun upsertChannels(channels: List<BaseChannel>): List<BaseChannel> {
        channels.forEach { channelCache[it.url] = it }
        addDBJob(false) { it.upsertAll(channels) }
        return channels
    }

    override fun deleteChannels(channelUrls: List<String>): List<String> {
        if (channelUrls.isEmpty()) return emptyList()
        val cached = channelUrls.filter { channelCache.remove(it) != null }
        addDBJob(0) { dao -> dao.deleteAll(channelUrls).also { db.messageDao?.deleteAll(channelUrls) } }
        return cached
    }
}
