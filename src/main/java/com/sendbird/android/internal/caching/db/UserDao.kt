/*
 * Declares the user cache operations: lookup by user ID, single and bulk upsert or update from
 * UserCacheParams, and a row count.
 */
package com.sendbird.android.internal.caching.db

import com.sendbird.android.internal.caching.UserCacheParams
import com.sendbird.android.user.User

internal interface UserDao : BaseDao {
    fun get(userId: String): User?
    fun upsert(userCacheParams: UserCacheParams): Long
    fun update(userCacheParams: UserCacheParams): Long
    fun upsertAll(userCacheParamsList: List<UserCacheParams>): List<User>
    fun updateAll(userCacheParamsList: List<UserCacheParams>): List<User?>
    fun count(): Int
}
