/*
 * Selects where an upsert goes: memory only, the database only, or both.
 */
package com.sendbird.android.internal.caching

internal enum class DataSourceUpsertMode {
    MEMORY, DB, MEMORY_AND_DB
}
