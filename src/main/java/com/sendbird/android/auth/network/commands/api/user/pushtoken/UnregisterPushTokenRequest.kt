/*
 * Builds a DELETE for one push token. The user id and token are URL-encoded before they go into
 * the path, while the type string is inserted as given.
 */
package com.sendbird.android.auth.network.commands.api.user.pushtoken

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.DeleteRequest
import com.sendbird.android.auth.network.commands.api.AuthApi

internal class UnregisterPushTokenRequest(
    val type: String,
    val token: String,
    override val currentUserId: String?
) : DeleteRequest {
    override val url = AuthApi.USERS_USERID_PUSH_UNREGISTER.publicUrl().format(
        currentUserId?.urlEncodeUtf8(),
        type,
        token.urlEncodeUtf8()
    )
}
