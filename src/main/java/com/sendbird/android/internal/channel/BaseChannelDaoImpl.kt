/*
 * Stores group and feed channels as rows of sendbird_channel_table, keyed by channel_url, where
 * each row holds the serialized channel plus columns used for filtering, sorting and message sync
 * ranges. toContentValues turns a channel into a row and cursorToEntity turns a row back into a
 * channel, so every read and write passes through that pair. Single-row calls work directly
 * through the inherited query, delete and insert helpers. The bulk calls (upsertAll, deleteAll,
 * loadChannels, loadChannelUrls) open a transaction and hand the work to the closure classes,
 * which call back into this DAO. GroupChannelListQuery.applyTo turns a list query's filters into
 * extra WHERE conditions and bound arguments for loadChannels.
 */
package com.sendbird.android.internal.channel

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.MessageTypeFilter
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.channel.SuperChannelFilter
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.channel.query.MyMemberStateFilter
import com.sendbird.android.channel.query.PublicChannelFilter
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.ChannelLoadFrom
import com.sendbird.android.internal.caching.QuerySpec
import com.sendbird.android.internal.caching.transaction
import com.sendbird.android.internal.caching.db.BaseChannelDao
import com.sendbird.android.internal.caching.db.ContentProvider
import com.sendbird.android.internal.caching.db.placeholders
import com.sendbird.android.internal.constant.DbSet
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.message.AdminMessage
import com.sendbird.android.message.BaseFileMessage
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MultipleFilesMessage
import com.sendbird.android.message.UserMessage
import com.sendbird.android.user.Member
import com.sendbird.android.user.MemberState
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.Sender
import com.sendbird.android.user.User
import com.sendbird.android.internal.message.MessageChunk
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * The writer handle carries every transaction that changes rows, and the reader handle carries the
 * read transactions in fetchAll, loadChannels and loadChannelUrls.
 */
