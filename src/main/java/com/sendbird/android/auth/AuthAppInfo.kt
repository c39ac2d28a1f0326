/*
 * Holds app-level settings parsed from a server JsonObject and merges later updates into them.
 * Reads and upsert are synchronized on the instance.
 */
package com.sendbird.android.auth

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsStringListOrNull
import com.sendbird.android.auth.internal.utils.getBooleanOrNull
import com.sendbird.android.auth.internal.utils.getLongOrNull

@InternalApi
class AuthAppInfo(json: JsonObject) {

    private val _attributesInUse = mutableListOf<String>()

    /**
     * Returns a copy made under the lock, so callers never see the list mid-update.
     */
    @get:Synchronized
    val attributesInUse: List<String> get() = _attributesInUse.toList()

    var allowSdkStatsUpload = true
        private set

    var requestDedupIntervalInMillis: Long? = null

    var json: JsonObject = json
        private set

    init {
        upsert(json)
    }

    @Synchronized
    internal fun upsert(json: JsonObject) {
        // Each setting changes only when its key parses; absent keys keep the previous value.
        json.getAsStringListOrNull("application_attributes")?.let { list ->
            _attributesInUse.clear()
            _attributesInUse.addAll(list)
        }

        json.getBooleanOrNull("allow_sdk_log_ingestion")?.let {
            allowSdkStatsUpload = it
        }

        json.getLongOrNull("request_dedup_interval_ms")?.let {
            requestDedupIntervalInMillis = it
        }

        // The stored json is replaced even when it supplied none of the keys above.
        this.json = json
    }

    @Synchronized
    override fun toString(): String =
        "AuthAppInfo{attributesInUse=$attributesInUse, allowSdkStatsUpload=$allowSdkStatsUpload, requestDedupIntervalInMillis=$requestDedupIntervalInMillis}".trimMargin()

}
