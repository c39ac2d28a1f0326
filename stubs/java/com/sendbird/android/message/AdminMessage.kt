// Stands in for part of the chat SDK: a message sent by the service, not by a user.
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext

class AdminMessage internal constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject) :
    BaseMessage(context, channelManager, obj) {

    override fun toJson(): JsonObject = super.toJson().apply { addProperty("type", "ADMM") }

    override fun copy(): AdminMessage = AdminMessage(context, channelManager, toJson()).also { it._extras.putAll(_extras) }
}
