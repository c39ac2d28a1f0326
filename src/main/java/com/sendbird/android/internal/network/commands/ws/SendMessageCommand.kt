package com.sendbird.android.internal.network.commands.ws

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.toJsonArray
import com.sendbird.android.auth.network.commands.ws.CommandFallbackApiHandler
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.FileMessageSendData
import com.sendbird.android.internal.message.MultipleFilesMessageSendData
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.internal.network.commands.api.message.SendFileMessageRequest
import com.sendbird.android.internal.network.commands.api.message.SendUserMessageRequest
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MultipleFilesMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams

/**
 * Creates [SendUserMessageCommand] using [UserMessageCreateParams]
 *
 * @param context The current context
 * @param channel The target channel
 * @param pendingMessage The target pending message
 * @param params The params used to create a user message.
 * @return The user message create command
 *
 * @see SendbirdContext
 * @see BaseChannel
 * @see UserMessage
 * @see UserMessageCreateParams
 * @see CommandFallbackApiHandler
 */
internal fun createMESG(
    context: SendbirdContext,
    channel: BaseChannel,
    pendingMessage: UserMessage,
    params: UserMessageCreateParams
): SendUserMessageCommand {
    // Only params with useFallbackApi get a handler. Otherwise the command carries null and has no
    // REST path to fall back to.
    val fallbackApiHandler =
        if (params.useFallbackApi) {
            CommandFallbackApiHandler {
                // The handler blocks the calling thread until the REST send finishes. It returns
                // the parsed reply or throws SendbirdException.
                sendUserMessageApiBlocking(context, channel, pendingMessage, params)
            }
        } else {
            null
        }
    // The unnamed false is passed by position among named arguments, so Kotlin requires it to stay
    // in this exact slot.
    return SendUserMessageCommand(
        requestId = pendingMessage.requestId,
        parentMessageId = params.parentMessageId,
        channelUrl = channel.url,
        message = params.message,
        data = params.data,
        customType = params.customType,
        mentionType = params.mentionType,
        mentionedMessageTemplate = params.mentionedMessageTemplate,
        mentionedUserIds = params.mentionedUserIds,
        pushOption = params.pushNotificationDeliveryOption,
        metaArrays = params.metaArrays,
        translationTargetLanguages = params.translationTargetLanguages,
        false,
        appleCriticalAlertOptions = params.appleCriticalAlertOptions,
        pollId = params.pollId,
        replyToChannel = params.replyToChannel,
        isPinnedMessage = params.isPinnedMessage,
        fallbackApiHandler = fallbackApiHandler
    )
}

/**
 * Creates [SendFileMessageCommand] using [FileMessageCreateParams]
 *
 * @param fileMessageSendData The target pending message
 * @param params The params used to create a file message.
 * @return The file message create command
 *
 * @see UserMessageCreateParams
 * @see CommandFallbackApiHandler
 */
internal fun createFILE(
    fileMessageSendData: FileMessageSendData,
    params: FileMessageCreateParams
): SendFileMessageCommand? {
    // The URL from already-uploaded file info wins over params.fileUrl. When neither exists, no
    // command is built and callers get null.
    val uploadableFileUrl = fileMessageSendData.uploadableFileInfo.uploadableFileUrlInfo?.plainUrl ?: params.fileUrl ?: return null
    // Inside run, pendingMessage, channel and uploadableFileInfo resolve to fileMessageSendData's
    // members.
    return fileMessageSendData.run {
        // files always holds exactly one entry. It is the uploaded info when present, otherwise
        // info rebuilt from params.fileUrl with no thumbnails and the pending message's auth,
        // size, name and type.
        SendFileMessageCommand(
            requestId = pendingMessage.requestId,
            channelUrl = channel.url,
            mentionType = params.mentionType,
            message = params.message,
            data = params.data,
            customType = params.customType,
            parentMessageId = pendingMessage.parentMessageId,
            mentionedUserIds = params.mentionedUserIds,
            metaArrays = params.metaArrays,
            pushOption = params.pushNotificationDeliveryOption,
            replyToChannel = params.replyToChannel,
            isPinnedMessage = params.isPinnedMessage,
            fileSize = pendingMessage.size,
            pollId = params.pollId,
            appleCriticalAlertOptions = params.appleCriticalAlertOptions,
            files = listOf(
                uploadableFileInfo.uploadableFileUrlInfo ?: UploadableFileUrlInfo(
                    plainUrl = uploadableFileUrl,
                    thumbnails = null,
                    requireAuth = pendingMessage.requireAuth,
                    fileSize = pendingMessage.size,
                    name = pendingMessage.name,
                    type = pendingMessage.type
                )
            )
        )
    }
}

