/*
 * Builds a POST request that creates metadata for a user id passed in by the caller. The URL is
 * filled once, at construction. The body wraps the map under a metadata key and is rebuilt on
 * every read.
 */
package com.sendbird.android.auth.network.commands.api.user.metadata

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toJsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.auth.network.commands.api.AuthApi
import okhttp3.RequestBody

internal class CreateUserMetaDataRequest(userId: String, val metaDataMap: Map<String, String>) : PostRequest {

    override val url: String = String.format(AuthApi.USERS_USERID_METADATA.publicUrl(), userId.urlEncodeUtf8())

    override val requestBody: RequestBody get() {
        val json = JsonObject().apply {
            add("metadata", metaDataMap.toJsonObject())
        }
        return json.toRequestBody()
    }

    /**
     * Overrides the interface value with false. The setter is private and this class never calls
     * it, so the value stays false for the life of the request.
     */
    override var isCurrentUserRequired: Boolean = false
        private set

}
