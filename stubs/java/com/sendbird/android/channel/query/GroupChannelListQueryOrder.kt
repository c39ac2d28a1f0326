// Stands in for part of the chat SDK: the orders a group channel list can be fetched in, with their wire names.
package com.sendbird.android.channel.query

import com.sendbird.android.SortOrder

enum class GroupChannelListQueryOrder(val value: String, internal val channelSortOrder: SortOrder) {
    CHRONOLOGICAL("chronological", SortOrder.DESC),
    LATEST_LAST_MESSAGE("latest_last_message", SortOrder.DESC),
    CHANNEL_NAME_ALPHABETICAL("channel_name_alphabetical", SortOrder.ASC),
    METADATA_VALUE_ALPHABETICAL("metadata_value_alphabetical", SortOrder.DESC),
}
