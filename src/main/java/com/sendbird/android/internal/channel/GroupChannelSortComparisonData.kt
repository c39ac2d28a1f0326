/*
 * Holds a snapshot of five group channel values (row id, creation time, last message, name and
 * URL), which from() copies out of the channel. As a data class, its equality covers all five
 * values; toString prints every value except dbRowId and shortens the last message with
 * summarizedToString.
 */
package com.sendbird.android.internal.channel

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.message.BaseMessage

internal data class GroupChannelSortComparisonData(
    val dbRowId: Long?,
    val createdAt: Long,
    val lastMessage: BaseMessage?,
    val name: String,
    val url: String
) {
    override fun toString(): String {
        return "GroupChannelSortData(" +
                "createdAt=" + createdAt + ", " +
                "lastMessage=" + lastMessage?.summarizedToString() + ", " +
                "name='" + name + "', " +
                "url='" + url + "')"

    }

    companion object {
        fun from(groupChannel: GroupChannel): GroupChannelSortComparisonData {
            return GroupChannelSortComparisonData(
                groupChannel._dbRowId,
                groupChannel.createdAt,
                groupChannel.lastMessage,
                groupChannel.name,
                groupChannel.url
            )
        }
    }
}
