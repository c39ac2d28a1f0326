// Stands in for part of the chat SDK: a message carrying one file.
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext

class FileMessage internal constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject) :
    BaseFileMessage(context, channelManager, obj) {
    private val file: JsonObject = obj.getAsJsonObject("file") ?: obj

    val url: String = file.text("url")
    val name: String = file.text("name")
    val type: String = file.text("type")
    val size: Int = file.get("size")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0

    override fun toJson(): JsonObject = super.toJson().apply {
        addProperty("type", "FILE")
        add("file", JsonObject().apply {
            addProperty("url", url)
            addProperty("name", name)
            addProperty("type", this@FileMessage.type)
            addProperty("size", size)
        })
    }

    override fun copy(): FileMessage = FileMessage(context, channelManager, toJson()).also { it._extras.putAll(_extras) }

    private companion object {
        fun JsonObject.text(key: String): String = get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    }
}
