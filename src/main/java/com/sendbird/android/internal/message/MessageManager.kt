/*
 * Builds messages around a send: a pending user message from create params, and a failed or
 * canceled copy of a pending message. It also checks whether a file source is a local File rather
 * than a URL.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.message.BaseFileMessage
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MessageFactory
import com.sendbird.android.message.MultipleFilesMessage
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.UserMessageCreateParams

import java.io.File

private const val SEND_FILE_MESSAGES_LIMIT = 20

internal fun createPendingUserMessage(
    context: SendbirdContext,
    channelManager: ChannelManager,
    channel: BaseChannel,
    params: UserMessageCreateParams
): UserMessage {
    return with(MessageFactory) { params.createPendingMessage(context, channelManager, channel) }
}

/**
 * Works on a copy, so the pending message is left unchanged. An unsupported type, or a clone that
 * is not a UserMessage, gives null. Example: a FileMessage failing with code 800240 becomes
 * CANCELED, while a UserMessage with the same code becomes FAILED.
 */
internal fun createFailedMessage(pendingMessage: BaseMessage, e: SendbirdException): BaseMessage? {
    val message = when (pendingMessage) {
        is UserMessage -> BaseMessage.clone(pendingMessage) as? UserMessage
        is FileMessage -> pendingMessage.copy()
        is MultipleFilesMessage -> pendingMessage.copy()
        else -> {
            Logger.w("Creating failed message for unsendable message from SDK: ${pendingMessage.javaClass.simpleName}")
            null
        }
    } ?: return null

    // 800240: the file upload was canceled
    message.sendingStatus = when {
        (message is BaseFileMessage && e.code == 800240) -> SendingStatus.CANCELED
        else -> SendingStatus.FAILED
    }

    // Keeps the exception's code on the copy, so the failed message records why it failed.
    message._errorCode = e.code
    return message
}

/**
 * Right holds a File and Left holds a URL string, so only the File side counts as a file.
 */
internal fun isFile(fileUrlOrFile: Either<String, File>): Boolean {
    return fileUrlOrFile is Either.Right
}
