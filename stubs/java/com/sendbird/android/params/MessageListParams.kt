// Stands in for part of the chat SDK: which messages a message list loads around a time, and how many each way.
package com.sendbird.android.params

import com.sendbird.android.channel.MessageTypeFilter
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.ReplyType
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.common.MessagePayloadFilter

class MessageListParams @JvmOverloads constructor(
    var previousResultSize: Int = 40,
    var nextResultSize: Int = 40,
) {
    /** Which extra parts of each message (reactions, thread info, parent) the list asks for. */
    var messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter()

    /** Whether [message] is one this list shows: its type, custom type, sender and reply kind match. */
    internal fun belongsTo(message: BaseMessage): Boolean {
        val type = when (message) {
            is UserMessage -> MessageTypeFilter.USER
            is FileMessage -> MessageTypeFilter.FILE
            else -> MessageTypeFilter.ADMIN
        }
        if (messageTypeFilter != MessageTypeFilter.ALL && messageTypeFilter != type) return false
        if (refinedCustomTypes.isNotEmpty() && message.customType !in refinedCustomTypes) return false
        senderUserIds?.takeIf { it.isNotEmpty() }?.let { ids -> if (message.sender?.userId !in ids) return false }
        return when (replyType) {
            ReplyType.ALL -> true
            ReplyType.ONLY_REPLY_TO_CHANNEL -> message.parentMessageId <= 0L || message.isReplyToChannel
            else -> message.parentMessageId <= 0L
        }
    }

    /** How many of [messages] were not created at exactly [ts] (those at the base time itself do not fill a page). */
    internal fun countExceptSameTsMessages(messages: List<BaseMessage>, ts: Long): Int = messages.count { it.createdAt != ts }

    fun copy(): MessageListParams = MessageListParams(previousResultSize, nextResultSize).also {
        it.messagePayloadFilter = messagePayloadFilter.copy()
        it.inclusive = inclusive
        it.reverse = reverse
        it.messageTypeFilter = messageTypeFilter
        it.senderUserIds = senderUserIds
        it.customTypes = customTypes
        it.replyType = replyType
    }

    /** Whether messages at exactly the given time are included. */
    var inclusive: Boolean = false
    /** Newest first instead of oldest first. */
    var reverse: Boolean = false
    var messageTypeFilter: MessageTypeFilter = MessageTypeFilter.ALL
    var senderUserIds: List<String>? = null
    var customTypes: List<String>? = null
    var replyType: ReplyType = ReplyType.NONE

    /** The custom types to filter by, blanks left out; empty for all. */
    internal val refinedCustomTypes: List<String>
        get() = customTypes?.filter { it.isNotEmpty() } ?: emptyList()

    /** How many of [messages] are older than [ts]. */
    internal fun countLessThanTsMessages(messages: List<com.sendbird.android.message.BaseMessage>, ts: Long): Int =
        messages.count { it.createdAt < ts }

    /** How many of [messages] are newer than [ts]. */
    internal fun countGreaterThanTsMessages(messages: List<com.sendbird.android.message.BaseMessage>, ts: Long): Int =
        messages.count { it.createdAt > ts }

    internal companion object {
        /** Every kind of message (replies too), [limit] of them in [direction] only, the time itself left out. */
        fun createMessageListParamsWithoutFilter(
            direction: com.sendbird.android.internal.caching.sync.MessageSync.Direction,
            limit: Int,
        ): MessageListParams = MessageListParams(
            if (direction == com.sendbird.android.internal.caching.sync.MessageSync.Direction.PREV) limit else 0,
            if (direction == com.sendbird.android.internal.caching.sync.MessageSync.Direction.NEXT) limit else 0,
        ).apply { replyType = ReplyType.ALL }
    }
}
