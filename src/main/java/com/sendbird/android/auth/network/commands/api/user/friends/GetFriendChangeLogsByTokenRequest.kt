/*
 * Builds a GET for the current user's friend change logs, with an optional token as the only
 * parameter.
 */
package com.sendbird.android.auth.network.commands.api.user.friends

import com.sendbird.android.auth.internal.utils.putIfNonNull
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.auth.network.commands.api.AuthApi

internal class GetFriendChangeLogsByTokenRequest(
    val token: String?,
    override val currentUserId: String?
) : GetRequest {
    override val url: String = AuthApi.USERS_USERID_FRIENDS_CHANGELOGS.publicUrl().format(currentUserId?.urlEncodeUtf8())
    override val params: Map<String, String>
        get() = mutableMapOf<String, String>().apply {
            // A null token leaves the map empty, so the request then goes out with no parameters
            // at all.
            putIfNonNull("token", token)
        }
}