/**
 * Creates [SendUserMessageCommand] using [UserMessage]
 *
 * @param targetChannel The target channel
 * @param pendingMessage The target pending message
 * @param originalMessage The original user message to copy.
 * @return The user message create command
 *
 * @see BaseChannel
 * @see UserMessage
 */
internal fun createMESG(
    targetChannel: BaseChannel,
    pendingMessage: UserMessage,
    originalMessage: UserMessage
): SendUserMessageCommand {
    // A copy is sent as a standalone message: parent id 0, no push option, not replied to channel,
    // not pinned. Translation languages come from the original's translation keys. An empty map
    // sends null rather than an empty list.
    return SendUserMessageCommand(
        requestId = pendingMessage.requestId,
        parentMessageId = 0L,
        channelUrl = targetChannel.url,
        message = originalMessage.message,
        data = originalMessage.data,
        customType = originalMessage.customType,
        mentionType = originalMessage.mentionType,
        mentionedMessageTemplate = originalMessage.mentionedMessageTemplate,
        mentionedUserIds = originalMessage.mentionedUserIds,
        pushOption = null,
        metaArrays = originalMessage.allMetaArrays,
        translationTargetLanguages = originalMessage.translations.keys.takeIf { it.isNotEmpty() }?.toList(),
        false,
        appleCriticalAlertOptions = originalMessage.appleCriticalAlertOptions,
        pollId = originalMessage.poll?.id,
        replyToChannel = false,
        isPinnedMessage = false
    )
}

/**
 * Creates [SendFileMessageCommand] using [FileMessage]
 *
 * @param channel The target channel
 * @param pendingMessage The target pending message
 * @param originalMessage The original file message to copy.
 * @return The file message create command
 *
 * @see FileMessageCreateParams
 */
internal fun createFILE(
    channel: BaseChannel,
    pendingMessage: FileMessage,
    originalMessage: FileMessage
): SendFileMessageCommand {
    // Unlike the user-message copy, replyToChannel keeps the original's value. Without uploaded
    // info, the entry is rebuilt from plainUrl with thumbnails serialized to a JSON array.
    return SendFileMessageCommand(
        requestId = pendingMessage.requestId,
        parentMessageId = 0L,
        channelUrl = channel.url,
        message = originalMessage.message,
        data = originalMessage.data,
        customType = originalMessage.customType,
        mentionType = originalMessage.mentionType,
        mentionedUserIds = originalMessage.mentionedUserIds,
        pushOption = null,
        metaArrays = originalMessage.allMetaArrays,
        appleCriticalAlertOptions = originalMessage.appleCriticalAlertOptions,
        replyToChannel = originalMessage.isReplyToChannel,
        isPinnedMessage = false,
        fileSize = originalMessage.size,
        pollId = originalMessage.poll?.id,
        files = listOf(
            originalMessage.uploadableFileUrlInfo ?: UploadableFileUrlInfo(
                plainUrl = originalMessage.plainUrl,
                thumbnails = originalMessage.thumbnails.map { it.toJson() }.toJsonArray(),
                requireAuth = originalMessage.requireAuth,
                fileSize = originalMessage.size
            )
        )
    )
}

/**
 * Creates [SendFileMessageCommand] using [MultipleFilesMessageCreateParams]
 *
 * @param multipleFilesMessageSendData The target pending message
 * @param params The params used to create a multiple files message.
 * @return The multiple files message create command
 *
 * @see UserMessageCreateParams
 * @see CommandFallbackApiHandler
 */
internal fun createFILEForMFM(
    multipleFilesMessageSendData: MultipleFilesMessageSendData,
    params: MultipleFilesMessageCreateParams
): SendFileMessageCommand {
    // Entries lacking uploadableFileUrlInfo are dropped from files. fileSize is taken from the
    // first remaining entry. For example, with three entries where the second lacks info, files
    // has two and fileSize is the first's. If none has info, first() throws
    // NoSuchElementException.
    return SendFileMessageCommand(
        requestId = multipleFilesMessageSendData.pendingMessage.requestId,
        channelUrl = multipleFilesMessageSendData.channel.url,
        message = null,
        data = params.data,
        customType = params.customType,
        mentionType = params.mentionType,
        mentionedUserIds = params.mentionedUserIds,
        metaArrays = params.metaArrays,
        appleCriticalAlertOptions = params.appleCriticalAlertOptions,
        parentMessageId = multipleFilesMessageSendData.pendingMessage.parentMessageId,
        replyToChannel = params.replyToChannel,
        isPinnedMessage = params.isPinnedMessage,
        pushOption = params.pushNotificationDeliveryOption,
        fileSize = params.uploadableFileInfoList.mapNotNull { it.uploadableFileUrlInfo }.first().fileSize,
        pollId = params.pollId,
        files = params.uploadableFileInfoList.mapNotNull { it.uploadableFileUrlInfo }
    )
}

