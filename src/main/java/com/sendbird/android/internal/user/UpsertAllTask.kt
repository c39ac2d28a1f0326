package com.sendbird.android.internal.user

import android.database.SQLException
import com.sendbird.android.internal.caching.UserCacheParams
import com.sendbird.android.user.User

/**
 * Inserts each cached user, falling back to an update when the insert fails,
 * and collects the users whose row was written into [updatedUsers].
 */
@Suppress("WeakerAccess")
internal class UpsertAllTask(
    private val userCacheParamsList: List<UserCacheParams>,
    private val updatedUsers: MutableList<User>,
    private val impl: SqlcipherUserDaoImpl
) : () -> List<User> {
    override fun invoke(): List<User> {
        var result = 0L

        for (userCacheParams in userCacheParamsList) {
            val contentValues = with(impl) { userCacheParams.user.toContentValues(userCacheParams.updatedAt) }
            result = try {
                impl.insertOrThrow(
                    impl.tableName,
                    contentValues
                )
            } catch (e: SQLException) {
                // A failed insert, such as a row already present, falls back to updating that row.
                impl.update(userCacheParams)
            }

            // Only a positive result counts as written; other users are left out.
            if (result > 0) {
                updatedUsers.add(userCacheParams.user)
            }
        }

        // Returns the caller's own list, including any users it already held.
        return updatedUsers
    }
}
