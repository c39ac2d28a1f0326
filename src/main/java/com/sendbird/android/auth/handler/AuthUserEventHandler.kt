package com.sendbird.android.auth.handler

import com.sendbird.android.auth.user.AuthUnreadMessageCount
import com.sendbird.android.auth.user.AuthUser

interface AuthUserEventHandler {
    /**
     * Called when friends are discovered.
     *
     * @param users Discovered users
     */
    fun onFriendsDiscovered(users: List<AuthUser>)

    /**
     * Received when total unread message count changed.
     *
     * @param unreadMessageCount [AuthUnreadMessageCount] It contains total unread message count.
     */
    fun onTotalUnreadMessageCountChanged(unreadMessageCount: AuthUnreadMessageCount)

    /**
     * Received when total unread message count changed.
     *
     * @param totalCount Total unread message count
     * @param totalCountByCustomType Unread message count grouped by custom_type
     */
    fun onTotalUnreadMessageCountChanged(
        totalCount: Int,
        totalCountByCustomType: Map<String, Int>
    )
}
