// Stands in for part of the chat SDK: a message carrying one file.
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.generateRequestId
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.ScheduledFileMessageCreateParams
import com.sendbird.android.user.Sender

/**
 * A file message stub built four ways: parsed from server JSON, created by the current user from
 * params as a pending or scheduled send, or copied as a pending send from another file message.
 * When parsing, url, name, type and size come from a nested "file" object, or from the top level
 * if there is none. Any missing or non-primitive value becomes an empty string, zero or false.
 * toJson writes these fields back under "file", and copy() re-parses that JSON and then carries
 * over the extras.
 */
class FileMessage : BaseFileMessage {
    var plainUrl: String = ""
        private set
    var name: String = ""
        private set
    var type: String = ""
        private set
    var size: Int = 0
        private set
    internal var requireAuth: Boolean = false
        private set
    var thumbnails: List<Thumbnail> = emptyList()
        private set

    /** With the session's key appended when the file needs auth. */
    val url: String get() = if (requireAuth) "$plainUrl?auth=${context.eKey}" else plainUrl

    /** The uploaded file a copy of this message is sent with; null when it has to be rebuilt from [plainUrl]. */
    internal var uploadableFileUrlInfo: UploadableFileUrlInfo? = null

    internal constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject) :
        super(context, channelManager, obj) {
        val file: JsonObject = obj.getAsJsonObject("file") ?: obj
        plainUrl = file.text("url")
        name = file.text("name")
        type = file.text("type")
        size = file.get("size")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
        requireAuth = obj.get("require_auth")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
        thumbnails = obj.getAsJsonArray("thumbnails")?.filter { it.isJsonObject }
            ?.map { Thumbnail(context, it.asJsonObject, requireAuth) } ?: emptyList()
    }

    /** A pending message of the current user, to be sent with [params]. */
    internal constructor(context: SendbirdContext, channelManager: ChannelManager, channel: BaseChannel, params: FileMessageCreateParams) :
        super(context, channelManager, channel, generateRequestId(), System.currentTimeMillis(),
            Sender.toSender(context.currentUser, channel.currentUserRole), SendingStatus.PENDING) {
        applyParams(params)
        message = params.message ?: ""
        plainUrl = params.fileUrl ?: ""
        name = params.fileName ?: ""
        type = params.mimeType ?: ""
        size = params.fileSize ?: 0
    }

    /** A pending copy of [originalMessage], to be sent to [targetChannel]. */
    internal constructor(context: SendbirdContext, channelManager: ChannelManager, targetChannel: BaseChannel, originalMessage: FileMessage) :
        super(context, channelManager, targetChannel, generateRequestId(), System.currentTimeMillis(),
            Sender.toSender(context.currentUser, targetChannel.currentUserRole), SendingStatus.PENDING, originalMessage) {
        plainUrl = originalMessage.plainUrl
        name = originalMessage.name
        type = originalMessage.type
        size = originalMessage.size
        requireAuth = originalMessage.requireAuth
        thumbnails = originalMessage.thumbnails
        uploadableFileUrlInfo = originalMessage.uploadableFileUrlInfo
    }

    /** A message of the current user, to be sent at the params' time. */
    internal constructor(context: SendbirdContext, channelManager: ChannelManager, channel: GroupChannel, params: ScheduledFileMessageCreateParams) :
        super(context, channelManager, channel, generateRequestId(), params.scheduledAt,
            Sender.toSender(context.currentUser, channel.currentUserRole), SendingStatus.SCHEDULED) {
        data = params.data ?: ""
        customType = params.customType ?: ""
        plainUrl = params.fileUrl
        name = params.fileName ?: ""
        type = params.mimeType ?: ""
        size = params.fileSize ?: 0
    }

    override fun toJson(): JsonObject = super.toJson().apply {
        addProperty("type", "FILE")
        add("file", JsonObject().apply {
            addProperty("url", plainUrl)
            addProperty("name", name)
            addProperty("type", this@FileMessage.type)
            addProperty("size", size)
        })
        addProperty("require_auth", requireAuth)
        if (thumbnails.isNotEmpty()) add("thumbnails", com.google.gson.JsonArray().apply { thumbnails.forEach { add(it.toJson()) } })
    }

    override fun copy(): FileMessage = FileMessage(context, channelManager, toJson()).also { it._extras.putAll(_extras) }

    private companion object {
        fun JsonObject.text(key: String): String = get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    }
}
