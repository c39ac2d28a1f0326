/*
 * Builds a DELETE on the current user's push path, with only the URL-encoded user id substituted
 * and no type or token.
 */
package com.sendbird.android.auth.network.commands.api.user.pushtoken

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.DeleteRequest
import com.sendbird.android.auth.network.commands.api.AuthApi

internal class UnregisterAllPushTokenRequest(
    override val currentUserId: String?
) : DeleteRequest {
    override val url = AuthApi.USERS_USERID_PUSH.publicUrl().format(currentUserId?.urlEncodeUtf8())
}
