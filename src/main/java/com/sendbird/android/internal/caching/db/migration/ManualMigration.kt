/*
 * Defines a one-off data migration run against a DAO and identified by a preference key, with a
 * shared batch size defaulting to 100.
 */
package com.sendbird.android.internal.caching.db.migration

import com.sendbird.android.internal.caching.db.BaseDao

const val DEFAULT_MANUAL_MIGRATION_QUERY_COUNT = 100

internal interface ManualMigration<in T : BaseDao> {
    fun getPreferenceKey(): String
    fun runMigration(dao: T): Boolean

    companion object {
        var migrationQueryCount = DEFAULT_MANUAL_MIGRATION_QUERY_COUNT
    }
}
