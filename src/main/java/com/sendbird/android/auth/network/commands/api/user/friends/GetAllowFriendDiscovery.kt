/*
 * Builds a GET that reads the current user's friend discovery setting. It has no parameters, only
 * the URL-encoded user ID in the path.
 */
package com.sendbird.android.auth.network.commands.api.user.friends

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.auth.network.commands.api.AuthApi

internal class GetAllowFriendDiscovery(
    override val currentUserId: String?
) : GetRequest {
    override val url: String = AuthApi.USERS_USERID_ALLOW_FRIEND_DISCOVERY.publicUrl().format(currentUserId?.urlEncodeUtf8())
}
