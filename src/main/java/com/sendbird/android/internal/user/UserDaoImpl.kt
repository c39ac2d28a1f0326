/*
 * Keeps User objects in a SQLite table: each user is written as a row of user columns plus a
 * serialized blob, and is rebuilt from that blob when read. Writes go through the writer database,
 * and upsert, upsertAll and updateAll run inside writer transactions. An upsert tries an insert
 * first and falls back to a conditional update. Single and batch updates replace a row only when
 * the incoming updatedAt is greater than the stored one and the stored hash differs, so stale or
 * repeated writes leave the row as it is. toContentValues and cursorToEntity are the two ends of
 * this mapping and must agree on column names, above all serialized_data.
 */
package com.sendbird.android.internal.user

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.MessageTypeFilter
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.internal.caching.DBToContentValuesClosure1x1
import com.sendbird.android.internal.caching.DBToEntityClosure
import com.sendbird.android.internal.caching.DBToEntityClosure2
import com.sendbird.android.internal.caching.UserCacheParams
import com.sendbird.android.internal.caching.transaction
import com.sendbird.android.internal.caching.db.ContentProvider
import com.sendbird.android.internal.caching.db.UserDao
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

/**
 * Receives a writer and a reader database and passes both to ContentProvider. In this class,
 * writer is the handle that transactions are opened on.
 */
