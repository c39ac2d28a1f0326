/*
 * Builds a PUT that updates the current user's profile from a local file. The file goes into the
 * body under the part name profile_file, together with a string map of extra fields that holds at
 * most the nickname.
 */
package com.sendbird.android.auth.network.commands.api.user

import com.sendbird.android.auth.internal.utils.putIfNonNull
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.auth.network.commands.api.AuthApi
import com.sendbird.android.auth.util.toRequestBody
import com.sendbird.android.exception.SendbirdException
import java.io.File
import java.util.HashMap
import okhttp3.RequestBody

internal class UpdateUserInfoMultipartRequest(
    val nickname: String?,
    val profileFile: File,
    override val currentUserId: String?
) : PutRequest {
    /**
     * The user ID is URL-encoded before it is formatted into the user path, so reserved characters
     * stay inside one path segment.
     */
    override val url: String = AuthApi.USERS_USERID.publicUrl().format(currentUserId?.urlEncodeUtf8())
    override val requestBody: RequestBody
        @Throws(SendbirdException::class)
        get() = profileFile.toRequestBody(HashMap<String, String>().apply {
            // The nickname goes into the field map only when it is non-null, so a null nickname
            // sends the file alone.
            putIfNonNull("nickname", nickname)
        }, "profile_file")
}
