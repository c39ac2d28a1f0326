// Stands in for part of the chat SDK: what a message upsert did to the cache, for the collections to follow.
package com.sendbird.android.internal.caching

import com.sendbird.android.message.BaseMessage

internal data class MessageUpsertResult(
    val deletedMessage: BaseMessage?,
    val upsertedMessage: BaseMessage,
    val type: UpsertType,
) {
    enum class UpsertType {
        NOTHING,
        PENDING_CREATED,
        PENDING_TO_FAILED,
        FAILED_TO_PENDING,
        PENDING_TO_SUCCEEDED,
        FAILED_TO_SUCCEEDED,
        TRANSLATED,
    }
}
