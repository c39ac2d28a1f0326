// Stands in for part of the chat SDK: the small function classes the channel and user DAOs hand to
// eitherGroupOrFeed: restore a cached channel's synced message range, clear it, or write a channel's columns.
package com.sendbird.android.internal.caching

import android.content.ContentValues
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.message.MessageChunk

internal class DBToEntityClosure(
    private val oldestTs: Long,
    private val latestTs: Long,
    private val prevSyncDone: Boolean,
) : (GroupChannel) -> Unit {
    override fun invoke(channel: GroupChannel) {
        channel.messageChunk = MessageChunk(oldestTs, latestTs, prevSyncDone)
    }
}

internal object DBToEntityClosure2 : (GroupChannel) -> Unit {
    override fun invoke(channel: GroupChannel) {
        channel.messageChunk = null
    }
}

internal class DBToContentValuesClosure1x1(private val values: ContentValues) : (GroupChannel) -> ContentValues {
    override fun invoke(channel: GroupChannel): ContentValues = channel.toContentValues(values)
}
