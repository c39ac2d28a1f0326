/*
 * Builds a PUT that sets the current user's push sound. It sends one JSON field to the same
 * push-preference URL that the getters read.
 */
package com.sendbird.android.auth.network.commands.api.user.pushpreference

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.auth.network.commands.api.AuthApi
import okhttp3.RequestBody

internal class SetPushSoundRequest(
    val sound: String,
    override val currentUserId: String?
) : PutRequest {

    override val url: String =
        String.format(AuthApi.USERS_USERID_PUSHPREFERENCE.publicUrl(), currentUserId?.urlEncodeUtf8())

    /**
     * The body is built anew on each read. For example, sound "ding" yields {"push_sound":"ding"}.
     */
    override val requestBody: RequestBody get() = JsonObject().apply {
        addProperty("push_sound", sound)
    }.toRequestBody()
}
