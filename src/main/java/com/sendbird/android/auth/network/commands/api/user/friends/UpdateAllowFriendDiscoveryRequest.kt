/*
 * Builds a PUT that turns friend discovery on or off for the current user. It targets the same
 * endpoint that GetAllowFriendDiscovery reads.
 */
package com.sendbird.android.auth.network.commands.api.user.friends

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.auth.network.commands.api.AuthApi
import okhttp3.RequestBody

internal class UpdateAllowFriendDiscoveryRequest(
    val allow: Boolean,
    override val currentUserId: String?
) : PutRequest {
    override val url: String = AuthApi.USERS_USERID_ALLOW_FRIEND_DISCOVERY.publicUrl().format(currentUserId?.urlEncodeUtf8())
    /**
     * The flag is sent as a JSON boolean, not a string, for example {"allow_friend_discovery":
     * false}.
     */
    override val requestBody: RequestBody
        get() =
            JsonObject().apply { addProperty("allow_friend_discovery", allow) }.toRequestBody()
}
