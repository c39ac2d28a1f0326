/*
 * Builds a PUT request that uploads the current user's friend discoveries. The URL template is
 * filled once, at construction, with the URL-encoded user id. The body is rebuilt from the
 * discoveries map on each read, with one JSON object per entry in a friend_discoveries array.
 */
package com.sendbird.android.auth.network.commands.api.user.friends

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toJsonArray
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.auth.network.commands.api.AuthApi

internal class UploadFriendDiscoveriesRequest(
    val discoveries: Map<String, String>,
    override val currentUserId: String?
) : PutRequest {

    override val url: String =
        String.format(AuthApi.USERS_USERID_FRIENDDISCOVERIES.publicUrl(), currentUserId?.urlEncodeUtf8())

    override val requestBody get() = JsonObject().apply {
        add("friend_discoveries", discoveries.map { it.toJsonObject() }.toJsonArray())
    }.toRequestBody()

}

/**
 * Turns one map entry into a pair of fields. For example, the entry "k1" to "Ann" gives
 * friend_discovery_key "k1" and friend_name "Ann".
 */
private fun Map.Entry<String, String>.toJsonObject() = JsonObject().apply {
    addProperty("friend_discovery_key", key)
    addProperty("friend_name", value)
}
