/*
 * Builds a DELETE for a single friend discovery entry of the current user. Both the user ID and
 * the discovery key are URL-encoded before they go into the path.
 */
package com.sendbird.android.auth.network.commands.api.user.friends

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.DeleteRequest
import com.sendbird.android.auth.network.commands.api.AuthApi

internal class DeleteFriendDiscoveryRequest(discoveryKey: String, override val currentUserId: String?) : DeleteRequest {
    override val url: String = AuthApi.USERS_USERID_FRIENDDISCOVERIES_DISCOVERYKEY.publicUrl()
        .format(currentUserId?.urlEncodeUtf8(), discoveryKey.urlEncodeUtf8())
}
