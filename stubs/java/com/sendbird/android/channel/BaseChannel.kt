// Stands in for part of the chat SDK: the base of all channel models, read from and written to the channel JSON.
package com.sendbird.android.channel

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.Milliseconds
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.handler.UserMessageHandler
import com.sendbird.android.internal.message.MessageManager
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.UserMessageCreateParams

abstract class BaseChannel internal constructor(
    internal val context: SendbirdContext,
    internal val messageManager: MessageManager,
    internal val channelManager: ChannelManager,
    obj: JsonObject,
) {
    internal var _url: String = ""
    internal var _name: String = ""
    internal var _createdAt: Milliseconds = Milliseconds(0L)

    open var url: String
        get() = _url
        protected set(value) { _url = value }

    open var name: String
        get() = _name
        protected set(value) { _name = value }

    open var createdAt: Long
        get() = _createdAt.value
        protected set(value) { _createdAt = Milliseconds(value) }

    var customType: String = ""
        private set
    var data: String = ""
        private set
    var coverUrl: String = ""
        private set
    var currentUserRole: Role = Role.NONE
        internal set
    internal var _dbRowId: Long = 0L

    /** Group and open channels give their own type; a feed channel is told by its class. */
    open val channelType: ChannelType
        get() = when (this) {
            is FeedChannel -> ChannelType.FEED
            is GroupChannel -> ChannelType.GROUP
            else -> ChannelType.OPEN
        }

    val isOpenChannel: Boolean get() = channelType == ChannelType.OPEN
    val isGroupChannel: Boolean get() = channelType == ChannelType.GROUP
    val isFeedChannel: Boolean get() = channelType == ChannelType.FEED

    init {
        readBase(obj)
    }

    private fun readBase(obj: JsonObject) {
        obj.string("channel_url")?.let { _url = it }
        obj.string("name")?.let { _name = it }
        obj.long("created_at")?.let { _createdAt = Milliseconds(it) }
        obj.string("custom_type")?.let { customType = it }
        obj.string("data")?.let { data = it }
        obj.string("cover_url")?.let { coverUrl = it }
        obj.string("my_role")?.let { currentUserRole = Role.from(it) }
    }

    internal open fun update(obj: JsonObject, isInitial: Boolean) {
        readBase(obj)
    }

    /**
     * Sends a user message: returns it pending at once; the handler gets it sent (with the server's id and time) once
     * the server acknowledges it, or failed with the error.
     */
    fun sendUserMessage(params: UserMessageCreateParams, handler: UserMessageHandler?): UserMessage =
        messageManager.sendUserMessage(this, params, handler)

    internal fun serialize(): ByteArray = toJson().toString().toByteArray()

    /** Open channels are not kept in the local cache, so neither are their members. */
    internal fun isUserCacheSupported(): Boolean = channelType != ChannelType.OPEN

    /** Open channels' messages are not kept in the local cache either. */
    internal val isMessageCacheSupported: Boolean get() = channelType != ChannelType.OPEN

    internal open fun toJson(obj: JsonObject = JsonObject()): JsonObject {
        obj.addProperty("channel_url", _url)
        obj.addProperty("name", _name)
        obj.addProperty("created_at", _createdAt.value)
        obj.addProperty("custom_type", customType)
        obj.addProperty("data", data)
        obj.addProperty("cover_url", coverUrl)
        obj.addProperty("my_role", currentUserRole.value)
        obj.addProperty("channel_type", channelType.value)
        return obj
    }

    internal open fun summarizedToString(): String = "${javaClass.simpleName}(url='$url', name='$name')"

    override fun toString(): String = summarizedToString()

    internal companion object {
        /** Rebuilds a cached channel from its blob, or null when it cannot be read. */
        fun createInstanceFromSerializedData(data: ByteArray): BaseChannel? {
            val channelManager = ChannelManager.current ?: return null
            val obj = try {
                com.google.gson.JsonParser.parseString(String(data)).asJsonObject
            } catch (e: RuntimeException) {
                return null
            }
            val context = channelManager.context
            val messageManager = MessageManager(context, channelManager)
            return when (ChannelType.from(obj.string("channel_type"))) {
                ChannelType.GROUP -> GroupChannel(context, channelManager, messageManager, obj)
                ChannelType.FEED -> FeedChannel(context, channelManager, messageManager, obj)
                else -> null
            }
        }

        internal fun JsonObject.string(key: String): String? =
            get(key)?.takeIf { it.isJsonPrimitive }?.asString

        internal fun JsonObject.long(key: String): Long? =
            get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asLong

        internal fun JsonObject.int(key: String): Int? =
            get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt

        internal fun JsonObject.bool(key: String): Boolean? =
            get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean }?.asBoolean
    }
}
