/*
 * Builds a PUT request that sets whether the current user auto-accepts channel invitations. It
 * targets the same preference URL as the matching GET request.
 */
package com.sendbird.android.auth.network.commands.api.user.invitation

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.auth.network.commands.api.AuthApi

internal class UpdateAutoAcceptInvitationRequest(val autoAccept: Boolean, override val currentUserId: String?) :
    PutRequest {

    override val url: String = String.format(
        AuthApi.USERS_USERID_CHANNELINVITATIONPREFERENCE.publicUrl(), currentUserId?.urlEncodeUtf8()
    )

    /**
     * The body is a getter, so each read builds a new JSON object that holds only the auto_accept
     * flag.
     */
    override val requestBody get() = JsonObject().apply {
        addProperty("auto_accept", autoAccept)
    }.toRequestBody()

}
