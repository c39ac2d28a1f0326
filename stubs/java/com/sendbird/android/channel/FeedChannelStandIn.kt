// Stands in for channel/FeedChannel.2.kt, which cannot build yet: it creates a NotificationCollection (the
// collections part, not in the build) through SendbirdChatMain, and reads channels through ChannelManager's
// event and fetch members that are not written yet. Like the original it wraps a group channel built from the
// same JSON; drop this file once the original builds.
package com.sendbird.android.channel

import com.google.gson.JsonObject
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageManager

class FeedChannel internal constructor(
    context: SendbirdContext,
    channelManager: ChannelManager,
    messageManager: MessageManager,
    obj: JsonObject,
) : BaseChannel(context, messageManager, channelManager, obj) {
    internal val groupChannel: GroupChannel = GroupChannel(context, channelManager, messageManager, obj)

    override val channelType: ChannelType get() = ChannelType.FEED

    val lastMessage: com.sendbird.android.message.BaseMessage? get() = groupChannel.lastMessage

    override fun update(obj: JsonObject, isInitial: Boolean) {
        super.update(obj, isInitial)
        groupChannel.update(obj, isInitial)
    }

    override fun toJson(obj: JsonObject): JsonObject {
        groupChannel.toJson(obj)
        obj.addProperty("channel_type", ChannelType.FEED.value)
        return obj
    }
}
