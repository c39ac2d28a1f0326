/*
 * Builds and runs the local query behind loadChannels. It limits rows to group channels, adds a
 * pagination condition from the base position, appends the list query's own filters through
 * applyTo, and then sorts and limits by the query's order and limit. Rows are decoded with the
 * DAO's cursorToEntity, and only GroupChannel results go into the list passed in, which is also
 * returned. A base that does not fit the order gives an empty list without running a query.
 */
package com.sendbird.android.internal.channel

import android.database.sqlite.SQLiteQueryBuilder
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.internal.caching.ChannelLoadFrom
import com.sendbird.android.internal.caching.QuerySpec
import com.sendbird.android.internal.caching.getColumnName
import com.sendbird.android.internal.caching.getOrderBy
import com.sendbird.android.internal.constant.DbSet
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag

internal class BaseChannelDaoImplLoadChannelsClosure(
    private val query: GroupChannelListQuery,
    private val base: ChannelLoadFrom?,
    private val dao: BaseChannelDaoImpl,
    private val channelList: MutableList<GroupChannel>

) : () -> List<GroupChannel> {
    override fun invoke(): List<GroupChannel> {
        QuerySpec(SQLiteQueryBuilder().apply { tables = "sendbird_channel_table" }).apply querySpec@{
            builder.apply {
                // This first condition lets the pagination clauses and applyTo begin with " AND ";
                // selectionArgs must grow in the same order as the placeholders are appended.
                appendWhere("channel_type = ?")
                selectionArgs.add(ChannelType.GROUP.value)

                // The comparison operator comes from the order's sort direction, so the pagination
                // condition follows the same direction as the ORDER BY.
                val operator = query.order.channelSortOrder.paginationOperator

                query.order.run {
                    val queryOrderColumnName = getColumnName(query.order)
                    when (this) {
                        GroupChannelListQueryOrder.CHRONOLOGICAL,
                        GroupChannelListQueryOrder.LATEST_LAST_MESSAGE, GroupChannelListQueryOrder.METADATA_VALUE_ALPHABETICAL -> {
                            // With Timestamp(ts 500, rowId 42) the clause becomes AND (col op ? OR
                            // (col = ? AND rowid > ?)) with arguments 500, 500, 42, so rows that
                            // share the base's sort value are continued by rowid. Without a rowId
                            // only col op ? is added, and a null base adds no pagination
                            // condition.
                            if (base is ChannelLoadFrom.Timestamp) {
                                appendWhere(" AND ")
                                appendWhere("(")

                                // Create filters where clause based on selected order and operator
                                appendWhere("$queryOrderColumnName $operator ?")
                                selectionArgs.add((base).ts.toString())

                                //rowId
                                if (base.rowId != null) {
                                    appendWhere(" OR ")
                                    appendWhere("(")
                                    appendWhere("$queryOrderColumnName = ?")
                                    selectionArgs.add((base).ts.toString())

                                    appendWhere(" AND ")
                                    appendWhere("rowid > ?")
                                    selectionArgs.add(base.rowId.toString())

                                    appendWhere(")")
                                }
                                appendWhere(")")
                            }
                            // A channel-name base does not fit these orders; the closure logs it
                            // and returns an empty list without querying.
                            if (base is ChannelLoadFrom.ChannelName) {
                                Logger.devt(PredefinedTag.DB, ">> BaseChannelDaoImpl::wrong base value for $this = $base")
                                return emptyList()
                            }
                        }
                        GroupChannelListQueryOrder.CHANNEL_NAME_ALPHABETICAL -> {
                            // In the same way, a timestamp base does not fit name ordering and
                            // gives an empty list.
                            if (base is ChannelLoadFrom.Timestamp) {
                                Logger.devt(PredefinedTag.DB, ">> BaseChannelDaoImpl::wrong base value for $this = $base")
                                return emptyList()
                            }
                            if (base is ChannelLoadFrom.ChannelName) {
                                appendWhere(" AND ")
                                appendWhere("(")

                                // Create filters where clause based on selected order and operator
                                appendWhere("$queryOrderColumnName $operator ?")
                                selectionArgs.add((base).name)

                                //rowId
                                if (base.rowId != null) {
                                    appendWhere(" OR ")
                                    appendWhere("(")
                                    appendWhere("$queryOrderColumnName = ?")
                                    selectionArgs.add((base).name)

                                    appendWhere(" AND ")
                                    appendWhere("rowid > ?")
                                    selectionArgs.add(base.rowId.toString())

                                    appendWhere(")")
                                }
                                appendWhere(")")
                            }
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
                // applyTo runs after the pagination clause, so its arguments follow the pagination
                // ones; it may throw SendbirdException for an invalid created range.
                query.applyTo(this@querySpec)

                val cursor = dao.reader.let {
                    // The selection is null because the builder holds the whole WHERE clause;
                    // getOrderBy supplies the sorting, and query.limit caps the number of rows.
                    builder.query(
                        it,
                        DbSet.CHANNEL_COLUMNS_SERIALIZE,
                        null,
                        selectionArgs.toTypedArray(),
                        null,
                        null,
                        query.order.getOrderBy(),
                        query.limit.toString()
                    )
                }

                cursor?.use {
                    Logger.devt(PredefinedTag.DB, ">> BaseChannelDaoImpl::cursor count: " + cursor.count)
                    // An empty cursor adds nothing; otherwise rows are walked from the first, and
                    // decoded entities that are not GroupChannel are skipped.
                    if (cursor.isAfterLast) return@use
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        dao.cursorToEntity(cursor).run {
                            if (this is GroupChannel) channelList.add(this)
                        }
                        cursor.moveToNext()
                    }
                }
                Logger.devt(PredefinedTag.DB, ">> BaseChannelDaoImpl::loadChannels. list count: " + channelList.size)
                return channelList
            }
        }
    }
}
