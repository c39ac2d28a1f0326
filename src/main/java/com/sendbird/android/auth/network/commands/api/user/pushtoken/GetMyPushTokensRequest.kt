/*
 * Builds a GET request for the current user's push tokens of one type, with the URL-encoded user
 * id and the type in the path and the token passed as a query parameter.
 */
package com.sendbird.android.auth.network.commands.api.user.pushtoken

import com.sendbird.android.auth.internal.utils.putIfNonNull
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.auth.network.commands.api.AuthApi

internal class GetMyPushTokensRequest(
    val token: String?,
    val type: String,
    override val currentUserId: String?
) : GetRequest {
    override val url = AuthApi.USERS_USERID_PUSH_TOKENTYPE_DEVICETOKENS.publicUrl().format(
        currentUserId?.urlEncodeUtf8(),
        type
    )

    /**
     * A getter, so the map is rebuilt on every read, while url is computed once at construction.
     */
    override val params: Map<String, String>
        get() = mutableMapOf<String, String>().apply {
            putIfNonNull("token", token)
        }
}
