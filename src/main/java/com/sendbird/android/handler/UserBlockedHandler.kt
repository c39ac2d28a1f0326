package com.sendbird.android.handler

import com.sendbird.android.user.User

/**
 * [onUserBlocked] and [onUserUnblocked] are event handlers for user block and unblock events.
 *
 * These handlers will be called when the current user of the SendbirdChat SDK blocks or unblocks another user.
 */
public interface UserBlockedHandler {
    /**
     * Calls When the current user of the SendbirdChat SDK blocks another user.
     *
     * @param blocker The [User] who has blocked another user.
     * @param blockedUser The [User] who was blocked.
     */
    public fun onUserBlocked(blocker: User, blockedUser: User) = Unit

    /**
     * Calls When the current user of the SendbirdChat SDK unblocks a blocked user.
     *
     * @param unblocker The [User] who has unblocked another user.
     * @param unblockedUser The [User] who was unblocked.
     */
    public fun onUserUnblocked(unblocker: User, unblockedUser: User) = Unit
}