internal class BaseChannelDaoImpl(writer: SQLiteDatabase, reader: SQLiteDatabase) :
    ContentProvider<BaseChannel>(writer, reader),
    BaseChannelDao {
    /**
     * The same table name is also written out literally in the closures and in
     * createResetLastMessageQuery, so renaming the table means changing it in all of those places.
     */
    override val tableName: String = "sendbird_channel_table"

    override fun count(): Int {
        Logger.devt(PredefinedTag.DB, ">> BaseChannelDaoImpl::count()")

        // Counts rows by opening a cursor over the whole table with no column list and reading its
        // count; a null cursor from the helper counts as zero.
        return query(
            tableName = tableName,
            columns = null,
            selection = null,
            selectionArgs = null,
            orderBy = null,
        )?.use { it.count } ?: 0
    }

    override fun clear() {
        // A null where clause matches every row, so this empties the table.
        delete(
            tableName = tableName,
            whereClause = null,
            whereArgs = null,
        )
    }

    override fun get(channelUrl: String): BaseChannel? {
        Logger.devt(PredefinedTag.DB, ">> BaseChannelDaoImpl::get(), channelUrl=$channelUrl")

        // Only the first matching row is decoded; an empty cursor or a null cursor gives null.
        return query(
            tableName = tableName,
            columns = DbSet.CHANNEL_COLUMNS_SERIALIZE,
            selection = "channel_url = ?",
            selectionArgs = arrayOf(channelUrl),
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursorToEntity(cursor)
            } else {
                null
            }
        }
    }

    override fun upsert(channel: BaseChannel): Long {
        Logger.devt(PredefinedTag.DB, ">> BaseChannelDaoImpl::upsert() ${channel.url}")
        // Open channels are never stored; the call returns 0 without touching the table.
        if (channel is OpenChannel) return 0L

        val contentValues = toContentValues(channel)
        // Tries an insert first and falls back to an update by channel_url when the insert throws
        // SQLException. After an insert the new rowid is saved on the channel and returned; after
        // an update the channel keeps its existing _dbRowId, which is returned, or 0 when it has
        // none.
        return try {
            val dbRowId = super.insertOrThrow(tableName, contentValues)
            channel._dbRowId = dbRowId
            dbRowId
        } catch (e: SQLException) {
            update(
                tableName = tableName,
                contentValues = contentValues,
                whereClause = "channel_url = ?",
                whereArgs = arrayOf(channel.url),
            )
            channel._dbRowId ?: 0L
        }
    }

    override fun upsertAll(channels: Collection<BaseChannel>): Boolean {
        // An empty collection returns false without opening a transaction; otherwise every upsert
        // shares one writer transaction and the closure's result is returned.
        if (channels.isEmpty()) return false

        Logger.devt(PredefinedTag.DB, ">> BaseChannelDaoImpl::upsertAll(). channels: ${channels.size}")

        return writer.transaction { BaseChannelDaoImplUpsertAllClosure(channels, this)() }
    }

    override fun deleteAll(channelUrls: List<String>): Int {
        Logger.devt(PredefinedTag.DB, ">> BaseChannelDaoImpl::deleteAll(), size=${channelUrls.size}")
        if (channelUrls.isEmpty()) return 0

        // The counter starts at zero and is copied into an AtomicReference that the closure adds
        // each per-URL delete count to; the transaction returns the summed count.
        val affectedRows = Ref.IntRef()
        return writer.transaction {
            BaseChannelDaoImplDeleteAllClosure(channelUrls, AtomicReference(affectedRows.element), this)()
        }
    }

    override fun fetchAll(): List<BaseChannel> {
        Logger.devt(PredefinedTag.DB, ">> BaseChannelDaoImpl::fetchAll()")

        return reader.transaction {
            val channels: MutableList<BaseChannel> = mutableListOf()
            val cursor = this@BaseChannelDaoImpl.query(
                tableName = tableName,
                columns = DbSet.CHANNEL_COLUMNS_SERIALIZE,
                selection = null,
                selectionArgs = null,
                orderBy = null,
            )
            // A null or empty cursor returns an empty list early, closing the cursor first because
            // the use block below is never reached.
            if ((cursor?.count ?: 0) == 0) {
                cursor?.close()
                return@transaction emptyList()
            }
            cursor?.use {
                // A fresh cursor sits before the first row, so it is moved to the first row before
                // the loop; rows that decode to null are skipped.
                if (!cursor.isAfterLast) cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    this@BaseChannelDaoImpl.cursorToEntity(cursor)?.let {
                        channels.add(it)
                    }
                    cursor.moveToNext()
                }
            }
            return@transaction channels
        }
    }

    /**
     * Throws SendbirdException when applyTo rejects the query, which happens when createdBefore is
     * not later than createdAfter.
     */
    @Throws(SendbirdException::class)
    override fun loadChannels(query: GroupChannelListQuery, base: ChannelLoadFrom?): List<GroupChannel> {
        Logger.devt(
            PredefinedTag.DB,
            ">> BaseChannelDaoImpl::loadChannels(${query.order}), count: ${query.limit}, base: $base",
        )

        // The closure fills this list inside a read transaction and returns the same list as the
        // result.
        val groupChannels = mutableListOf<GroupChannel>()
        return reader.transaction {
            BaseChannelDaoImplLoadChannelsClosure(query, base, this@BaseChannelDaoImpl, groupChannels)()
        }
    }

    override fun hasChannel(channelUrl: String): Boolean {
        Logger.devt(PredefinedTag.DB, ">> BaseChannelDaoImpl::hasChannel(), channelUrl=$channelUrl")

        // Any matching row makes this true; a null cursor gives false.
        return query(
            tableName = tableName,
            columns = null,
            selection = "channel_url = ?",
            selectionArgs = arrayOf(channelUrl),
        )?.use {
            it.count > 0
        } ?: false
    }

    override fun delete(channelUrl: String): Int {
        Logger.devt(PredefinedTag.DB, ">> BaseChannelDaoImpl::delete(), channelUrl=$channelUrl}")

        // Returns the helper's count of rows deleted for this URL; deleteAll adds these counts
        // together.
        return delete(
            tableName = tableName,
            whereClause = "channel_url = ?",
            whereArgs = arrayOf(channelUrl),
        )
    }

    override fun resetLastMessage(messagePurgeOffset: Map<String, Long>) {
        Logger.devt(PredefinedTag.DB, ">> BaseChannelDaoImpl::resetLastMessage(), messagePurgeOffset=$messagePurgeOffset")
        // An empty map changes nothing and opens no transaction.
        if (messagePurgeOffset.isEmpty()) return

        writer.transaction {
            // The statement and its positional arguments are built together, so each ? lines up
            // with its argument, and the whole update runs in one writer transaction.
            val (query, args) = createResetLastMessageQuery(messagePurgeOffset)
            writer.execSQL(query, args)
        }
    }

    override fun loadChannelUrls(customTypes: List<String>): List<Pair<String, String>> {
        Logger.devt(PredefinedTag.DB, ">> BaseChannelDaoImpl::loadChannelUrls(), customTypes=$customTypes")
        // An empty list returns no pairs; the closure treats an entry of "global" as selecting
        // channels of every custom type.
        if (customTypes.isEmpty()) return emptyList()

        return reader.transaction {
            BaseChannelDaoImplLoadChannelUrlsClosure(customTypes, this@BaseChannelDaoImpl)()
        }
    }

    // caution. work with writer
    private fun createResetLastMessageQuery(messagePurgeOffset: Map<String, Long>): Pair<String, Array<String>> {
        // The key "global" is special: its offset applies to channels of any custom type, and its
        // presence drops the custom_type IN restriction at the end.
        val hasGlobalCustomType = messagePurgeOffset.containsKey("global")
        // The remaining keys, in the map's key order, are the per-type entries; this one list
        // drives both CASE blocks and the IN list, so the arguments stay in step with the
        // placeholders.
        val channelCustomTypes = with(messagePurgeOffset.keys.toMutableList()) {
            remove("global")
            this
        }
        val channelCustomTypeArgs = mutableListOf<String>()
        // UPDATE sendbird_channel_table SET has_last_message = CASE
        //    WHEN custom_type = ? AND last_message_ts <= ? THEN 0
        //    ELSE has_last_message
        // END,
        // last_message_ts = CASE
        //    WHEN custom_type = ? AND last_message_ts <= ? THEN created_at / 1000
        //    ELSE last_message_ts
        // END WHERE has_last_message = 1 [AND custom_type IN (?, ?, ...)];
        val query = StringBuilder("UPDATE sendbird_channel_table SET has_last_message = CASE ").apply {
            channelCustomTypes.forEach {
                messagePurgeOffset[it]?.let { purgeOffset ->
                    append("WHEN custom_type = ? AND last_message_ts <= ? THEN 0 ")
                    channelCustomTypeArgs.add(it)
                    channelCustomTypeArgs.add("$purgeOffset")
                }
            }
            messagePurgeOffset["global"]?.let { purgeOffset ->
                append("WHEN last_message_ts <= ? THEN 0 ")
                channelCustomTypeArgs.add("$purgeOffset")
            }
            // has_last_message = CASE ...[reset cases]... ELSE has_last_message END
            append("ELSE has_last_message END, last_message_ts = CASE ")
            // last_message_ts = CASE ...[reset cases] ELSE last_message_ts END
            channelCustomTypes.forEach {
                messagePurgeOffset[it]?.let { purgeOffset ->
                    append("WHEN custom_type = ? AND last_message_ts <= ? THEN created_at / 1000 ")
                    channelCustomTypeArgs.add(it)
                    channelCustomTypeArgs.add("$purgeOffset")
                }
            }
            messagePurgeOffset["global"]?.let { purgeOffset ->
                append("WHEN last_message_ts <= ? THEN created_at / 1000 ")
                channelCustomTypeArgs.add("$purgeOffset")
            }
            // Only rows that still have a last message are touched. Without "global", for example
            // {"A" to 100, "B" to 200}, the WHERE also gets AND custom_type IN with one
            // placeholder per type, and A, B are appended last, so rows of other custom types keep
            // their values.
            append("ELSE last_message_ts END WHERE has_last_message = 1 ")
            if (!hasGlobalCustomType && channelCustomTypes.isNotEmpty()) {
                append("AND custom_type IN ${placeholders(channelCustomTypes.size)}")
                channelCustomTypeArgs.addAll(channelCustomTypes)
            }
            append(";")
        }.toString()
        return query to channelCustomTypeArgs.toTypedArray()
    }

    override fun cursorToEntity(cursor: Cursor): BaseChannel? {
        val serializedData = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))
        return when (BaseChannel::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                // A blob that does not deserialize makes the whole row decode to null, and callers
                // skip it.
                val channel = BaseChannel.createInstanceFromSerializedData(serializedData) ?: return null

                val oldestSyncedRangeTs = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"))
                val latestSyncedRangeTs = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest"))
                // The synced message range is restored only when both timestamps are positive;
                // oldest 0 with latest 900, for example, clears any chunk instead.
                if (oldestSyncedRangeTs > 0 && latestSyncedRangeTs > 0) {
                    val hasPrevious = cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1
                    channel.eitherGroupOrFeed {
                        it.messageChunk = MessageChunk(oldestSyncedRangeTs, latestSyncedRangeTs, hasPrevious)
                    }
                } else {
                    channel.eitherGroupOrFeed { it.messageChunk = null }
                }
                // If reading rowid raises IllegalStateException, the error is logged and the
                // channel is still returned with the _dbRowId it already had.
                try {
                    channel._dbRowId = cursor.getLong(cursor.getColumnIndexOrThrow("rowid"))
                } catch (e: IllegalStateException) {
                    Logger.dev("Failed to get rowId from cursor: ${Log.getStackTraceString(e)}")
                }
                channel as? BaseChannel?
            }
            UserMessage::class, FileMessage::class, AdminMessage::class, BaseMessage::class -> {
                // The column may be missing, in which case getColumnIndex returns -1.
                val messageColumnIndex = cursor.getColumnIndex("message").takeIf { it >= 0 }?.let {
                    Logger.dev("message column value: ${cursor.getString(it)}, isNull: ${cursor.isNull(it)}")
                    it.takeIf { !cursor.isNull(it) }
                }?.let { cursor.getString(it) }

                val customTypeColumnIndex =
                    cursor.getColumnIndex("custom_type").takeIf { it >= 0 }?.takeIf { !cursor.isNull(it) }?.let {
                        cursor.getString(it)
                    }
                BaseMessage.buildFromLocalCachedData(
                    data = serializedData,
                    message = messageColumnIndex,
                    customType = customTypeColumnIndex,
                ) as? BaseChannel?
            }
            User::class, Sender::class, Member::class, RestrictedUser::class -> {
                User.buildFromSerializedData(serializedData) as? BaseChannel?
            }
            else -> null
        }
    }

    override fun toContentValues(content: BaseChannel): ContentValues {
        val contentValues = ContentValues()

        when (BaseChannel::class) {
            // Group and feed channels write their own filter and sort columns into the values
            // first; serialized_data then holds the full channel and channel_type holds its type
            // value.
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                content.eitherGroupOrFeed { it.toContentValues(contentValues) }
                contentValues.put("serialized_data", content.serialize())
                contentValues.put("channel_type", content.channelType.value)
            }
            UserMessage::class, FileMessage::class, MultipleFilesMessage::class, AdminMessage::class, BaseMessage::class -> {
                (content as BaseMessage).let {
                    contentValues.put("channel_url", it.channelUrl)
                    contentValues.put("channel_type", it.channelType.value)
                    contentValues.put("message_id", it.messageId)
                    contentValues.put("message", it.message)
                    contentValues.put("request_id", it.requestId)
                    contentValues.put("created_at", it.createdAt)
                    contentValues.put("updated_at", it.updatedAt)
                    contentValues.put("sending_status", it.sendingStatus.value)
                    contentValues.put("notification_message_status", it.notificationMessageStatus.value)
                    contentValues.put("custom_type", it.customType)
                    contentValues.put("sender_user_id", it._sender?.userId.orEmpty())
                    contentValues.put(
                        "message_type",
                        when (it) {
                            is UserMessage -> MessageTypeFilter.USER.value
                            is BaseFileMessage -> MessageTypeFilter.FILE.value
                            is AdminMessage -> MessageTypeFilter.ADMIN.value
                            else -> ""
                        },
                    )
                    contentValues.put("parent_message_id", it.parentMessageId)
                    contentValues.put("is_reply_to_channel", it.isReplyToChannel)
                    contentValues.put("poll_id", it.poll?.id ?: 0L)
                    contentValues.put("serialized_data", it.serializeToLocalCachedData(setOf("message", "custom_type")))
                    contentValues.put("auto_resend_registered", it.isAutoResendRegistered)
                    contentValues.put("previous_message_id", it.previousMessageId ?: 0L)
                }
            }
            User::class, Sender::class, Member::class, RestrictedUser::class -> {
                (content as User).let {
                    contentValues.put("user_id", it.userId)
                    contentValues.put("user_nickname", it.nickname)
                    contentValues.put("user_plain_profile_url", it.plainProfileImageUrl)
                    contentValues.put("user_require_auth", it.requireAuth)
                    contentValues.put("user_updated_at", 0L)
                    contentValues.put("user_hash", it._dbHash)
                    contentValues.put("serialized_data", it.serialize())
                }
            }
            else -> {}
        }

        return contentValues
    }
}

