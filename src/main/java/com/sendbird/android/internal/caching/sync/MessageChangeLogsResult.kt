/*
 * Turns one changelog response into a MessageChangeLogsResult. Updated entries become message
 * objects, deleted entries become message ids, and the has_more flag and the next-page token are
 * copied out. It also tracks the newest timestamp seen across every change in the page.
 */
package com.sendbird.android.internal.caching.sync

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.utils.AtomicLongEx
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.MessageFactory

internal data class MessageChangeLogsResult(
    val updatedMessages: List<BaseMessage>,
    val deletedMessageIds: List<Long>,
    val hasMore: Boolean,
    val token: String,
    val latestUpdatedTs: Long,
) {
    companion object {
        fun newInstance(
            context: SendbirdContext,
            channelManager: ChannelManager,
            channel: BaseChannel,
            jsonObject: JsonObject,
        ): MessageChangeLogsResult {
            // Starts at 0 and only rises, so a page with no updates and no deletion times reports
            // 0. Example: an update with createdAt 100 and updatedAt 250, plus a deletion at 300,
            // yields 300.
            val latestUpdatedTs = AtomicLongEx(0L)
            val updatedJsonObjects = jsonObject.getAsJsonObjectList("updated", emptyList<JsonObject>())

            // Entries the factory cannot turn into a message are dropped by mapNotNull.
            val updatedMessages = updatedJsonObjects.mapNotNull { jsonElement ->
                MessageFactory.createMessage(
                    context,
                    channelManager,
                    jsonElement,
                    channel.url,
                    channel.channelType
                )
            }
            updatedMessages.forEach { message ->
                latestUpdatedTs.setIfBigger(maxOf(message.createdAt, message.updatedAt))
            }

            val deletedJsonObjects = jsonObject.getAsJsonObjectList("deleted", emptyList<JsonObject>())
            // deleted_at and message_id are read in separate passes. A deletion's time still
            // counts when its message_id is missing, even though that id is dropped.
            deletedJsonObjects.forEach { jsonElement: JsonObject ->
                val deletedAt = jsonElement.getLongOrNull("deleted_at")
                if (deletedAt != null) {
                    latestUpdatedTs.setIfBigger(deletedAt)
                }
            }
            val deletedMessages = deletedJsonObjects.mapNotNull { jsonElement ->
                jsonElement.getLongOrNull("message_id")
            }

            return MessageChangeLogsResult(
                updatedMessages = updatedMessages,
                deletedMessageIds = deletedMessages,
                hasMore = jsonObject.getBooleanOrDefault("has_more", false),
                token = jsonObject.getStringOrDefault("next", ""),
                latestUpdatedTs = latestUpdatedTs.get()
            )
        }
    }
}
