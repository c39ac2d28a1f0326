/*
 * Builds a DELETE that removes one friend from the current user. Both IDs are URL-encoded so
 * reserved characters stay inside their own path segments.
 */
package com.sendbird.android.auth.network.commands.api.user.friends

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.DeleteRequest
import com.sendbird.android.auth.network.commands.api.AuthApi

internal class DeleteFriendRequest(friendUserId: String, override val currentUserId: String?) : DeleteRequest {
    override val url: String = AuthApi.USERS_USERID_FRIENDS_USERID.publicUrl()
        .format(currentUserId?.urlEncodeUtf8(), friendUserId.urlEncodeUtf8())
}
