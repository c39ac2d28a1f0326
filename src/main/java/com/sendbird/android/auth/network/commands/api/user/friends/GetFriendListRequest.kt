/*
 * Builds a GET that fetches a page of the current user's friends, controlled by an optional token
 * and a limit.
 */
package com.sendbird.android.auth.network.commands.api.user.friends

import com.sendbird.android.auth.internal.utils.putIfNonNull
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.auth.network.commands.api.AuthApi

internal class GetFriendListRequest(
    val token: String?,
    val limit: Int,
    override val currentUserId: String?
) : GetRequest {
    override val url: String = AuthApi.USERS_USERID_FRIENDS.publicUrl().format(currentUserId?.urlEncodeUtf8())
    override val params: Map<String, String>
        get() {
            return mutableMapOf<String, String>().apply {
                putIfNonNull("token", token)
                // The limit is always sent as its decimal string, so 20 becomes "20". Nothing here
                // checks its range, so 0 or a negative number goes out unchanged.
                put("limit", "$limit")
            }
        }
}