internal class UserDaoImpl(
    writer: SQLiteDatabase,
    reader: SQLiteDatabase
) : ContentProvider<User>(writer, reader), UserDao {
    /**
     * Every count, insert, update, query and delete in this class targets this table.
     */
    override val tableName: String = "sendbird_user_table"

    override fun count(): Int {
        Logger.devt(PredefinedTag.DB, ">> UserDaoImpl::count()")
        // Passes no selection and no arguments, so the count is not narrowed to any user id.
        return count(tableName, null, null)
    }

    override fun upsert(userCacheParams: UserCacheParams): Long {
        Logger.devt(PredefinedTag.DB, ">> UserDaoImpl::upsert() userId:[${userCacheParams.user.userId}]")
        // Stamps the row with the caller's updatedAt rather than 0. The conditional update later
        // compares this stored value against newer writes.
        val contentValues = toContentValues(userCacheParams.user, userCacheParams.updatedAt)
        // The insert and any fallback update share one writer transaction. On success the insert's
        // row id is returned. If insertOrThrow throws SQLException, update's affected-row count is
        // returned instead, and that count is 0 when the stored row is not older or already
        // carries the same hash.
        return writer.transaction {
            try {
                insertOrThrow(tableName, contentValues = contentValues)
            } catch (e: SQLException) {
                update(userCacheParams)
            }
        }
    }

    override fun upsertAll(userCacheParamsList: List<UserCacheParams>): List<User> {
        // An empty list returns at once, so no transaction is opened and nothing is logged.
        if (userCacheParamsList.isEmpty()) {
            return emptyList()
        }
        Logger.devt(PredefinedTag.DB, ">> UserDaoImpl::upsertAll() count: ${userCacheParamsList.size}")
        val upsertedStartAtList = arrayListOf<User>()
        // The closure gets the params, an empty accumulator and this DAO, and runs inside a single
        // writer transaction. Whatever it yields is returned unchanged.
        return writer.transaction(UserDaoImplUpsertAllClosure(userCacheParamsList, upsertedStartAtList, this))
    }

    /**
     * Opens no transaction itself; upsert calls it inside its own transaction after a failed
     * insert. The return value is the number of rows changed, so 0 means the user id is absent,
     * the stored row is not older, or its hash already matches.
     */
    override fun update(userCacheParams: UserCacheParams): Long {
        Logger.devt(PredefinedTag.DB, ">> UserDaoImpl::update() userId:[${userCacheParams.user.userId}]")
        // Example: updatedAt 180 against a stored user_updated_at of 100 with a different hash
        // rewrites the row. A stored 180 or 250, or a matching hash, leaves it untouched. The
        // arguments are bound as strings in the same order as the three placeholders.
        val contentValues = toContentValues(userCacheParams.user, userCacheParams.updatedAt)
        // Only overwrite an older row of the same user whose content hash differs.
        return update(
            tableName = tableName,
            contentValues = contentValues,
            whereClause = "user_updated_at < ? AND NOT user_hash = ? AND user_id = ?",
            whereArgs = arrayOf<String>(
                "${userCacheParams.updatedAt}",
                "${userCacheParams.user._dbHash}",
                userCacheParams.user.userId
            )
        ).toLong()
    }

    /**
     * Runs the same conditional update as update() for each entry, all inside one writer
     * transaction. Returns the users whose row actually changed, in input order. Entries whose row
     * is newer, identical in hash or missing are left out, and nothing is inserted for them.
     */
    override fun updateAll(userCacheParamsList: List<UserCacheParams>): List<User> {
        if (userCacheParamsList.isEmpty()) {
            return emptyList()
        }
        Logger.devt(PredefinedTag.DB, ">> UserDaoImpl::updateAll() count: ${userCacheParamsList.size}")
        val updatedStartAtList = arrayListOf<User>()
        return writer.transaction {
            userCacheParamsList.forEach { userCacheParams ->
                val contentValues = toContentValues(userCacheParams.user, userCacheParams.updatedAt)
                val result = update(
                    tableName = tableName,
                    contentValues = contentValues,
                    whereClause = "user_updated_at < ? AND NOT user_hash = ? AND user_id = ?",
                    whereArgs = arrayOf<String>(
                        "${userCacheParams.updatedAt}",
                        "${userCacheParams.user._dbHash}",
                        userCacheParams.user.userId
                    )
                )

                // A positive affected-row count is the only sign that a row was replaced. A later
                // duplicate of the same user id is added only if its updatedAt is above the value
                // just written and its hash differs.
                if (result > 0L) updatedStartAtList.add(userCacheParams.user)
            }
            updatedStartAtList
        }
    }

    /**
     * Returns null when no row has this user id or when no cursor comes back from the query. use
     * closes the cursor whether decoding returns or throws.
     */
    override fun get(userId: String): User? {
        Logger.devt(PredefinedTag.DB, ">> UserDaoImpl::get()")
        return query(
            tableName,
            DbSet.USER_COLUMNS_SERIALIZE,
            "user_id = ?",
            arrayOf<String>(userId),
            null
        )?.use { cursor ->
            if (cursor.isAfterLast) return@use null
            // An empty result reports isAfterLast before any move, which is why that check comes
            // first. If several rows share the user id, only the first one is decoded.
            cursor.moveToFirst()
            cursorToEntity(cursor)
        }
    }

    override fun clear() {
        Logger.devt(PredefinedTag.DB, ">> UserDaoImpl::clear()")
        // Passes no where clause, so rows are removed without regard to user id.
        delete(tableName, null, null)
    }

    override fun cursorToEntity(cursor: Cursor): User? {
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks
        // serialized_data, so every query that feeds this method must select that column, as get
        // does through its column set.
        val serializedData = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))

        if (User::class == GroupChannel::class || User::class == FeedChannel::class || User::class == BaseChannel::class) {
            val baseChannel =
                BaseChannel.createInstanceFromSerializedData(serializedData)
                    ?: return null

            val oldest =
                cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"))
            val latest =
                cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest"))

            if (oldest > 0L && latest > 0L) {
                val isPrevSyncDone =
                    cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1

                baseChannel.eitherGroupOrFeed(DBToEntityClosure(oldest, latest, isPrevSyncDone))
            } else {
                baseChannel.eitherGroupOrFeed(DBToEntityClosure2)
            }

            val rowId = try {
                cursor.getLong(cursor.getColumnIndexOrThrow("rowid"))
            } catch (ise: IllegalStateException) {
                Logger.dev("Failed to get rowId from cursor: ${Log.getStackTraceString(ise)}")
                null
            }

            if (rowId != null) baseChannel._dbRowId = rowId

            return baseChannel as? User
        }

        if (User::class == UserMessage::class || User::class == FileMessage::class || User::class == AdminMessage::class || User::class == BaseMessage::class) {
            val message = cursor.getColumnIndex("message").takeIf {
                it >= 0
            }?.let { columnIndex ->
                Logger.dev("message column value: ${cursor.getString(columnIndex)}, isNull: ${cursor.isNull(columnIndex)}")
                if (cursor.isNull(columnIndex).not()) cursor.getString(columnIndex) else null
            }
            val customType = cursor.getColumnIndex("custom_type").takeIf {
                it >= 0
            }?.let { columnIndex ->
                if (cursor.isNull(columnIndex).not()) cursor.getString(columnIndex) else null
            }
            return BaseMessage.buildFromLocalCachedData(serializedData, message, customType) as? User
        }

        if (User::class == User::class || User::class == Sender::class || User::class == Member::class || User::class == RestrictedUser::class) {
            // The user is rebuilt only from the serialized_data blob read above, and the separate
            // user_* columns are not consulted. The as? cast turns a null or non-User result into
            // null.
            return User.buildFromSerializedData(serializedData) as? User
        }

        return null
    }

    /**
     * Fills the same user columns as the two-argument overload, but always writes user_updated_at
     * as 0. A row stored this way is older than any positive updatedAt, so the next conditional
     * update with a different hash replaces it.
     */
    override fun toContentValues(content: User): ContentValues {
        val contentValues = ContentValues()

        if (User::class == GroupChannel::class || User::class == FeedChannel::class || User::class == BaseChannel::class) {
            val baseChannel = (content as BaseChannel)
            baseChannel.eitherGroupOrFeed(DBToContentValuesClosure1x1(contentValues))
            contentValues.put("serialized_data", baseChannel.serialize())
            contentValues.put("channel_type", baseChannel.channelType.value)
            return contentValues
        }

        if (User::class == UserMessage::class || User::class == FileMessage::class || User::class == MultipleFilesMessage::class || User::class == AdminMessage::class || User::class == BaseMessage::class) {
            val baseMessage = (content as BaseMessage)
            contentValues.put("channel_url", baseMessage.channelUrl)
            contentValues.put("channel_type", baseMessage.channelType.value)
            contentValues.put("message_id", baseMessage.messageId)
            contentValues.put("message", baseMessage.message)
            contentValues.put("request_id", baseMessage.requestId)
            contentValues.put("created_at", baseMessage.createdAt)
            contentValues.put("updated_at", baseMessage.updatedAt)
            contentValues.put("sending_status", baseMessage.sendingStatus.value)
            contentValues.put("notification_message_status", baseMessage.notificationMessageStatus.value)
            contentValues.put("custom_type", baseMessage.customType)
            contentValues.put("sender_user_id", baseMessage._sender?.userId ?: "")
            contentValues.put(
                "message_type", when (baseMessage) {
                    is UserMessage -> MessageTypeFilter.USER.value
                    is BaseFileMessage -> MessageTypeFilter.FILE.value
                    is AdminMessage -> MessageTypeFilter.ADMIN.value
                    else -> ""
                }
            )
            contentValues.put("parent_message_id", baseMessage.parentMessageId)
            contentValues.put("is_reply_to_channel", baseMessage.isReplyToChannel)
            contentValues.put("poll_id", baseMessage.poll?.id ?: 0L)
            contentValues.put(
                "serialized_data",
                baseMessage.serializeToLocalCachedData(setOf("message", "custom_type"))
            )
            contentValues.put("auto_resend_registered", baseMessage.isAutoResendRegistered)
            contentValues.put("previous_message_id", baseMessage.previousMessageId ?: 0L)
            return contentValues
        }

        if (User::class == User::class || User::class == Sender::class || User::class == Member::class || User::class == RestrictedUser::class) {
            contentValues.put("user_id", content.userId)
            contentValues.put("user_nickname", content.nickname)
            contentValues.put("user_plain_profile_url", content.plainProfileImageUrl)
            contentValues.put("user_require_auth", content.requireAuth)
            // The 0 here is what sets this overload apart from the one that takes dbUpdatedAt.
            contentValues.put("user_updated_at", 0L)
            // Storing _dbHash lets the update filter skip a write whose content matches what is
            // already stored.
            contentValues.put("user_hash", content._dbHash)
            // This blob is the only column that cursorToEntity reads back, so a user must
            // serialize fully for reads to restore it.
            contentValues.put("serialized_data", content.serialize())
            return contentValues
        }

        return contentValues
    }

    /**
     * Used by upsert, update and updateAll. dbUpdatedAt becomes user_updated_at, the value that
     * the update filter's "user_updated_at < ?" test compares against.
     */
    internal fun toContentValues(content: User, dbUpdatedAt: Long): ContentValues {
        val contentValues = ContentValues()

        if (User::class == GroupChannel::class || User::class == FeedChannel::class || User::class == BaseChannel::class) {
            val baseChannel = (content as BaseChannel)
            baseChannel.eitherGroupOrFeed(DBToContentValuesClosure1x1(contentValues))
            contentValues.put("serialized_data", baseChannel.serialize())
            contentValues.put("channel_type", baseChannel.channelType.value)
            return contentValues
        }

        if (User::class == UserMessage::class || User::class == FileMessage::class || User::class == MultipleFilesMessage::class || User::class == AdminMessage::class || User::class == BaseMessage::class) {
            val baseMessage = (content as BaseMessage)
            contentValues.put("channel_url", baseMessage.channelUrl)
            contentValues.put("channel_type", baseMessage.channelType.value)
            contentValues.put("message_id", baseMessage.messageId)
            contentValues.put("message", baseMessage.message)
            contentValues.put("request_id", baseMessage.requestId)
            contentValues.put("created_at", baseMessage.createdAt)
            contentValues.put("updated_at", baseMessage.updatedAt)
            contentValues.put("sending_status", baseMessage.sendingStatus.value)
            contentValues.put("notification_message_status", baseMessage.notificationMessageStatus.value)
            contentValues.put("custom_type", baseMessage.customType)
            contentValues.put("sender_user_id", baseMessage._sender?.userId ?: "")
            contentValues.put(
                "message_type", when (baseMessage) {
                    is UserMessage -> MessageTypeFilter.USER.value
                    is BaseFileMessage -> MessageTypeFilter.FILE.value
                    is AdminMessage -> MessageTypeFilter.ADMIN.value
                    else -> ""
                }
            )
            contentValues.put("parent_message_id", baseMessage.parentMessageId)
            contentValues.put("is_reply_to_channel", baseMessage.isReplyToChannel)
            contentValues.put("poll_id", baseMessage.poll?.id ?: 0L)
            contentValues.put(
                "serialized_data",
                baseMessage.serializeToLocalCachedData(setOf("message", "custom_type"))
            )
            contentValues.put("auto_resend_registered", baseMessage.isAutoResendRegistered)
            contentValues.put("previous_message_id", baseMessage.previousMessageId ?: 0L)
            return contentValues
        }

        if (User::class == User::class || User::class == Sender::class || User::class == Member::class || User::class == RestrictedUser::class) {
            // user_id is the column that get, update and updateAll use to select rows.
            contentValues.put("user_id", content.userId)
            contentValues.put("user_nickname", content.nickname)
            contentValues.put("user_plain_profile_url", content.plainProfileImageUrl)
            contentValues.put("user_require_auth", content.requireAuth)
            // Example: params with updatedAt 180 store 180 here. A later update carrying 150 is
            // then refused by the filter, while one carrying 200 with a different hash goes
            // through.
            contentValues.put("user_updated_at", dbUpdatedAt)
            // The hash is written together with the timestamp, so the next update compares against
            // both values from this same write.
            contentValues.put("user_hash", content._dbHash)
            contentValues.put("serialized_data", content.serialize())
            return contentValues
        }

        return contentValues
    }
}
