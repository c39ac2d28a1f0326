/*
 * Builds a POST that adds the given users as friends of the current user. The user ID is
 * URL-encoded into the path.
 */
package com.sendbird.android.auth.network.commands.api.user.friends

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toJsonArray
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.auth.network.commands.api.AuthApi
import okhttp3.RequestBody

internal class AddFriendsRequest(
    val userIds: List<String>,
    override val currentUserId: String?
) : PostRequest {
    override val url: String = AuthApi.USERS_USERID_FRIENDS.publicUrl().format(currentUserId?.urlEncodeUtf8())

    /**
     * The IDs are sent as a JSON array under user_ids, and the object is rebuilt on every read of
     * requestBody.
     */
    override val requestBody: RequestBody
        get() = JsonObject().apply { add("user_ids", userIds.toJsonArray()) }.toRequestBody()
}
