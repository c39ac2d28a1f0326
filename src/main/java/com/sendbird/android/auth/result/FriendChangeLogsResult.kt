/*
 * Holds one batch of friend changes: updated users, deleted user ids, a hasMore flag and a
 * nullable token.
 */
package com.sendbird.android.auth.result

import com.sendbird.android.auth.user.AuthUser

data class FriendChangeLogsResult(
    val updatedUsers: List<AuthUser>,
    val deletedUserIds: List<String>,
    val hasMore: Boolean,
    val token: String?
)
