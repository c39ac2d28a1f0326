@file:JvmName("FileMessageBaseDataKt")

package com.sendbird.android.internal.message

import com.sendbird.android.internal.network.commands.ws.createFILE
import com.sendbird.android.internal.network.commands.ws.createFILEForMFM
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MultipleFilesMessage

/**
 * The queue item has no REST fallback. Its command pairs the pending message with the original, and
 * completion goes back to onFileMessageSent.
 */
internal fun FileMessageBaseData<FileMessage>.createCopyQueueItem(
    originalMessage: FileMessage
) = FileMessageCommandQueue.Item(
    sendFileMessageData = this,
    useFallbackApi = false,
    command = createFILE(channel, pendingMessage, originalMessage),
    handler = this::onFileMessageSent
)

/**
 * Same as the single-file overload, but builds the multiple-files command.
 */
internal fun FileMessageBaseData<MultipleFilesMessage>.createCopyQueueItem(
    originalMessage: MultipleFilesMessage
) = FileMessageCommandQueue.Item(
    sendFileMessageData = this,
    useFallbackApi = false,
    command = createFILEForMFM(channel, pendingMessage, originalMessage),
    handler = this::onFileMessageSent
)
