/*
 * Upserts a batch of cached users through UserDaoImpl: each entry is inserted first, and when the
 * insert throws SQLException it is updated instead.
 */
package com.sendbird.android.internal.user

import android.content.ContentValues
import android.database.SQLException
import com.sendbird.android.internal.caching.UserCacheParams
import com.sendbird.android.user.User

internal class UserDaoImplUpsertAllClosure(
    private val userCacheParamsList: List<UserCacheParams>,
    private val updatedUsers: MutableList<User>,
    private val dao: UserDaoImpl
) : () -> List<User> {
    override fun invoke(): List<User> {
        userCacheParamsList.forEach { params ->
            val contentValues: ContentValues = dao.toContentValues(params.user, params.updatedAt)
            // Both the insert and the fallback update yield a number, and only a positive one
            // appends that user to the caller's list, which is also the list returned.
            val inserted = try {
                dao.insertOrThrow(tableName = dao.tableName, contentValues = contentValues)
            } catch (_: SQLException) {
                dao.update(params)
            }
            if (inserted > 0) updatedUsers.add(params.user)
        }
        return updatedUsers
    }
}
