/*
 * Declares the user cache operations: upserts to memory, the database or both; updates and deletes
 * limited to memory; single-user memory lookup; and clearing of each store.
 */
package com.sendbird.android.internal.caching

import com.sendbird.android.user.User

internal interface UserDataSource {
    fun upsertUsers(
        userCacheParamsList: List<UserCacheParams>,
        userUpsertType: DataSourceUpsertMode = DataSourceUpsertMode.MEMORY_AND_DB
    ): List<User>

    fun updateUsersToMemCache(userCacheParamsList: List<UserCacheParams>): List<User>

    fun deleteUsersFromMemCache(userIds: List<String>): List<User>

    fun getUserFromMemCache(userId: String): User?

    fun clearDb(): Boolean

    fun clearMemoryCache()
}
