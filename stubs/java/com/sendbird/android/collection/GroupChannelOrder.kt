// Stands in for part of the chat SDK: where a group channel falls in a channel list's order against a base channel's
// values (the last one a list has loaded), as the channel table orders rows (ChannelOrderColumns): by creation time,
// name or last message time in the order's direction, then by row id.
package com.sendbird.android.collection

import com.sendbird.android.SortOrder
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.message.BaseMessage

/** Negative when this channel comes before the base values in [order], zero when level, positive after. */
internal fun GroupChannel.compareTo(
    baseDbRowId: Long?,
    baseCreatedAt: Long,
    baseLastMessage: BaseMessage?,
    baseName: String,
    order: GroupChannelListQueryOrder,
    sortOrder: SortOrder,
): Int {
    val byValue = when (order) {
        GroupChannelListQueryOrder.CHRONOLOGICAL -> createdAt.compareTo(baseCreatedAt)
        GroupChannelListQueryOrder.CHANNEL_NAME_ALPHABETICAL -> name.compareTo(baseName)
        GroupChannelListQueryOrder.LATEST_LAST_MESSAGE,
        GroupChannelListQueryOrder.METADATA_VALUE_ALPHABETICAL ->
            (lastMessage?.createdAt ?: (createdAt / 1000)).compareTo(baseLastMessage?.createdAt ?: (baseCreatedAt / 1000))
    }
    if (byValue != 0) return if (sortOrder == SortOrder.DESC) -byValue else byValue
    return _dbRowId.compareTo(baseDbRowId ?: _dbRowId)
}
