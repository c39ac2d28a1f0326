/*
 * Describes a local cache event for one channel and turns it into JSON for reporting. toJson puts
 * the fields under snake_case keys in a "data" object and attaches that object to the base JSON
 * built by DefaultStat. equalsStatAs compares two events field by field.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.addIfNonNull

internal data class LocalCacheEventStat(
    @SerializedName("channelUrl") private val channelUrl: String,
    @SerializedName("startingPoint") private val startingPoint: Long,
    @SerializedName("measuredOn") val measuredOn: LocalCacheEventMeasuredOn,
    @SerializedName("event") val event: LocalCacheEvent,
    @SerializedName("maxDbSize") private val maxDbSize: Long,
    @SerializedName("messageInitPolicy") private val messageInitPolicy: String?,
    @SerializedName("useLocalCache") private val useLocalCache: Boolean,
    @SerializedName("collectionId") private val collectionId: String? = null
) : DefaultStat(StatType.FEATURE_LOCAL_CACHE_EVENT) {

    override fun toJson(): JsonObject {
        val data = JsonObject()
        data.addProperty("channel_url", channelUrl)
        data.addProperty("starting_point", startingPoint)
        // Both enums are written by their constant name in lower case, so the JSON depends on the
        // enum constant names.
        data.addProperty("measured_on", measuredOn.name.lowercase())
        data.addProperty("event", event.name.lowercase())
        data.addProperty("max_db_size", maxDbSize)
        // The policy is lowercased before it is written, and the key is passed to addIfNonNull
        // together with a value that may be null.
        data.addIfNonNull("message_init_policy", messageInitPolicy?.lowercase())
        data.addProperty("use_local_cache", useLocalCache)
        data.addIfNonNull("collection_id", collectionId)

        // The base object comes from DefaultStat and already carries the stat type; "data" is
        // added last so it sits next to the base fields.
        val json = super.toJson()
        json.add("data", data)
        return json
    }

    /**
     * Returns true only when all eight constructor fields are equal. Both enums and the two
     * nullable strings are compared with Kotlin ==, which counts two nulls as equal.
     */
    fun equalsStatAs(other: LocalCacheEventStat): Boolean {
        if (this === other) return true
        if (channelUrl != other.channelUrl) return false
        if (startingPoint != other.startingPoint) return false
        if (measuredOn != other.measuredOn) return false
        if (event != other.event) return false
        if (maxDbSize != other.maxDbSize) return false
        if (messageInitPolicy != other.messageInitPolicy) return false
        if (useLocalCache != other.useLocalCache) return false
        if (collectionId != other.collectionId) return false

        return true
    }
}
