/*
 * Models a file message that carries several files, built one of three ways: from a JSON object,
 * as a pending resend of an existing message, or as a pending new message from create parameters.
 * Each constructor fills the private file list, the stored create parameters, or both. toJson
 * writes both back under the "files" and "params" keys that the JSON constructor reads, so copy()
 * can round-trip through JSON. The create parameters are exposed only while the sending status is
 * not from the server.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.addIfNotEmpty
import com.sendbird.android.auth.internal.utils.generateRequestId
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageType
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.user.Sender

/**
 * A message that contains multiple files.
 *
 * @see MultipleFilesMessageCreateParams
 */
class MultipleFilesMessage : BaseFileMessage {
    /**
     * Gets message create parameters of the MultipleFilesMessage
     *
     * @return [MultipleFilesMessageCreateParams]
     */
    override val messageCreateParams: MultipleFilesMessageCreateParams?
        get() = if (sendingStatus.isFromServer()) null else multipleFilesMessageCreateParams


    /**
     * Null when the JSON has no "params" object; the resend constructor rebuilds it from the
     * original's files rather than reusing the original's params.
     */
    internal var multipleFilesMessageCreateParams: MultipleFilesMessageCreateParams? = null

    override val requestId: String
        get() = reqId

    /**
     * Callers only see the snapshot that files returns through toList, so outside code cannot
     * change this list.
     */
    private val _files = mutableListOf<UploadedFileInfo>()

    /**
     * Gets array of file info map. If it's succeeds to uploading files, it has file URL.
     *
     * @return These are uploaded files
     */
    val files: List<UploadedFileInfo>
        get() = _files.toList()


    /**
     * Overridden only to mark it final; resend eligibility stays whatever the base class decides.
     */
    public final override fun isResendable() = super.isResendable()

    internal final override fun isAutoResendable() = super.isAutoResendable()

    internal constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject) : super(context, channelManager, obj) {
        // A missing "files" key gives an empty list, so the message then has no files.
        val fileArray = obj.getAsJsonObjectList("files", emptyList())
        _files.addAll(fileArray.map { UploadedFileInfo(context, it) })

        val params = obj.getJsonObjectOrNull("params")
        // Parsed with the same Gson instance that toJson uses to write "params", keeping the two
        // in step.
        multipleFilesMessageCreateParams = params?.let { GsonHolder.gson.fromJson(it, MultipleFilesMessageCreateParams::class.java) }
    }

    /**
     * Constructor should be used when you create `MultipleFilesMessage` for resending.
     */
    constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        targetChannel: BaseChannel,
        originalMessage: MultipleFilesMessage
    ) : super(
        context,
        channelManager,
        targetChannel,
        generateRequestId(),
        System.currentTimeMillis(),
        Sender.toSender(context.currentUser, targetChannel.currentUserRole),
        SendingStatus.PENDING,
        originalMessage,
    ) {
        // The resend shares the original's UploadedFileInfo objects, and each one becomes an
        // UploadableFileInfo built from its URL, name, type and size, with every thumbnail's max
        // width and height turned into a ThumbnailSize.
        _files.addAll(originalMessage.files)
        multipleFilesMessageCreateParams = MultipleFilesMessageCreateParams(originalMessage.files.map {
            UploadableFileInfo(
                fileUrl = it.url,
                fileName = it.fileName,
                mimeType = it.fileType,
                fileSize = it.fileSize,
                thumbnailSizes = it.thumbnails.map { ThumbnailSize(it.maxWidth, it.maxHeight) },
            )
        })
    }

    /**
     * Constructor should be used when you create `MultipleFilesMessage` for sending.
     */
    internal constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        params: MultipleFilesMessageCreateParams
    ) : super(
        context = context,
        channelManager = channelManager,
        channel = channel,
        requestId = generateRequestId(),
        createdAt = System.currentTimeMillis(),
        sender = Sender.toSender(context.currentUser, channel.currentUserRole),
        sendingStatus = SendingStatus.PENDING
    ) {
        // _files stays empty here; only the caller's params are kept.
        multipleFilesMessageCreateParams = params
    }

    /** @suppress */
    internal override fun toJson(): JsonObject {
        val json = super.toJson()
        // Written as a file message, with the extra flag marking the multiple-files variant.
        json.addProperty("type", MessageType.FILE_MESSAGE.value)
        json.addProperty("is_multiple_files_message", true)
        json.addIfNotEmpty("files", files.map { it.toJson() })
        json.addIfNonNull(
            "params",
            multipleFilesMessageCreateParams?.let { GsonHolder.gson.toJsonTree(it) }
        )
        return json
    }

    /** @suppress */
    internal override fun copy(): MultipleFilesMessage {
        // Copies by serializing to JSON and parsing back through the internal constructor, then
        // copies _extras over explicitly.
        return MultipleFilesMessage(context, channelManager, this.toJson()).apply {
            _extras.putAll(this@MultipleFilesMessage._extras)
        }
    }
}
