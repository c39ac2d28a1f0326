/*
 * Builds a PUT request that updates a given user's metadata on the shared metadata URL. It fixes
 * isCurrentUserRequired at false through a private setter that this class never uses.
 */
package com.sendbird.android.auth.network.commands.api.user.metadata

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toJsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.auth.network.commands.api.AuthApi

internal class UpdateUserMetaDataRequest(
    userId: String,
    val metaDataMap: Map<String, String>,
    val upsert: Boolean
) : PutRequest {
    override val url: String = String.format(AuthApi.USERS_USERID_METADATA.publicUrl(), userId.urlEncodeUtf8())

    /**
     * The body is rebuilt on each read. For example, a map of "a" to "1" with upsert set to true
     * gives a metadata object holding "a" next to upsert true.
     */
    override val requestBody get() = JsonObject().apply {
        add("metadata", metaDataMap.toJsonObject())
        addProperty("upsert", upsert)
    }.toRequestBody()

    override var isCurrentUserRequired: Boolean = false
        private set

}
