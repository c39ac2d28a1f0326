/*
 * Wraps a pending single-file message with its upload info, handler and result callbacks, and
 * turns it into an item for the file-message command queue. The nullable handler is passed to the
 * base class as the left side of an Either. createSendQueueItem builds the FILE command from this
 * data and the create params, and sends the queue's outcome back through onFileMessageSent.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.FileMessageHandler
import com.sendbird.android.internal.network.commands.ws.createFILE
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.UploadableFileInfo
import com.sendbird.android.params.FileMessageCreateParams

internal class FileMessageSendData(
    channel: BaseChannel,
    pendingMessage: FileMessage,
    val uploadableFileInfo: UploadableFileInfo,
    handler: FileMessageHandler?,
    onSendMessageSucceeded: (BaseChannel, BaseMessage, Boolean, Any?) -> Unit,
    onSendMessageFailed: (BaseChannel, BaseMessage, SendbirdException, Any?) -> Unit,
) : FileMessageBaseData<FileMessage>(
    channel = channel,
    pendingMessage = pendingMessage,
    handler = Either.Left(handler),
    onSendMessageSucceeded = onSendMessageSucceeded,
    onSendMessageFailed = onSendMessageFailed
) {

    /**
     * The fallback-API flag is copied from params, and the completion lambda passes the result and
     * success flag unchanged to onFileMessageSent.
     */
    fun createSendQueueItem(params: FileMessageCreateParams): FileMessageCommandQueue.Item<FileMessage> {
        return FileMessageCommandQueue.Item(
            sendFileMessageData = this,
            useFallbackApi = params.useFallbackApi,
            command = createFILE(this, params)
        ) { result, success ->
            onFileMessageSent(result, success)
        }
    }

}