/**
 * Creates [SendFileMessageCommand] using [MultipleFilesMessage]
 *
 * @param targetChannel The target channel
 * @param pendingMessage The target pending message, whose files are sent
 * @param originalMessage The original multiple files message to copy.
 * @return The multiple files message create command
 *
 * @see MultipleFilesMessageCreateParams
 */
internal fun createFILEForMFM(
    targetChannel: BaseChannel,
    pendingMessage: MultipleFilesMessage,
    originalMessage: MultipleFilesMessage
): SendFileMessageCommand {
    // Files come from the pending message, metadata from the original. Empty data or customType
    // strings are sent as null. first() throws NoSuchElementException when the pending message has
    // no files.
    return SendFileMessageCommand(
        requestId = pendingMessage.requestId,
        parentMessageId = 0L,
        channelUrl = targetChannel.url,
        message = originalMessage.message,
        data = originalMessage.data.ifEmpty { null },
        customType = originalMessage.customType.ifEmpty { null },
        mentionType = originalMessage.mentionType,
        mentionedUserIds = originalMessage.mentionedUserIds,
        pushOption = null,
        metaArrays = originalMessage.allMetaArrays,
        appleCriticalAlertOptions = originalMessage.appleCriticalAlertOptions,
        replyToChannel = originalMessage.isReplyToChannel,
        isPinnedMessage = false,
        fileSize = pendingMessage.files.first().fileSize,
        files = pendingMessage.files.map { it.toUploadableFileUrlInfo() },
        pollId = originalMessage.poll?.id
    )
}

/**
 * Sends a user message using [UserMessageCreateParams]
 *
 * Request to [com.sendbird.android.internal.network.commands.api.message.SendUserMessageRequest]
 * with the queue returns [Response]
 *
 * @param context to request
 * @param channel a target to use updates
 * @param pendingMessage a pending user message to use some metadata
 * @param params to build a user message request
 *
 * @return [ReceivedUserMessageCommand] command that is represent a received user message
 * @throws SendbirdException
 *
 * @see Response
 */
private fun sendUserMessageApiBlocking(
    context: SendbirdContext,
    channel: BaseChannel,
    pendingMessage: UserMessage,
    params: UserMessageCreateParams
): ReceivedUserMessageCommand {
    // Any exception from enqueueing, waiting or the cast is wrapped in SendbirdException.
    val response = try {
        // get() waits on the calling thread. The pending message's requestId is passed again as
        // the queue key for this request.
        context.requestQueue.send(
            SendUserMessageRequest(
                channel.isOpenChannel,
                channel.url,
                pendingMessage.requestId,
                params,
                context.currentUserId
            ),
            pendingMessage.requestId
        ).get() as Response<JsonObject>
    } catch (e: Exception) {
        throw SendbirdException(e)
    }

    // Success turns the JSON body into a received-message command. Failure rethrows its own
    // exception unwrapped.
    return when (response) {
        is Response.Success -> {
            ReceivedUserMessageCommand(response.value.toString(), true)
        }
        is Response.Failure -> {
            throw response.e
        }
    }
}

/**
 * Sends a file message using [SendFileMessageRequest]
 *
 * Request to [SendFileMessageRequest] with the queue returns [Response]
 *
 * @param context to request
 * @param request to build a file message request
 *
 * @return [ReceivedFileMessageCommand] command that is represent a received file message.
 * @throws SendbirdException
 *
 * @see Response
 */
internal fun sendFileMessageApiBlocking(
    context: SendbirdContext,
    request: SendFileMessageRequest
): ReceivedFileMessageCommand {
    // Same blocking pattern as the user-message send, keyed by the request's own requestId.
    val response = try {
        context.requestQueue.send(
            request,
            request.requestId
        ).get() as Response<JsonObject>
    } catch (e: Exception) {
        throw SendbirdException(e)
    }

    // Success wraps the JSON body as a received file command. Failure rethrows the carried
    // exception as is.
    return when (response) {
        is Response.Success -> {
            ReceivedFileMessageCommand(response.value.toString(), true)
        }
        is Response.Failure -> {
            throw response.e
        }
    }
}
