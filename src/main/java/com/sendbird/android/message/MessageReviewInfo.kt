/*
 * Parses a review status and optional original-message info from JSON, and writes them back out
 * with toJson.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull

class MessageReviewInfo(jsonObject: JsonObject) {
    /**
     * A missing or unrecognized status string falls back to IN_REVIEW, because from returns null
     * when nothing matches.
     */
    val status: MessageReviewStatus = MessageReviewStatus.from(
        jsonObject.getStringOrNull("status")
    ) ?: MessageReviewStatus.IN_REVIEW
    val originalMessageInfo = jsonObject.getJsonObjectOrNull("original_message_info")?.let {
        OriginalMessageInfo(it.asJsonObject)
    }

    internal fun toJson(): JsonObject = JsonObject().apply {
        addIfNonNull("status", status.value)
        // Original-message info is written only when it was present in the source JSON.
        originalMessageInfo?.let { addIfNonNull("original_message_info", it.toJson()) }
    }

    override fun toString(): String =
        "MessageReviewInfo(status=$status, originalMessageInfo=$originalMessageInfo)"
}
