/*
 * Carries the send state of a multiple-files message and wraps it as a file message command queue
 * item.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MultipleFilesMessageHandler
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.MultipleFilesMessage
import com.sendbird.android.params.MultipleFilesMessageCreateParams

/**
 * The handler goes to the base class wrapped in Either.Right, and may be null.
 */
internal class MultipleFilesMessageSendData(
    channel: BaseChannel,
    pendingMessage: MultipleFilesMessage,
    handler: MultipleFilesMessageHandler?,
    onSendMessageSucceeded: (channel: BaseChannel, pendingMessage: BaseMessage, succeeds: Boolean, handler: Any?) -> Unit,
    onSendMessageFailed: (channel: BaseChannel, pendingMessage: BaseMessage, failure: SendbirdException, handler: Any?) -> Unit,
) : FileMessageBaseData<MultipleFilesMessage>(channel, pendingMessage, Either.Right(handler), onSendMessageSucceeded, onSendMessageFailed) {

    /**
     * Builds a queue item from this data, taking only useFallbackApi from params; the third
     * argument is null and completion is routed to the inherited onFileMessageSent.
     */
    fun createSendQueueItem(params: MultipleFilesMessageCreateParams): FileMessageCommandQueue.Item<MultipleFilesMessage> {
        return FileMessageCommandQueue.Item(
            this,
            params.useFallbackApi,
            null,
            ::onFileMessageSent,
        )
    }
}
