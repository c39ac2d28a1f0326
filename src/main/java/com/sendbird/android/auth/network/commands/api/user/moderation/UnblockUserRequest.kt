/*
 * Builds a DELETE that unblocks one user. It sends no body, so both the current user's id and the
 * unblocked user's id are placed in the URL path.
 */
package com.sendbird.android.auth.network.commands.api.user.moderation

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.DeleteRequest
import com.sendbird.android.auth.network.commands.api.AuthApi

internal class UnblockUserRequest(
    unblockingUserId: String,
    override val currentUserId: String?
) : DeleteRequest {

    /**
     * The template is filled in order: first the current user's id, then the unblocked user's id,
     * each passed through urlEncodeUtf8.
     */
    override val url: String = String.format(
        AuthApi.USERS_USERID_BLOCK_TARGETID.publicUrl(),
        currentUserId?.urlEncodeUtf8(),
        unblockingUserId.urlEncodeUtf8()
    )

    override val isCurrentUserRequired: Boolean = false
}
