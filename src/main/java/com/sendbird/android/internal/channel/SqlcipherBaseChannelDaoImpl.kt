/*
 * Caches group and feed channels in an SQLCipher table, one row per channel_url, holding a
 * serialized channel blob and separate query columns. Writes go through the writer database and
 * reads through the reader database. Batch and multi-step work runs inside cipherTransaction,
 * either as inline lambdas or as closure objects that receive this DAO and call back into it.
 * toContentValues turns a channel into a row and cursorToEntity turns a row back into a channel;
 * the single-row methods and the closures share both. resetLastMessage compiles a purge-offset map
 * into a single UPDATE statement that clears last-message state.
 */
package com.sendbird.android.internal.channel

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.util.Log
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.MessageTypeFilter
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.ChannelLoadFrom
import com.sendbird.android.internal.caching.DBToContentValuesClosure1x1
import com.sendbird.android.internal.caching.DBToEntityClosure
import com.sendbird.android.internal.caching.DBToEntityClosure2
import com.sendbird.android.internal.caching.cipherTransaction
import com.sendbird.android.internal.caching.db.BaseChannelDao
import com.sendbird.android.internal.caching.db.SqlcipherContentProvider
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
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.Sender
import com.sendbird.android.user.User
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass
import net.zetetic.database.sqlcipher.SQLiteDatabase

/**
 * The base provider receives both database handles. This class only supplies the table name and
 * the conversion between channels and rows.
 */
