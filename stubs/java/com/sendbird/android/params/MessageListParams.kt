// Stands in for part of the chat SDK: which messages a message list loads around a time, and how many each way.
package com.sendbird.android.params

import com.sendbird.android.channel.MessageTypeFilter
import com.sendbird.android.message.ReplyType

class MessageListParams @JvmOverloads constructor(
    var previousResultSize: Int = 40,
    var nextResultSize: Int = 40,
) {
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
