// Stands in for part of the chat SDK: the base of its cache data sources, which run DAO jobs on the local cache.
package com.sendbird.android.internal.caching

import com.sendbird.android.internal.caching.db.BaseDao
import com.sendbird.android.internal.caching.db.migration.ManualMigration
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import java.util.concurrent.Executors

internal abstract class BaseDataSource<T : BaseDao>(open val context: SendbirdContext, open val db: DB) {
    abstract val dao: T
    abstract val manualMigrations: Set<ManualMigration<T>>

    private val dbExecutor = Executors.newSingleThreadExecutor()

    /** Runs [job] on the DAO when the local cache is in use and open; [default] otherwise or when it fails. */
    fun <R> addDBJob(default: R, job: (T) -> R): R {
        if (!context.useLocalCache) return default
        return addDBJobForced(default, wait = true, clearException = true, job) ?: default
    }

    /** Runs [job] even when the local cache is off, on the DB thread; waits for it when [wait]. */
    fun addDBJobForced(wait: Boolean, clearException: Boolean, job: (T) -> Boolean): Boolean =
        addDBJobForced(false, wait, clearException, job) ?: false

    private fun <R> addDBJobForced(default: R, wait: Boolean, clearException: Boolean, job: (T) -> R): R? {
        if (!db.isOpened) return default
        val future = dbExecutor.submit<R> { job(dao) }
        if (!wait) return default
        return try {
            future.get()
        } catch (e: Exception) {
            Logger.w("DB job failed: $e")
            if (clearException) default else throw e
        }
    }
}
