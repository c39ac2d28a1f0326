// Stands in for part of the chat SDK: what a message collection asks the server about the messages it may have
// missed: before its synced range (from its oldest cached message to the oldest synced one) and after it (from the
// latest synced message to the latest cached one), with how many of each it already holds.
package com.sendbird.android.params

import com.sendbird.android.channel.ChannelType

internal data class GapCheckParams(
    val channelUrl: String,
    val channelType: ChannelType,
    val prevStartTs: Long,
    val prevEndTs: Long,
    val prevCacheCount: Int,
    val nextStartTs: Long,
    val nextEndTs: Long,
    val nextCacheCount: Int,
)
