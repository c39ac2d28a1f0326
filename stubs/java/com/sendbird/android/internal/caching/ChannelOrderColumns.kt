// Stands in for part of the chat SDK: the channel table's column and ORDER BY for each channel list order.
// Rows with the same sort value come in rowid order, as the DAOs' paging (`rowid > ?`) expects.
package com.sendbird.android.internal.caching

import com.sendbird.android.channel.query.GroupChannelListQueryOrder

internal fun getColumnName(order: GroupChannelListQueryOrder): String = when (order) {
    GroupChannelListQueryOrder.CHRONOLOGICAL -> "created_at"
    GroupChannelListQueryOrder.CHANNEL_NAME_ALPHABETICAL -> "channel_name"
    GroupChannelListQueryOrder.LATEST_LAST_MESSAGE,
    GroupChannelListQueryOrder.METADATA_VALUE_ALPHABETICAL -> "last_message_ts"
}

internal fun GroupChannelListQueryOrder.getOrderBy(): String = "${getColumnName(this)} ${channelSortOrder.name}, rowid ASC"

@JvmName("getOrderByOf")
internal fun getOrderBy(order: GroupChannelListQueryOrder): String = order.getOrderBy()
