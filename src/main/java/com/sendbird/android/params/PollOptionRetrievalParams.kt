/*
 * Carries the poll, option, channel type and channel URL that identify one poll option.
 */
package com.sendbird.android.params

import com.sendbird.android.channel.ChannelType

public data class PollOptionRetrievalParams(
    val pollId: Long,
    val pollOptionId: Long,
    val channelType: ChannelType,
    val channelUrl: String
)
