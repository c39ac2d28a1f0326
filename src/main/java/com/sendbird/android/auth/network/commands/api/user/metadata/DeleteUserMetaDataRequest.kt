/*
 * Builds a DELETE request for a single metadata key of a given user. Both the user id and the key
 * are URL-encoded before they fill the template, so reserved characters in a key are escaped
 * rather than read as URL syntax.
 */
package com.sendbird.android.auth.network.commands.api.user.metadata

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.DeleteRequest
import com.sendbird.android.auth.network.commands.api.AuthApi

internal class DeleteUserMetaDataRequest(userId: String, key: String) : DeleteRequest {
    /**
     * Argument order matters here: the user id fills the first slot and the key fills the second.
     */
    override val url: String = String.format(
        AuthApi.USERS_USERID_METADATA_KEY.publicUrl(), userId.urlEncodeUtf8(), key.urlEncodeUtf8()
    )

    override var isCurrentUserRequired: Boolean = false
        private set

}
