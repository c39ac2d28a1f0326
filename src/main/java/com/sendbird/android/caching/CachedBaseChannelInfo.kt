package com.sendbird.android.caching

import com.sendbird.android.channel.BaseChannel

/**
 *  Public Data Class that holds information about [BaseChannel].
 */
data class CachedBaseChannelInfo(
    /**
     * The [BaseChannel] which have been cached.
     */
    val channel: BaseChannel,

    /**
     *  The count of cached messages from a given baseChannel.
     */
    val cachedMessageCount: Int,
) {
    /**
     * Prints only the channel's url instead of the whole channel object, keeping the string short.
     */
    override fun toString(): String {
        return "CachedBaseChannelInfo(channel=${channel.url}, cachedMessageCount=$cachedMessageCount)"
    }
}
