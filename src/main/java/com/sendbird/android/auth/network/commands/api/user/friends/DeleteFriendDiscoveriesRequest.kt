/*
 * Builds a DELETE that removes several friend discovery entries of the current user in one call,
 * sending the keys as a list-valued parameter and no body.
 */
package com.sendbird.android.auth.network.commands.api.user.friends

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.DeleteRequest
import com.sendbird.android.auth.network.commands.api.AuthApi

internal class DeleteFriendDiscoveriesRequest(
    val discoveryKeys: List<String>,
    override val currentUserId: String?
) : DeleteRequest {
    override val url: String = AuthApi.USERS_USERID_FRIENDDISCOVERIES.publicUrl().format(currentUserId?.urlEncodeUtf8())
    /**
     * The key list is passed on as is under friend_discovery_keys, and a new map is built on every
     * read.
     */
    override val paramsWithListValue: Map<String, Collection<String>> get() = mutableMapOf<String, Collection<String>>("friend_discovery_keys" to discoveryKeys)
}
