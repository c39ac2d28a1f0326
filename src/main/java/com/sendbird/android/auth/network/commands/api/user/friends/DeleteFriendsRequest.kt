/*
 * Builds a DELETE that removes several friends of the current user in one request instead of one
 * per friend.
 */
package com.sendbird.android.auth.network.commands.api.user.friends

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.DeleteRequest
import com.sendbird.android.auth.network.commands.api.AuthApi

internal class DeleteFriendsRequest(
    val userIds: List<String>,
    override val currentUserId: String?
) : DeleteRequest {
    override val url: String = AuthApi.USERS_USERID_FRIENDS.publicUrl().format(currentUserId?.urlEncodeUtf8())
    /**
     * The IDs are handed over unchanged as the list-valued user_ids parameter, and the map is
     * rebuilt on every read.
     */
    override val paramsWithListValue: Map<String, Collection<String>> get() = mutableMapOf<String, Collection<String>>("user_ids" to userIds)
}
