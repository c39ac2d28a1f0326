/*
 * Describes a GET for the current user's do-not-disturb setting. It carries only a URL, built from
 * the push-preference template and the current user's id.
 */
package com.sendbird.android.auth.network.commands.api.user.pushpreference

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.auth.network.commands.api.AuthApi

internal class GetDoNotDisturbRequest(override val currentUserId: String?) : GetRequest {
    override val url: String =
        String.format(AuthApi.USERS_USERID_PUSHPREFERENCE.publicUrl(), currentUserId?.urlEncodeUtf8())
}
