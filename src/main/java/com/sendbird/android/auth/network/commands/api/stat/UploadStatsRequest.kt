/*
 * Builds a POST that uploads a device's statistics entries. The request is flagged as not needing
 * a current user, and subclasses override only the URL to reuse the body.
 */
package com.sendbird.android.auth.network.commands.api.stat

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toJsonArray
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.auth.network.commands.api.AuthApi
import okhttp3.RequestBody

internal open class UploadStatsRequest(
    private val deviceId: String,
    internal val stats: Collection<JsonObject>
) : PostRequest {
    override val url: String get() = AuthApi.SDK_STATISTICS.url(true)
    override val isCurrentUserRequired: Boolean get() = false
    /**
     * The body is rebuilt on every read: a JSON object with the device_id string and the stats
     * collection converted to a JSON array under log_entries.
     */
    override val requestBody: RequestBody
        get() = JsonObject().apply {
            addProperty("device_id", deviceId)
            add("log_entries", stats.toJsonArray())
        }.toRequestBody()
}
