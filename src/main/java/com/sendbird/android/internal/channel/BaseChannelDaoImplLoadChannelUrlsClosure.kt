/*
 * Returns (channel_url, custom_type) pairs for the cached channels that match the given custom
 * types. The entry "global" is removed from the filter list, and its presence turns off filtering,
 * so every row is returned. Otherwise only rows whose custom_type is in the remaining list match.
 */
package com.sendbird.android.internal.channel

import android.database.sqlite.SQLiteQueryBuilder
import com.sendbird.android.internal.caching.QuerySpec

internal class BaseChannelDaoImplLoadChannelUrlsClosure(
    private val customTypes: List<String>,
    private val dao: BaseChannelDaoImpl
) : () -> List<Pair<String, String>> {
    override fun invoke(): List<Pair<String, String>> {
        val result: MutableList<Pair<String, String>> = mutableListOf()
        val global = customTypes.contains("global")
        val customTypesCopy =
            customTypes.toMutableList().apply { remove("global") }

        QuerySpec(SQLiteQueryBuilder().apply { tables = "sendbird_channel_table" })
            .also { querySpec ->
                if (!global && customTypesCopy.isNotEmpty()) querySpec.appendWhereIn(
                    "custom_type",
                    customTypesCopy
                )
            }
            .run {
                // The WHERE clause lives in the builder, so the selection is null and only the
                // IN-list values are bound; columns are read by position 0 and 1.
                builder.query(
                    dao.reader, arrayOf(
                        "channel_url",
                        "custom_type"
                    ), null, selectionArgs.toTypedArray(), null, null, null
                )
            }.use { while (it.moveToNext()) result.add((it.getString(0) to it.getString(1))) }
        return result
    }
}
