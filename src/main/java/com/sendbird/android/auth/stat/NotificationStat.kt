/*
 * Models one notification event stat and builds its JSON payload: toJson nests the event fields
 * under a "data" object inside whatever the parent toJson returns. Equality and hashing look only
 * at action, channel URL and message id.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.addIfNonNull

internal data class NotificationStat(
    @SerializedName("action")
    val action: String,
    @SerializedName("templateKey")
    val templateKey: String,
    @SerializedName("channelUrl")
    val channelUrl: String,
    @SerializedName("tags")
    val tags: List<String>,
    @SerializedName("messageId")
    val messageId: Long,
    @SerializedName("source")
    val source: String,
    @SerializedName("messageTs")
    val messageTs: Long,
    @SerializedName("topic")
    val topic: String? = null,
    @SerializedName("notification_event_deadline")
    val notificationEventDeadline: Long? = null
) : RealtimeStat(StatType.NOTIFICATION_STATS) {

    override fun toJson(): JsonObject {
        val statData = JsonObject().apply {
            addProperty("action", action)
            addProperty("template_key", templateKey)
            addProperty("channel_url", channelUrl)
            addIfNonNull("tags", tags)
            addProperty("message_id", messageId)
            addProperty("source", source)
            addProperty("message_ts", messageTs)
            addIfNonNull("topic", topic)
            addIfNonNull("notification_event_deadline", notificationEventDeadline)
        }
        return super.toJson().apply {
            add("data", statData)
        }
    }

    /**
     * Two stats with the same action, channelUrl and messageId are equal even if tags, source,
     * template or timestamps differ; hashCode combines exactly these three fields, so the two
     * methods stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as NotificationStat
        if (action != other.action) {
            return false
        }
        if (channelUrl != other.channelUrl) {
            return false
        }
        return messageId == other.messageId
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + channelUrl.hashCode()
        result = 31 * result + messageId.hashCode()
        return result
    }
}
