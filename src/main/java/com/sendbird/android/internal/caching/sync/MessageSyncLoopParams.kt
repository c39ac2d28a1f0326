package com.sendbird.android.internal.caching.sync

import com.sendbird.android.channel.BaseChannel

/**
 * This class contains the parameters required for fetching MessageChunks and updating the channel.
 * It also holds the timestamp for identifying the starting point of the loop and
 * tracks the loop count to manage how many iterations are left (prevLoopCount and nextLoopCount).
 */
internal class MessageSyncLoopParams(
    channel: BaseChannel,
    trigger: MessageSyncTrigger,
    val startingTs: Long,
    val prevLoopCount: Int = 1,
    val nextLoopCount: Int = 1,
) : MessageSyncParams(channel, trigger)
