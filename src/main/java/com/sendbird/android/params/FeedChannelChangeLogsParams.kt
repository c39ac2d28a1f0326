package com.sendbird.android.params

import com.sendbird.android.channel.query.FeedChannelListQuery

/**
 * A parameters class to get feed channel change logs.
 *
 * @property includeEmpty Whether to get a list of empty channels or not.
 */
data class FeedChannelChangeLogsParams(var includeEmpty: Boolean = true) {

    /**
     * Returns a copy of this params.
     */
    fun clone(): FeedChannelChangeLogsParams = copy()

    companion object {
        /**
         * Creates a [FeedChannelChangeLogsParams] object from [FeedChannelListQuery].
         *
         * @param query The query object to use.
         * @return A newly created [FeedChannelChangeLogsParams] instance.
         */
        @JvmStatic
        fun from(query: FeedChannelListQuery): FeedChannelChangeLogsParams =
            FeedChannelChangeLogsParams(query.includeEmpty)
    }
}
