// Stands in for part of the chat SDK: a text message.
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext

class UserMessage internal constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject) :
    BaseMessage(context, channelManager, obj) {

    override fun toJson(): JsonObject = super.toJson().apply { addProperty("type", "MESG") }

    override fun copy(): UserMessage = UserMessage(context, channelManager, toJson()).also { it._extras.putAll(_extras) }
}
