/*
 * Carries one pending file or multiple-files message together with its channel, handler and two
 * outcome callbacks, and routes a send result to exactly one of them. On success, the callback
 * receives the sent message from the result and the fallback flag. On failure, it receives the
 * pending message and the exception, and the flag is not passed on.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.FileMessageHandler
import com.sendbird.android.handler.MultipleFilesMessageHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.message.BaseFileMessage
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MultipleFilesMessage

internal open class FileMessageBaseData<T: BaseFileMessage>(
    val channel: BaseChannel,
    val pendingMessage: T,
    val handler: Either<FileMessageHandler?, MultipleFilesMessageHandler?>,
    private val onSendMessageSucceeded: (BaseChannel, BaseMessage, Boolean, Any?) -> Unit,
    private val onSendMessageFailed: (BaseChannel, BaseMessage, SendbirdException, Any?) -> Unit
) {
    fun onFileMessageSent(result: Either<BaseFileMessage, SendbirdException>, fromFallbackApi: Boolean) {
        Logger.dev("onFileMessageSent(result: $result, fromFallbackApi: $fromFallbackApi)")
        // The handler side is picked by the pending message's type: FileMessage takes Left and
        // MultipleFilesMessage takes Right. Any other BaseFileMessage subtype gets null.
        when (result) {
            is Either.Left -> onSendMessageSucceeded(
                channel, result.value, fromFallbackApi, when (pendingMessage) {
                    is FileMessage -> handler.getLeft()
                    is MultipleFilesMessage -> handler.getRight()
                    else -> null
                }
            )
            is Either.Right -> onSendMessageFailed(
                channel, pendingMessage, result.value, when (pendingMessage) {
                    is FileMessage -> handler.getLeft()
                    is MultipleFilesMessage -> handler.getRight()
                    else -> null
                }
            )
        }
    }
}
