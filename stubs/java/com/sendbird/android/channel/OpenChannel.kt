// Stands in for part of the chat SDK: an open channel; the local cache keeps none of them.
package com.sendbird.android.channel

import com.google.gson.JsonObject
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageManager

class OpenChannel internal constructor(
    context: SendbirdContext,
    channelManager: ChannelManager,
    messageManager: MessageManager,
    obj: JsonObject,
) : BaseChannel(context, messageManager, channelManager, obj) {
    override val channelType: ChannelType get() = ChannelType.OPEN
}
