/*
 * Wraps a discovered-friends list as a function that passes it to a handler's onFriendsDiscovered.
 */
package com.sendbird.android.auth.user

import com.sendbird.android.auth.handler.AuthUserEventHandler

internal class FriendsDiscoveredBroadcast(
    private val friends: List<AuthUser>
): (AuthUserEventHandler) -> Unit {
    override fun invoke(handler: AuthUserEventHandler) {
        handler.onFriendsDiscovered(friends)
    }
}
