/*
 * Turns one changelog response into a result and applies it to the local cache along the way.
 * Updated channel JSONs are upserted, either in memory and the database or in the database only.
 * The channels are then re-read from the cache, and the deleted URLs are removed from it before
 * the result is returned. If "has_more" is missing it defaults to false, and the token is null
 * when "next" is missing.
 */
package com.sendbird.android.internal.caching.sync

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getAsStringList
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.caching.ChannelDataSource
import com.sendbird.android.internal.caching.DataSourceUpsertMode
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger

internal data class ChannelChangeLogsResult(
    val updatedChannels: List<GroupChannel>,
    val updatedChannelUrls: List<String>,
    val deletedChannelUrls: List<String>,
    val hasMore: Boolean,
    val token: String?,
) {
    companion object {
        fun newInstance(
            channelManager: ChannelManager,
            jsonObject: JsonObject,
            keepChannelsInMemory: Boolean,
        ): ChannelChangeLogsResult {
            Logger.dev("ChannelChangeLogsResult::newInstance(keepInMem=$keepChannelsInMemory): $jsonObject")
            val ts = jsonObject.getLongOrNull("ts")
            val updatedJsons = jsonObject.getAsJsonObjectList("updated", emptyList())
            // Copies the response-level ts into each updated channel object in place before the
            // upsert. Without ts, the objects are left as they are.
            ts?.let { ts ->
                updatedJsons.forEach { it.addProperty("ts", ts) }
            }
            val updatedChannelUrls = channelManager.upsertChannelsFromJson(
                updatedJsons,
                if (keepChannelsInMemory) DataSourceUpsertMode.MEMORY_AND_DB else DataSourceUpsertMode.DB
            )

            // URLs missing from the cache, and channels that are not GroupChannel, are dropped.
            // For example, 3 upserted URLs with one not found give 2 channels, while
            // updatedChannelUrls keeps 3.
            val updatedChannels = updatedChannelUrls
                .mapNotNull { (channelManager.channelCacheManager as ChannelDataSource).getChannelFromCache(it, false) }
                .filterIsInstance<GroupChannel>()

            // The deletion happens here as a side effect, before the caller sees the result. The
            // cast throws ClassCastException if channelCacheManager is not a ChannelDataSource.
            val deletedChannelUrls = jsonObject.getAsStringList("deleted", emptyList())
            (channelManager.channelCacheManager as ChannelDataSource).deleteChannels(deletedChannelUrls)

            val hasMore = jsonObject.getBooleanOrDefault("has_more", false)
            val token = jsonObject.getStringOrNull("next")

            return ChannelChangeLogsResult(
                updatedChannels = updatedChannels,
                updatedChannelUrls = updatedChannelUrls,
                deletedChannelUrls = deletedChannelUrls,
                hasMore = hasMore,
                token = token,
            )
        }
    }
}