/**
 * Adds the list query's filters to the spec's WHERE clause and to selectionArgs in matching order,
 * then returns the same spec. Every condition begins with " AND ", so the builder must already
 * contain a condition, such as the channel_type test that loadChannels adds first.
 */
@Throws(SendbirdException::class)
internal fun GroupChannelListQuery.applyTo(spec: QuerySpec): QuerySpec {
    val query = this
    spec.builder.apply {
        // When includeEmpty is false, only channels flagged as having a last message are kept.
        if (!query.includeEmpty) {
            appendWhere(" AND ")
            appendWhere("has_last_message = 1")
        }

        if (!query.includeFrozen) {
            appendWhere(" AND ")
            appendWhere("is_frozen = 0")
        }

        if (query.includeChatNotification) {
            // Not filtered in the local cache
        }

        // Each super-channel choice tests one flag column; any other value adds no condition.
        when (query.superChannelFilter) {
            SuperChannelFilter.SUPER_CHANNEL_ONLY -> {
                appendWhere(" AND ")
                appendWhere("is_super = 1")
            }
            SuperChannelFilter.BROADCAST_CHANNEL_ONLY -> {
                appendWhere(" AND ")
                appendWhere("is_broadcast = 1")
            }
            SuperChannelFilter.EXCLUSIVE_CHANNEL_ONLY -> {
                appendWhere(" AND ")
                appendWhere("is_exclusive = 1")
            }
            SuperChannelFilter.NONSUPER_CHANNEL_ONLY -> {
                appendWhere(" AND ")
                appendWhere("is_super = 0")
            }
            else -> {
                // Do nothing
            }
        }

        when (query.publicChannelFilter) {
            PublicChannelFilter.PUBLIC -> {
                appendWhere(" AND ")
                appendWhere("is_public = 1")
            }
            PublicChannelFilter.PRIVATE -> {
                appendWhere(" AND ")
                appendWhere("is_public = 0")
            }
            else -> {
                // Do nothing
            }
        }

        // Null or empty URL lists add no condition, so an empty IN list is never produced; the
        // custom type list below works the same way.
        query.channelUrlsFilter?.let {
            if (it.isNotEmpty()) {
                appendWhere(" AND ")
                spec.appendWhereIn("channel_url", it)
            }
        }

        // GLOB with a trailing * is a case-sensitive prefix match: "sale" binds "sale*" and
        // matches "sales" but not "Sale".
        query.customTypeStartsWithFilter?.let {
            if (it.isNotEmpty()) {
                appendWhere(" AND ")
                appendWhere("custom_type GLOB ?")
                spec.selectionArgs.add("$it*")
            }
        }


        // When both bounds are set, they are checked first: before 100 with after 100 throws code
        // 400111 before any condition is added, while 200 and 100 give created_at <= 200 AND
        // created_at >= 100, both inclusive.
        query.createdBefore?.let { createdBefore ->
            query.createdAfter?.let { createdAfter ->
                if (createdBefore <= createdAfter) {
                    throw SendbirdException("Invalid value: created_before is less than or equal to created_after.", 400111)
                }
            }

            appendWhere(" AND ")
            appendWhere("created_at <= ?")
            spec.selectionArgs.add(createdBefore.toString())
        }

        query.createdAfter?.let { createdAfter ->
            appendWhere(" AND ")
            appendWhere("created_at >= ?")
            spec.selectionArgs.add(createdAfter.toString())
        }

        query.customTypesFilter?.let {
            if (it.isNotEmpty()) {
                appendWhere(" AND ")
                spec.appendWhereIn("custom_type", it)
            }
        }

        // The name filter matches the text anywhere in channel_name; unlike the prefix filter, an
        // empty string is not skipped and matches any non-null name.
        query.channelNameContainsFilter?.let {
            appendWhere(" AND ")
            appendWhere("channel_name LIKE ?")
            spec.selectionArgs.add("%$it%")
        }

        // All three invited filters become the same INVITED member-state test; any other value,
        // including no filter, adds no condition.
        when (query.myMemberStateFilter) {
            MyMemberStateFilter.JOINED -> {
                appendWhere(" AND ")
                appendWhere("member_state = ?")
                spec.selectionArgs.add(MemberState.JOINED.value)
            }
            MyMemberStateFilter.INVITED_BY_NON_FRIEND,
            MyMemberStateFilter.INVITED_BY_FRIEND,
            MyMemberStateFilter.INVITED -> {
                appendWhere(" AND ")
                appendWhere("member_state = ?")
                spec.selectionArgs.add(MemberState.INVITED.value)
            }
            else -> {
                // Do nothing
            }
        }
    }
    return spec
}
