/*
 * Reads channel_url and custom_type pairs from the channel table. The query is limited to the
 * given custom types, unless the list holds "global", in which case no custom-type filter is used.
 */
package com.sendbird.android.internal.channel

import com.sendbird.android.internal.caching.SqlcipherQuerySpec
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder

internal class SqlcipherBaseChannelDaoImplLoadChannelUrlsClosure(
    private val customTypes: List<String>,
    private val impl: SqlcipherBaseChannelDaoImpl
) : () -> List<Pair<String, String>> {
    override fun invoke(): List<Pair<String, String>> {
        val result = mutableListOf<Pair<String, String>>()

        // If "global" is present it overrides every other custom type. An empty list with no
        // "global" also applies no filter, so every row is returned.
        val global = customTypes.contains("global")
        val customTypes = customTypes.toMutableList()
        customTypes.remove("global")

        val spec = SqlcipherQuerySpec(SQLiteQueryBuilder()).apply {
            builder.tables = "sendbird_channel_table"
        }

        if (!global) {
            if (customTypes.isNotEmpty()) {
                spec.appendWhereIn("custom_type", customTypes)
            }
        }

        // The selection is null because any IN condition sits in the builder's WHERE text, and its
        // args come from spec.selectionArgs.
        spec.builder.query(
            impl.reader,
            arrayOf(
                "channel_url",
                "custom_type"
            ),
            null,
            spec.selectionArgs.toTypedArray(),
            null,
            null,
            null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                result.add(Pair(cursor.getString(0), cursor.getString(1)))
            }
        }

        return result
    }
}
