/*
 * Holds a channel's URL and last message timestamp, which are read from and written to JSON under
 * channel_url and last_message_ts.
 */
package com.sendbird.android.aiagent.conversation

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrThrow

internal data class ConversationChannelInfo(
    val url: String,
    val lastMessageTs: Long
) {
    /**
     * channel_url is read with getStringOrThrow, while a missing last_message_ts becomes 0L.
     */
    internal constructor(obj: JsonObject): this(
        url = obj.getStringOrThrow("channel_url"),
        lastMessageTs = obj.getLongOrDefault("last_message_ts", 0L)
    )

    internal fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("channel_url", url)
            addProperty("last_message_ts", lastMessageTs)
        }
    }
}
