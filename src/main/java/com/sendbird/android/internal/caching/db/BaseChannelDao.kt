/*
 * Declares the channel cache operations a store must offer: single and bulk upsert and delete
 * keyed by channel URL, lookups and counts, and loading group channels for a list query,
 * optionally starting from a ChannelLoadFrom value.
 */
package com.sendbird.android.internal.caching.db

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.ChannelLoadFrom
import kotlin.Pair

internal interface BaseChannelDao : BaseDao {
    fun upsert(channel: BaseChannel): Long

    @Throws(SendbirdException::class)
    fun loadChannels(query: GroupChannelListQuery, base: ChannelLoadFrom? = null): List<GroupChannel?>

    fun upsertAll(channels: Collection<BaseChannel>): Boolean
    fun delete(channelUrl: String): Int
    fun deleteAll(channelUrls: List<String>): Int
    fun resetLastMessage(messagePurgeOffset: Map<String, Long>)
    fun get(channelUrl: String): BaseChannel?
    fun fetchAll(): List<BaseChannel>
    fun hasChannel(channelUrl: String): Boolean
    fun count(): Int
    fun loadChannelUrls(customTypes: List<String>): List<Pair<String, String>>
}
