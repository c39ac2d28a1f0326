// Stands in for part of the chat SDK: the app's listener of feed-channel events (a new notification message).
package com.sendbird.android.handler

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.message.BaseMessage

abstract class FeedChannelHandler : BaseChannelHandler() {
    /** A message arrived in the feed channel. */
    abstract fun onMessageReceived(channel: BaseChannel, message: BaseMessage)
}
