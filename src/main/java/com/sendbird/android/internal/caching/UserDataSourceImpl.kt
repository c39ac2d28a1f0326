/*
 * Keeps users in a memory map keyed by user ID and writes them to the database through UserDao
 * jobs run by BaseDataSource. upsertUsers routes each call by DataSourceUpsertMode. The memory
 * paths insert or replace entries under a lock and return the users that changed, while the DB
 * path hands the filtered params to dao.upsertAll. Params whose channel does not support user
 * caching are dropped before any upsert or update. The map stores clones, so later changes to a
 * caller's User object do not reach the cache.
 */
package com.sendbird.android.internal.caching

import com.sendbird.android.internal.caching.db.UserDao
import com.sendbird.android.internal.caching.db.migration.ManualMigration
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.user.User
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class UserDataSourceImpl(override val context: SendbirdContext, override val db: DB) :
    BaseDataSource<UserDao>(context, db), UserDataSource {

    /**
     * Throws NullPointerException when read while db.userDao is null.
     */
    override val dao: UserDao
        get() = db.userDao!!
    /**
     * No manual migrations are supplied for the user DAO.
     */
    override val manualMigrations: Set<ManualMigration<UserDao>>
        get() = setOf()

    // Guards every access to userCache
    private val userCacheLock = ReentrantLock()
    /**
     * Each value keeps the updatedAt seen when it was stored, and later upserts compare against
     * it.
     */
    private val userCache = ConcurrentHashMap<String, UserCacheParams>()
    override fun upsertUsers(userCacheParamsList: List<UserCacheParams>, userUpsertType: DataSourceUpsertMode): List<User> {

        Logger.dev(">> UserDataSource::upsertUsers(), userUpsertType: $userUpsertType")
        return when (userUpsertType) {
            DataSourceUpsertMode.MEMORY -> {
                upsertUsersToMemCache(userCacheParamsList)
            }
            DataSourceUpsertMode.DB -> {
                upsertUsersToDb(userCacheParamsList)
            }
            // Both stores are written, but only the DB step's list is returned. The memory step's
            // result is discarded.
            DataSourceUpsertMode.MEMORY_AND_DB -> {
                upsertUsersToMemCache(userCacheParamsList)
                upsertUsersToDb(userCacheParamsList)
            }
        }

    }

    /**
     * Upsert given users to db
     * Return updated users
     */
    private fun upsertUsersToDb(userCacheParamsList: List<UserCacheParams>): List<User> {
        Logger.dev(">> UserDataSource::upsertUsersToDb()")
        // If filtering leaves nothing, no DB job is queued and emptyList() is returned. Otherwise
        // the result is whatever the job yields from dao.upsertAll, with emptyList() passed as
        // addDBJob's first argument.
        return userCacheParamsList.filterParams().takeIf { it.isNotEmpty() }?.let { filteredParams ->
            addDBJob(emptyList()) { dao ->
                dao.upsertAll(filteredParams)
            }
        } ?: emptyList()
    }

    /**
     * Upsert given users to memory cache
     * Return updated users
     */
    private fun upsertUsersToMemCache(userCacheParamsList: List<UserCacheParams>): List<User> {
        Logger.dev(">> UserDataSource::upsertUserToMemCache()")
        return userCacheParamsList.filterParams().takeIf { it.isNotEmpty() }?.let { filteredParams ->
            userCacheLock.withLock {
                val updatedUsers = mutableListOf<User>()
                filteredParams.forEach { userCacheParams ->
                    val oldUser = userCache[userCacheParams.user.userId]
                    // Upsert if user does not exist or cached updated_at is older
                    if (oldUser == null) {
                        userCache[userCacheParams.user.userId] =
                            userCacheParams.copy(user = userCacheParams.user.clone())
                        // Returns the caller's own object, while the map keeps a clone.
                        updatedUsers.add(userCacheParams.user)
                    } else if (oldUser.updatedAt < userCacheParams.updatedAt) {
                        // An entry is replaced only when updatedAt is newer and _dbHash differs.
                        // For example, a cached updatedAt of 100 and an incoming 200 with the same
                        // hash leave the entry at 100 and report nothing. An incoming 50 is
                        // ignored.
                        if (oldUser.user._dbHash != userCacheParams.user._dbHash) {
                            userCache[userCacheParams.user.userId] =
                                userCacheParams.copy(user = userCacheParams.user.clone())
                            updatedUsers.add(userCacheParams.user)
                        }
                    }
                }
                updatedUsers
            }
        } ?: emptyList()
    }

    /**
     * Update given users to memory cache if they are already in cache
     * Return updated users
     */
    override fun updateUsersToMemCache(userCacheParamsList: List<UserCacheParams>): List<User> {
        Logger.dev(">> UserDataSource::updateUsersToMemCache()")
        return userCacheParamsList.filterParams().takeIf { it.isNotEmpty() }?.let { filteredParams ->
            userCacheLock.withLock {
                val updatedUsers = mutableListOf<User>()
                filteredParams.forEach { userCacheParams ->
                    // Update only if user is cached and cached updated_at is older
                    val oldUser = userCache[userCacheParams.user.userId]
                    // Unlike the upsert path, this skips users that are not already cached and
                    // never inserts them.
                    if (oldUser != null) {
                        // For users already cached
                        if (oldUser.updatedAt < userCacheParams.updatedAt == true) {
                            // Follows the same newer-and-different-hash rule as
                            // upsertUsersToMemCache.
                            if (oldUser.user._dbHash != userCacheParams.user._dbHash == true) {
                                updatedUsers.add(userCacheParams.user)
                                userCache[userCacheParams.user.userId] =
                                    userCacheParams.copy(user = userCacheParams.user.clone())
                            }
                        }
                    }
                }
                updatedUsers
            }
        } ?: emptyList()
    }

    /**
     * Delete given users from memory cache
     * Return deleted users
     */
    override fun deleteUsersFromMemCache(userIds: List<String>): List<User> {
        Logger.dev(">> UserDataSource::deleteUsersFromMemCache()")
        // Skips IDs that are not cached, so the result holds only users actually removed. These
        // are the cached clones. No channel filtering applies here.
        return userCacheLock.withLock {
            val deletedUsers = mutableListOf<User>()
            userIds.forEach { userId ->
                userCache.remove(userId)?.user?.let { user -> deletedUsers.add(user) }
            }
            deletedUsers
        }
    }

    /**
     * Query given user to memory cache
     */
    override fun getUserFromMemCache(userId: String): User? {
        Logger.dev(">> UserDataSource::getUserFromMemCache()")
        userCacheLock.withLock {
            // Returns the stored clone itself, not a fresh copy, so changes to it alter the cached
            // entry.
            return userCache[userId]?.user
        }
    }

    override fun clearDb(): Boolean {
        Logger.dev(">> UserDataSource::clearDb()")
        // The lambda yields true after dao.clear(). The result on failure comes from
        // addDBJobForced, which is called with wait and clearException set to true.
        return addDBJobForced(wait = true, clearException = true) { dao ->
            dao.clear()
            true
        }
    }

    override fun clearMemoryCache() {
        Logger.dev(">> UserDataSource::clearMemoryCache()")
        userCacheLock.withLock {
            // Only the memory map is cleared. Database rows stay until clearDb.
            userCache.clear()
        }
    }

    /**
     * Keeps only params whose channel reports isUserCacheSupported(). Filtering runs once per
     * call, before any lock is taken.
     */
    private fun List<UserCacheParams>.filterParams(): List<UserCacheParams> {
        return mapNotNull { param ->
            if (param.channel.isUserCacheSupported()) param else null
        }
    }
}
