/*
 * Holds a daily record of local cache use and merges it with later records of the same type.
 * update combines two records into a new copy, and toJson places the optional collection flags
 * under "collection_interface" inside "data". The timestamp defaults to the device time and is
 * passed to DailyRecordStat.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.getDeviceTimestamp

internal data class LocalCacheStat(
    @SerializedName("useLocalCache") val useLocalCache: Boolean,
    @SerializedName("collectionInterfaceStat") val collectionInterfaceStat: CollectionInterfaceStat? = null,
    @SerializedName("timestamp") val timestamp: Long = getDeviceTimestamp()
) : DailyRecordStat(StatType.FEATURE_LOCAL_CACHE, timestamp) {

    /**
     * The merge never changes either record and always keeps this record's timestamp. For example,
     * this record (true, null, "a") merged with incoming (null, false, null) gives (true, false,
     * "a").
     */
    override fun update(stat: DailyRecordStat): DailyRecordStat {
        // A stat of another type is ignored, and an unchanged copy is returned.
        if (stat !is LocalCacheStat) return copy()

        // If neither record has collection data, the copy keeps this record's useLocalCache even
        // when the incoming value is different.
        if (this.collectionInterfaceStat == null && stat.collectionInterfaceStat == null) {
            return copy()
        }

        // Values from the incoming stat take precedence over the current ones.
        return copy(
            useLocalCache = stat.useLocalCache,
            collectionInterfaceStat = CollectionInterfaceStat(
                stat.collectionInterfaceStat?.useGroupChannelCollection
                    ?: this.collectionInterfaceStat?.useGroupChannelCollection,
                stat.collectionInterfaceStat?.useMessageCollection
                    ?: this.collectionInterfaceStat?.useMessageCollection,
                stat.collectionInterfaceStat?.messageInitPolicy
                    ?: this.collectionInterfaceStat?.messageInitPolicy
            )
        )
    }

    override fun toJson(): JsonObject {
        val data = JsonObject()
        data.addProperty("use_local_cache", useLocalCache)

        val collectionInterfaceData = collectionInterfaceStat?.let {
            JsonObject().apply {
                addIfNonNull("group_channel", it.useGroupChannelCollection)
                addIfNonNull("message", it.useMessageCollection)
                // The policy is written exactly as it was given, without the lowercasing that
                // LocalCacheEventStat applies.
                it.messageInitPolicy?.let { policy -> addIfNonNull("message_init_policy", policy) }
            }
        }
        data.addIfNonNull("collection_interface", collectionInterfaceData)

        val json = super.toJson()
        json.add("data", data)
        return json
    }

    /**
     * All three fields can be null, so update can tell a value that was never reported apart from
     * an explicit false.
     */
    internal data class CollectionInterfaceStat(
        @SerializedName("useGroupChannelCollection") val useGroupChannelCollection: Boolean? = null,
        @SerializedName("useMessageCollection") val useMessageCollection: Boolean? = null,
        @SerializedName("messageInitPolicy") val messageInitPolicy: String? = null,
    )
}