internal class SqlcipherBaseChannelDaoImpl(writer: SQLiteDatabase, reader: SQLiteDatabase) :
    SqlcipherContentProvider<BaseChannel>(writer, reader), BaseChannelDao {
    /**
     * createResetLastMessageQuery writes this table name out literally, so any rename must also
     * change that SQL text.
     */
    override val tableName: String = "sendbird_channel_table"

    override fun count(): Int {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::count()")
        // Every row is selected with all columns, and only the cursor size is read. If query
        // returns no cursor, the count is 0, and use closes the cursor.
        return query(tableName, null, null, null, null, null)?.use { it.count } ?: 0
    }

    override fun clear() {
        delete(tableName, null, null)
    }

    override fun get(channelUrl: String): BaseChannel? {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::get(), channelUrl=$channelUrl")
        // Only the first matching row is decoded. The result is null when no row matches or when
        // the stored blob cannot be turned back into a channel.
        return query(
            tableName,
            DbSet.CHANNEL_COLUMNS_SERIALIZE,
            "channel_url = ?",
            arrayOf(channelUrl),
            null
        )?.use { cursor: Cursor ->
            val channel: BaseChannel? = if (cursor.moveToFirst()) cursorToEntity(cursor) else null
            channel
        }
    }

    override fun upsert(channel: BaseChannel): Long {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::upsert() ${channel.url}")
        // Open channels are never written, and 0 is returned as if nothing were stored.
        if (channel is OpenChannel) return 0
        val values = toContentValues(channel)
        return try {
            // On a successful insert, the new row id is stored on the channel, so later updates
            // can report it.
            insertOrThrow(tableName, values).also {
                channel._dbRowId = it
            }
        } catch (_: SQLException) {
            // Any SQLException from the insert is treated as an existing row. The row is then
            // rewritten by channel_url, and the row id already on the channel is returned, or 0 if
            // it was never set.
            update(tableName, values, "channel_url = ?", arrayOf(channel.url))
            channel._dbRowId ?: 0L
        }
    }

    override fun upsertAll(channels: Collection<BaseChannel>): Boolean {
        // An empty collection returns false without opening a transaction.
        if (channels.isEmpty()) return false
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::upsertAll(). channels: ${channels.size}")
        // The closure gets this DAO so it can reuse the row conversion inside one writer
        // transaction. Its result becomes the return value.
        return writer.cipherTransaction(SqlcipherBaseChannelDaoImplUpsertAllClosure(channels, this))
    }

    override fun deleteAll(channelUrls: List<String>): Int {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::deleteAll(), size=${channelUrls.size}")
        // An empty list returns 0 before the counter and the transaction are created.
        if (channelUrls.isEmpty()) return 0
        // This counter is handed to the transaction closure, which produces the returned value.
        val count = AtomicReference<Int?>(0)
        return writer.cipherTransaction(SqlcipherBaseChannelDaoImplDeleteAllClosure(channelUrls, count, this))
    }

    override fun fetchAll(): List<BaseChannel> {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::fetchAll()")
        val list = mutableListOf<BaseChannel>()
        return reader.cipherTransaction {
            val cursor = query(tableName, DbSet.CHANNEL_COLUMNS_SERIALIZE, null, null, null)
            // An empty or missing cursor is closed at once and yields an empty list, so the loop
            // never runs on it.
            if ((cursor?.count ?: 0) == 0) {
                cursor?.close()
                return@cipherTransaction emptyList()
            }
            cursor?.use {
                // The cursor is positioned on its first row before the walk. Each row is then read
                // once until isAfterLast.
                if (!it.isAfterLast) it.moveToFirst()
                while (!it.isAfterLast) {
                    val channel: BaseChannel? = cursorToEntity(it)
                    // Rows whose blob fails to decode are skipped rather than ending the walk, so
                    // the list can be shorter than the row count.
                    if (channel != null) list += channel
                    it.moveToNext()
                }
            }
            list
        }
    }

    @Throws(SendbirdException::class)
    override fun loadChannels(query: GroupChannelListQuery, base: ChannelLoadFrom?): List<GroupChannel> {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::loadChannels(${query.order}), count: ${query.limit}, base: $base")
        val list = mutableListOf<GroupChannel>()
        // The empty list is filled by the closure inside one reader transaction, using the query's
        // order, limit and the optional starting point in base.
        return reader.cipherTransaction(SqlcipherBaseChannelDaoImplLoadChannelsClosure(query, base, this, list))
    }

    override fun hasChannel(channelUrl: String): Boolean {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::hasChannel(), channelUrl=$channelUrl")
        return query(
            tableName,
            null,
            "channel_url = ?",
            arrayOf(channelUrl),
            null
        )?.use { (it?.count ?: 0) > 0 }
            ?: false
    }

    override fun delete(channelUrl: String): Int {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::delete(), channelUrl=${channelUrl}}")
        // Returns the number of rows removed; 0 means no channel with that URL was cached.
        return delete(tableName, "channel_url = ?", arrayOf(channelUrl))
    }

    override fun resetLastMessage(messagePurgeOffset: Map<String, Long>) {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::resetLastMessage(), messagePurgeOffset=$messagePurgeOffset")
        // An empty map returns early, because it would produce a CASE with no WHEN branches.
        if (messagePurgeOffset.isEmpty()) return
        writer.cipherTransaction {
            val (query: String, queryArgs: Array<String>) = createResetLastMessageQuery(messagePurgeOffset)
            // The built statement and its arguments are run as one UPDATE inside a writer
            // transaction.
            writer.execSQL(query, queryArgs)
        }
    }

    override fun loadChannelUrls(customTypes: List<String>): List<Pair<String, String>> {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherBaseChannelDaoImpl::loadChannelUrls(), customTypes=$customTypes")
        if (customTypes.isEmpty()) return emptyList()
        // With no custom types there is nothing to filter on, so no query is made.
        return reader.cipherTransaction(SqlcipherBaseChannelDaoImplLoadChannelUrlsClosure(customTypes, this))
    }

    private fun createResetLastMessageQuery(messagePurgeOffset: Map<String, Long>): Pair<String, Array<String>> {
        // The key "global" stands for an offset that applies to every custom type; all other keys
        // are custom types.
        val purgingAll = messagePurgeOffset.containsKey("global")

        val selectedCustomTypes = messagePurgeOffset.keys.toMutableList()
        // Removing "global" leaves only real custom types for the per-type WHEN branches and the
        // IN filter.
        selectedCustomTypes.remove("global")
        // Arguments are appended in the same order as their ? markers across both CASE expressions
        // and the IN list.
        val queryArgs = mutableListOf<String>()

        val query = buildString {
            // Set has_last_message flag
            append("UPDATE sendbird_channel_table SET has_last_message = CASE ")
            // In each CASE, the per-type branches come before the global branch, and SQLite uses
            // the first WHEN that matches.
            for (customType in selectedCustomTypes) {
                messagePurgeOffset[customType]?.let { timestamp ->
                    append("WHEN custom_type = ? AND last_message_ts <= ? THEN 0 ")
                    queryArgs.add(customType)
                    queryArgs.add(timestamp.toString())
                }
            }
            // The global branch still catches channels of listed types that passed their own
            // check. For example, with offsets a=100 and global=150, a type-a channel at 120 fails
            // its own branch but is reset by the global one.
            messagePurgeOffset["global"]?.let { timestamp ->
                append("WHEN last_message_ts <= ? THEN 0 ")
                queryArgs.add(timestamp.toString())
            }
            append("ELSE has_last_message END, ")

            // Set created_at as next last message time
            append("last_message_ts = CASE ")
            for (customType in selectedCustomTypes) {
                messagePurgeOffset[customType]?.let { timestamp ->
                    append("WHEN custom_type = ? AND last_message_ts <= ? THEN created_at / 1000 ")
                    queryArgs.add(customType)
                    queryArgs.add(timestamp.toString())
                }
            }
            messagePurgeOffset["global"]?.let { timestamp ->
                append("WHEN last_message_ts <= ? THEN created_at / 1000 ")
                queryArgs.add(timestamp.toString())
            }
            append("ELSE last_message_ts END ")
            // Only channels that still have a last message are touched.
            append("WHERE has_last_message = 1 ")

            // Build WHERE custom_type IN clause
            if (!purgingAll) {
                if (selectedCustomTypes.isNotEmpty()) {
                    append("AND custom_type IN ")
                    append(placeholders(selectedCustomTypes.size))
                    queryArgs.addAll(selectedCustomTypes)
                }
            }
            append(";")
        }

        return query to queryArgs.toTypedArray()
    }

    override fun cursorToEntity(cursor: Cursor): BaseChannel? {
        val data: ByteArray = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))
        val kClass: KClass<*> = BaseChannel::class

        // kClass is fixed to BaseChannel::class above, so a cached channel row is decoded through
        // this branch.
        if (kClass == GroupChannel::class || kClass == FeedChannel::class || kClass == BaseChannel::class) {
            // A blob that cannot be deserialized makes the whole row decode to null.
            val channel: BaseChannel = BaseChannel.createInstanceFromSerializedData(data) ?: return null
            val syncedRangeOldest: Long = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"))
            val syncedRangeLatest: Long = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest"))
            // A synced range is restored only when both ends are positive. A zero on either side
            // sends the channel through DBToEntityClosure2 instead.
            if (syncedRangeOldest > 0L && syncedRangeLatest > 0L) {
                val syncedRangePrevDone: Boolean = cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1
                // eitherGroupOrFeed applies the closure to the channel as a group or a feed
                // channel.
                channel.eitherGroupOrFeed(DBToEntityClosure(syncedRangeOldest, syncedRangeLatest, syncedRangePrevDone))
            } else {
                channel.eitherGroupOrFeed(DBToEntityClosure2)
            }
            // Read the rowid column added automatically by SQLite and set for the
            // corresponding member variable of the channel.
            val rowId: Long? = try {
                cursor.getLong(cursor.getColumnIndexOrThrow("rowid"))
            } catch (error: IllegalStateException) {
                Logger.dev("Failed to get rowId from cursor: ${Log.getStackTraceString(error)}")
                null
            }
            rowId?.let { channel._dbRowId = it }
            return channel
        } else if (kClass == UserMessage::class || kClass == FileMessage::class || kClass == AdminMessage::class || kClass == BaseMessage::class) {
            val message: String? = cursor.getColumnIndex("message").takeIf { it >= 0 }?.let {
                Logger.dev("message column value: ${cursor.getString(it)}, isNull: ${cursor.isNull(it)}")
                if (!cursor.isNull(it)) cursor.getString(it) else null
            }
            val customType: String? = cursor.getColumnIndex("custom_type").takeIf { it >= 0 }?.let {
                if (!cursor.isNull(it)) cursor.getString(it) else null
            }
            return BaseMessage.buildFromLocalCachedData(data, message, customType) as? BaseChannel
        } else if (kClass == User::class || kClass == Sender::class || kClass == Member::class || kClass == RestrictedUser::class) {
            return User.buildFromSerializedData(data) as? BaseChannel
        }

        return null
    }

    /**
     * A fresh ContentValues is filled and returned on each call, so upsert can reuse the same
     * values for the insert and for the fallback update.
     */
    override fun toContentValues(content: BaseChannel): ContentValues = ContentValues().apply {
        val kClass: KClass<*> = BaseChannel::class
        if (kClass == GroupChannel::class || kClass == FeedChannel::class || kClass == BaseChannel::class) {
            // The closure fills the group- or feed-specific query columns into this ContentValues
            // first. The common blob and channel type are added after it.
            content.eitherGroupOrFeed(DBToContentValuesClosure1x1(this))
            put("serialized_data", content.serialize())
            put("channel_type", content.channelType.value)
        } else if (kClass == UserMessage::class || kClass == FileMessage::class || kClass == MultipleFilesMessage::class ||
            kClass == AdminMessage::class || kClass == BaseMessage::class
        ) {
            val message = content as BaseMessage
            put("channel_url", message.channelUrl)
            put("channel_type", message.channelType.value)
            put("message_id", message.messageId)
            put("message", message.message)
            put("request_id", message.requestId)
            put("created_at", message.createdAt)
            put("updated_at", message.updatedAt)
            put("sending_status", message.sendingStatus.value)
            put("notification_message_status", message.notificationMessageStatus.value)
            put("custom_type", message.customType)
            put("sender_user_id", message._sender?.userId ?: "")
            put(
                "message_type", when (message) {
                    is UserMessage -> MessageTypeFilter.USER.value
                    is BaseFileMessage -> MessageTypeFilter.FILE.value
                    is AdminMessage -> MessageTypeFilter.ADMIN.value
                    else -> ""
                }
            )
            put("parent_message_id", message.parentMessageId)
            put("is_reply_to_channel", message.isReplyToChannel)
            put("poll_id", message.poll?.id ?: 0L)
            put("serialized_data", message.serializeToLocalCachedData(setOf("message", "custom_type")))
            put("auto_resend_registered", message.isAutoResendRegistered)
            put("previous_message_id", message.previousMessageId ?: 0L)
        } else if (kClass == User::class || kClass == Sender::class || kClass == Member::class || kClass == RestrictedUser::class) {
            val user = content as User
            put("user_id", user.userId)
            put("user_nickname", user.nickname)
            put("user_plain_profile_url", user.plainProfileImageUrl)
            put("user_require_auth", user.requireAuth)
            put("user_updated_at", 0L)
            put("user_hash", user._dbHash)
            put("serialized_data", user.serialize())
        }
    }
}
