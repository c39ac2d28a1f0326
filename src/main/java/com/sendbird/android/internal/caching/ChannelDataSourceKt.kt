/*
 * Chooses the cursor for loading cached channels based on the query order, and the when must cover
 * every order value. Timestamp-based orders produce a Timestamp cursor, and name order produces a
 * ChannelName cursor; each cursor also carries the channel's database row id.
 */
package com.sendbird.android.internal.caching

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.channel.query.GroupChannelListQueryOrder

internal fun GroupChannel.loadFrom(query: GroupChannelListQuery): ChannelLoadFrom {
    return when (query.order) {
        GroupChannelListQueryOrder.LATEST_LAST_MESSAGE,
        GroupChannelListQueryOrder.METADATA_VALUE_ALPHABETICAL -> {
            // Uses the last message's creation time first; if there is no last message, it falls
            // back to the channel's own creation time converted with toSeconds.
            val ts = lastMessage?.createdAt ?: _createdAt.toSeconds()
            ChannelLoadFrom.Timestamp(_dbRowId, ts)
        }

        GroupChannelListQueryOrder.CHRONOLOGICAL -> ChannelLoadFrom.Timestamp(_dbRowId, createdAt)
        GroupChannelListQueryOrder.CHANNEL_NAME_ALPHABETICAL -> ChannelLoadFrom.ChannelName(_dbRowId, name)
    }
}
