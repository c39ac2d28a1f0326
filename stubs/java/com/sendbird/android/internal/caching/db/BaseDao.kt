// Stands in for part of the chat SDK: the common side of its local-cache DAOs, and the SQL placeholder helper.
package com.sendbird.android.internal.caching.db

internal interface BaseDao {
    /** Deletes every row this DAO owns. */
    fun clear()
}

/** "(?, ?, ?)" with one placeholder per value, for an SQL IN clause. */
internal fun Int.placeholders(): String = (1..this).joinToString(", ", "(", ")") { "?" }
