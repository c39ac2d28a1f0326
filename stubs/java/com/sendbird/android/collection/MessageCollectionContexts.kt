// Stands in for part of the chat SDK: what a group channel's message collection tells its handler with each event
// (the cause, and for messages their sending status), and the collection's own bookkeeping types.
package com.sendbird.android.collection

import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.SendingStatus

class MessageContext internal constructor(
    collectionEventSource: CollectionEventSource,
    val messagesSendingStatus: SendingStatus,
) : BaseMessageContext(collectionEventSource) {
    override fun toString(): String = "MessageContext(messagesSendingStatus=$messagesSendingStatus) ${super.toString()}"
}

class GroupChannelContext @JvmOverloads internal constructor(
    collectionEventSource: CollectionEventSource,
    eventDetail: EventDetail = EventDetail.None,
) : BaseChannelContext(collectionEventSource, eventDetail) {
    override fun toString(): String = "GroupChannelContext() ${super.toString()}"
}

/** How initialize treats the cached messages once the server's arrive. */
enum class MessageCollectionInitPolicy {
    CACHE_AND_REPLACE_BY_API,
}

/** What a message event does to the collection's list. */
internal enum class UpdateAction {
    ADD,
    UPDATE,
    DELETE,
    NONE,
}

/** The messages one event added to, updated in and deleted from the collection's list. */
internal class MessageCacheUpsertResults(
    val collectionEventSource: CollectionEventSource,
    addedMessages: List<BaseMessage>,
    updatedMessages: List<BaseMessage>,
    deletedMessages: List<BaseMessage>,
) {
    val addedMessages: MutableList<BaseMessage> = addedMessages.toMutableList()
    val updatedMessages: MutableList<BaseMessage> = updatedMessages.toMutableList()
    val deletedMessages: MutableList<BaseMessage> = deletedMessages.toMutableList()

    fun addDeletedMessages(messages: List<BaseMessage>) {
        deletedMessages.addAll(messages)
    }

    fun hasChanges(): Boolean = addedMessages.isNotEmpty() || updatedMessages.isNotEmpty() || deletedMessages.isNotEmpty()
}
