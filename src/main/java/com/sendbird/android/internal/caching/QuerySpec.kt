/*
 * Helps build SQLite queries: it pairs an SQLiteQueryBuilder with the list of bind arguments its
 * WHERE fragments need.
 */
package com.sendbird.android.internal.caching

import android.database.sqlite.SQLiteQueryBuilder

import com.sendbird.android.internal.caching.db.placeholders

internal data class QuerySpec(
    val builder: SQLiteQueryBuilder,
    val selectionArgs: MutableList<String> = mutableListOf(),
) {
    internal fun appendWhereIn(column: String, values: Collection<String>): QuerySpec {
        // An empty collection adds nothing, so no empty IN list is ever written.
        if (values.isEmpty()) return this
        val containerSql = "$column IS NOT NULL AND $column IN ${values.size.placeholders()}"
        builder.appendWhere(containerSql)
        // The arguments are appended in the collection's iteration order, which is the order their
        // placeholders are bound.
        selectionArgs.addAll(values)
        return this
    }
}
