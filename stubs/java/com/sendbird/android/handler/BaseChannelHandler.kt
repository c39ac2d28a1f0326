// Stands in for part of the chat SDK: the app's listener of channel events, told by the channel manager's broadcast.
package com.sendbird.android.handler

import com.sendbird.android.channel.BaseChannel

abstract class BaseChannelHandler {
    /** The channel's properties (e.g. its last message) changed. */
    open fun onChannelChanged(channel: BaseChannel) {}
}
