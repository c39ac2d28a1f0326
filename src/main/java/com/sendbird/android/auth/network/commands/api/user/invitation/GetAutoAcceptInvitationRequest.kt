/*
 * Builds a GET request for the current user's channel invitation preference. The URL template is
 * filled once, at construction, with the URL-encoded user id. A null id is passed to the format as
 * null.
 */
package com.sendbird.android.auth.network.commands.api.user.invitation

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.auth.network.commands.api.AuthApi

internal class GetAutoAcceptInvitationRequest(override val currentUserId: String?) : GetRequest {
    override val url: String = String.format(
        AuthApi.USERS_USERID_CHANNELINVITATIONPREFERENCE.publicUrl(), currentUserId?.urlEncodeUtf8()
    )
}
