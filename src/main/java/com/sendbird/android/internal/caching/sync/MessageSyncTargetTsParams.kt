package com.sendbird.android.internal.caching.sync

import com.sendbird.android.channel.BaseChannel

/**
 * This class contains the parameters required for fetching MessageChunks and updating the channel.
 */
internal class MessageSyncTargetTsParams(
    channel: BaseChannel,
    trigger: MessageSyncTrigger,
    val prevTargetTs: Long,
    val nextTargetTs: Long,
) : MessageSyncParams(channel, trigger)
