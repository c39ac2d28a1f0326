package com.sendbird.android.channel

/**
 * Feed channels run the block on their wrapped group channel; other types give null.
 */
internal inline fun <T> BaseChannel.eitherGroupOrFeed(block: (GroupChannel) -> T): T? = when (this.channelType) {
    ChannelType.GROUP -> block(this as GroupChannel)
    ChannelType.FEED -> block((this as FeedChannel).groupChannel)
    else -> null
}
