/*
 * Loads one page of group channels from the local channel table for a GroupChannelListQuery. It
 * starts with a channel_type condition, adds a keyset pagination condition built from the base
 * position, then calls applyTo to add the query's own filters. Rows are sorted and limited by the
 * query order and limit, and only GroupChannel entities are appended to the supplied list.
 */
package com.sendbird.android.internal.channel

import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.internal.caching.ChannelLoadFrom
import com.sendbird.android.internal.caching.SqlcipherQuerySpec
import com.sendbird.android.internal.caching.getColumnName
import com.sendbird.android.internal.caching.getOrderBy
import com.sendbird.android.internal.constant.DbSet
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder

internal class SqlcipherBaseChannelDaoImplLoadChannelsClosure(
    private val query: GroupChannelListQuery,
    private val base: ChannelLoadFrom?,
    private val impl: SqlcipherBaseChannelDaoImpl,
    private val channelList: MutableList<GroupChannel>
) : () -> List<GroupChannel> {
    override fun invoke(): List<GroupChannel> {
        val spec = SqlcipherQuerySpec(SQLiteQueryBuilder()).apply {
            builder.tables = "sendbird_channel_table"
        }

        // This first condition has no " AND " before it. It lets the pagination block and applyTo
        // safely start each of their conditions with " AND ".
        spec.builder.appendWhere("channel_type = ?")
        spec.selectionArgs.add(ChannelType.GROUP.value)

        val order = query.order
        // The column comes from the order, and the comparison operator comes from the sort
        // direction, so the page moves in the same direction as the ORDER BY.
        val operatorAndColumn = getColumnName(order)
        val paginationOperator = order.channelSortOrder.paginationOperator

        when (order) {
            GroupChannelListQueryOrder.LATEST_LAST_MESSAGE,
            GroupChannelListQueryOrder.CHRONOLOGICAL,
            GroupChannelListQueryOrder.METADATA_VALUE_ALPHABETICAL -> {
                // The filter is (col op ts OR (col = ts AND rowid > rowId)), so ties on the sort
                // value continue by rowid. For example ts=500 and rowId=7 gives args "500", "500",
                // "7".
                if (base is ChannelLoadFrom.Timestamp) {
                    spec.builder.appendWhere(" AND ")
                    spec.builder.appendWhere("(")
                    spec.builder.appendWhere("$operatorAndColumn $paginationOperator ?")
                    spec.selectionArgs.add(base.ts.toString())

                    if (base.rowId != null) {
                        spec.builder.appendWhere(" OR ")
                        spec.builder.appendWhere("(")
                        spec.builder.appendWhere("$operatorAndColumn = ?")
                        spec.selectionArgs.add(base.ts.toString())

                        spec.builder.appendWhere(" AND ")
                        spec.builder.appendWhere("rowid > ?")
                        spec.selectionArgs.add(base.rowId.toString())
                        spec.builder.appendWhere(")")
                    }
                    spec.builder.appendWhere(")")
                } else if (base is ChannelLoadFrom.ChannelName) {
                    Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::wrong base value for $order = $base")
                    return emptyList()
                }
            }

            // This is the same keyset pattern, but keyed on the channel name string instead of a
            // timestamp.
            GroupChannelListQueryOrder.CHANNEL_NAME_ALPHABETICAL -> {
                if (base is ChannelLoadFrom.Timestamp) {
                    Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::wrong base value for $order = $base")
                    return emptyList()
                } else if (base is ChannelLoadFrom.ChannelName) {
                    spec.builder.appendWhere(" AND ")
                    spec.builder.appendWhere("(")
                    spec.builder.appendWhere("$operatorAndColumn $paginationOperator ?")
                    spec.selectionArgs.add(base.name)

                    if (base.rowId != null) {
                        spec.builder.appendWhere(" OR ")
                        spec.builder.appendWhere("(")
                        spec.builder.appendWhere("$operatorAndColumn = ?")
                        spec.selectionArgs.add(base.name)

                        spec.builder.appendWhere(" AND ")
                        spec.builder.appendWhere("rowid > ?")
                        spec.selectionArgs.add(base.rowId.toString())
                        spec.builder.appendWhere(")")
                    }
                    spec.builder.appendWhere(")")
                }
            }
            else -> {
                // do nothing
            }
        }

        // Can throw SendbirdException for an invalid created range, after the pagination args have
        // already been added.
        query.applyTo(
            spec
        )

        // A null cursor skips the loop, and the list is returned unchanged.
        spec.builder.query(
            impl.reader,
            DbSet.CHANNEL_COLUMNS_SERIALIZE,
            null,
            spec.selectionArgs.toTypedArray(),
            null,
            null,
            getOrderBy(query.order),
            query.limit.toString()
        )?.use { cursor ->
            Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::cursor count: ${cursor.count}")
            // This moves the cursor onto the first row unless the result is empty, so the loop
            // below starts on a valid row.
            if (!cursor.isAfterLast) {
                cursor.moveToFirst()
            }
            while (!cursor.isAfterLast) {
                val channel = impl.cursorToEntity(cursor)
                // Rows whose entity is not a GroupChannel are skipped, so the list can hold fewer
                // rows than the cursor count.
                if (channel is GroupChannel) {
                    channelList += channel
                }
                cursor.moveToNext()
            }
        }

        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::loadChannels. list count: ${channelList.size}")

        // The caller's own mutable list is returned. Any entries it already had come before the
        // newly loaded ones.
        return channelList
    }
}
