/*
 * Builds a PUT to the current user's record with a JSON body made from the profile fields passed
 * in. Each field goes through addIfNonNull, so callers pass null for any field they don't want
 * sent.
 */
package com.sendbird.android.auth.network.commands.api.user

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.auth.network.commands.api.AuthApi
import okhttp3.RequestBody

internal class UpdateUserInfoRequest(
    val nickname: String?,
    val profileUrl: String?,
    val preferredLanguages: List<String>?,
    override val currentUserId: String?
) : PutRequest {
    override val url: String = AuthApi.USERS_USERID.publicUrl().format(currentUserId?.urlEncodeUtf8())
    override val requestBody: RequestBody
        get() {
            // A new JSON object is built on each read of requestBody, so the body always reflects
            // the constructor values.
            return JsonObject().apply {
                addIfNonNull("nickname", nickname)
                addIfNonNull("profile_url", profileUrl)
                // addIfNonNull takes the language list here as well as the plain strings above.
                addIfNonNull("preferred_languages", preferredLanguages)
            }.toRequestBody()
        }
}
