/*
 * Holds one page of app configuration read from JSON: a map of raw config entries plus the paging
 * fields has_more, next and ts.
 */
package com.sendbird.android.internal.config

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.internal.log.Logger

internal data class AppSettings(
    val configs: Map<String, JsonElement>,
    val hasMore: Boolean,
    val next: String,
    val ts: Long
) {
    /**
     * Missing fields fall back to false, an empty string and 0.
     */
    constructor(json: JsonObject) : this(
        configs = parseConfigs(json),
        hasMore = json.getBooleanOrDefault("has_more", false),
        next = json.getStringOrDefault("next", ""),
        ts = json.getLongOrDefault("ts", 0)
    )

    companion object {
        // If "configs" is absent or is not an object, the failure is logged and an empty map is
        // used, so building AppSettings does not fail on this field.
        private fun parseConfigs(json: JsonObject) = try {
            json.getAsJsonObject("configs")
                .entrySet().associate { it.key to it.value }
        } catch (e: Exception) {
            Logger.d("Failed to parse configs", e)
            emptyMap()
        }
    }
}
