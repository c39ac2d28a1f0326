package com.sendbird.android.params

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getIntOrDefault

/**
 * Parameters for getting a list of feed channels.
 * You should specify whether to include an empty channel.
 *
 * Also, if you want to change a limit number of feed channels, then you can specify [limit].
 *
 * @property includeEmpty Whether to include an empty channel or not.
 *
 * @property limit A limit number of feed channels.
 */
class FeedChannelListQueryParams @JvmOverloads internal constructor(var includeEmpty: Boolean = false, var limit: Int = 20) {
    fun copy(includeEmpty: Boolean = this.includeEmpty, limit: Int = this.limit): FeedChannelListQueryParams =
        FeedChannelListQueryParams(includeEmpty, limit)

    internal fun toJson(): JsonElement = JsonObject().apply {
        addProperty("limit", limit)
        addProperty("include_empty", includeEmpty)
    }

    companion object {
        internal fun fromJson(obj: JsonObject) = FeedChannelListQueryParams(
            obj.getBooleanOrDefault("include_empty", true),
            obj.getIntOrDefault("limit", 20),
        )
    }
}
