/*
 * Pairs an SQLCipher query builder with its ordered selection arguments, so each WHERE clause
 * stays matched with the values bound to it.
 */
package com.sendbird.android.internal.caching

import com.sendbird.android.internal.caching.db.placeholders
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder

internal data class SqlcipherQuerySpec(
    val builder: SQLiteQueryBuilder,
    val selectionArgs: MutableList<String> = mutableListOf()
) {
    internal fun appendWhereIn(
        column: String,
        values: Collection<String>
    ): SqlcipherQuerySpec =
        apply {
            // An empty collection adds no clause and no arguments, so the query is left unfiltered
            // on this column.
            if (values.isNotEmpty()) {

                builder.appendWhere(
                    "$column IS NOT NULL AND $column IN " +
                            placeholders(values.size)
                )

                // Values are appended in iteration order, matching the placeholder order.
                selectionArgs += values
            }
        }
}
