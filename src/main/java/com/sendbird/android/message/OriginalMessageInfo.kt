/*
 * Holds the creation timestamp and id of an original message, read from the JSON keys "ts" and
 * "id". Either one defaults to 0 when absent. toJson writes them back under the same keys, so an
 * instance can be rebuilt from its own output.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getLongOrDefault

class OriginalMessageInfo internal constructor(jsonObject: JsonObject) {
    fun getCreatedAt(): Long = createdAt
    private val createdAt: Long

    fun getMessageId(): Long = messageId
    private val messageId: Long

    init {
        createdAt = jsonObject.getLongOrDefault("ts", 0L)
        messageId = jsonObject.getLongOrDefault("id", 0L)
    }

    /** @suppress */
    internal fun toJson(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("ts", createdAt)
        jsonObject.addProperty("id", messageId)
        return jsonObject
    }

    /** @suppress */
    override fun toString(): String {
        return "OriginalMessageInfo(createdAt=$createdAt, messageId=$messageId)"
    }
}
