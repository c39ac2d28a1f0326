/*
 * Broadcast action that reports the held feed channel to a channel handler through
 * onChannelChanged.
 */
package com.sendbird.android.channel

import com.sendbird.android.handler.BaseChannelHandler

internal class FeedChannelMarkAsReadChangedBroadcast(
    private val channel: FeedChannel
) : (BaseChannelHandler) -> Unit {
    override fun invoke(handler: BaseChannelHandler) {
        handler.onChannelChanged(channel)
    }
}
