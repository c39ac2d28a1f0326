// Stands in for part of the chat SDK: the orders a group channel list can be fetched in, with their wire names.
package com.sendbird.android.channel.query

enum class GroupChannelListQueryOrder(val value: String) {
    CHRONOLOGICAL("chronological"),
    LATEST_LAST_MESSAGE("latest_last_message"),
    CHANNEL_NAME_ALPHABETICAL("channel_name_alphabetical"),
    METADATA_VALUE_ALPHABETICAL("metadata_value_alphabetical"),
}
