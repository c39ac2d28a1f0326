/*
 * Keeps cached users in an encrypted SQLCipher table. On write, each user becomes column values;
 * on read, it is rebuilt from the stored serialized blob. Writes arrive as UserCacheParams, which
 * pair a user with a timestamp, and toContentValues stamps that timestamp and the user's hash into
 * the row. Single and batch writes run inside writer.cipherTransaction, and updates only replace a
 * row whose stored timestamp is older and whose stored hash differs. Reads go through query and
 * cursorToEntity, which return a User or null.
 */
package com.sendbird.android.internal.user

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.util.Log
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.MessageTypeFilter
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.internal.caching.UserCacheParams
import com.sendbird.android.internal.caching.cipherTransaction
import com.sendbird.android.internal.caching.db.SqlcipherContentProvider
import com.sendbird.android.internal.caching.db.UserDao
import com.sendbird.android.internal.caching.sync.MessageChunk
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
import net.zetetic.database.sqlcipher.SQLiteDatabase

/**
 * Implementation of [UserDao] backed by SQLCipher, storing users in an encrypted table.
 *
 * Supports upsert, update, and batch operations.
 * Handles serialization and deserialization of cached users.
 */
internal class SqlcipherUserDaoImpl(
    writer: SQLiteDatabase,
    reader: SQLiteDatabase
) : SqlcipherContentProvider<User>(writer, reader), UserDao {

    /**
     * Every query, insert, update and delete below targets this one table name.
     */
    override val tableName = "sendbird_user_table"

    /**
     * Passes no where clause, so the result is the number of all cached user rows.
     */
    override fun count(): Int {
        Logger.devt(
            PredefinedTag.DB, ">> SqlcipherUserDaoImpl::count()"
        )
        return count(
            table = tableName,
            whereClause = null,
            whereArgs = null,
        )
    }

    /**
     * Upserts a user. If the user already exists, it is updated through [update].
     */
    override fun upsert(userCacheParams: UserCacheParams): Long {
        Logger.devt(
            PredefinedTag.DB,
            ">> SqlcipherUserDaoImpl::upsert() userId:[${userCacheParams.user.userId}]"
        )
        // The caller's updatedAt becomes user_updated_at, the value the update guard later
        // compares against.
        val contentValues = userCacheParams.user.toContentValues(userCacheParams.updatedAt)
        // The insert and its fallback share one writer transaction. Any SQLException from the
        // insert, not only a conflicting row, routes to update, so the returned Long comes from
        // insertOrThrow on success and from update's affected-row count otherwise.
        return writer.cipherTransaction {
            try {
                super.insertOrThrow(tableName, contentValues)
            } catch (e: SQLException) {
                // `update` returns 0 if user_hash does not change.
                update(userCacheParams)
            }
        }
    }

    override fun upsertAll(userCacheParamsList: List<UserCacheParams>): List<User> {
        // An empty list returns at once, before any logging or transaction.
        if (userCacheParamsList.isEmpty()) return emptyList()
        Logger.devt(
            PredefinedTag.DB,
            ">> SqlcipherUserDaoImpl::upsertAll() count: ${userCacheParamsList.size}"
        )
        val inserted: MutableList<User> = mutableListOf()
        // All entries are written inside a single writer transaction, and the list built in the
        // block is what cipherTransaction hands back.
        return writer.cipherTransaction {
            userCacheParamsList.forEach { param ->
                val contentValues = param.user.toContentValues(param.updatedAt)
                val cursor: Cursor? = query(
                    table = tableName,
                    columns = arrayOf("user_id"),
                    selection = "user_id = ?",
                    selectionArgs = arrayOf(param.user.userId),
                    orderBy = null
                )
                cursor?.use {
                    var exist = false
                    if (!it.isBeforeFirst || it.isAfterLast) {
                        return@use
                    }
                    it.moveToFirst()
                    for (i in 0 until it.count) {
                        if (param.user.userId == it.getString(0)) {
                            exist = true
                            break
                        }
                        it.moveToNext()
                    }
                }
                // Each entry goes through the provider's upsert and its user is appended
                // afterwards. The result holds every input user in input order, unless a write
                // throws and stops the loop.
                super.upsert(tableName, contentValues)
                inserted += param.user
            }
            inserted
        }
    }

    /**
     * The generic provider path has no timestamp, so it stores user_updated_at as 0. A later
     * update with an updatedAt of 5 then passes the 0 < 5 check, as long as the hash differs.
     */
    override fun toContentValues(content: User): ContentValues = content.toContentValues(0L)

    /**
     * Declared as a member extension, so it is callable only with this DAO in scope; dbUpdatedAt
     * is written as given, not read from the user.
     */
    fun User.toContentValues(dbUpdatedAt: Long): ContentValues {
        val contentValues = ContentValues()
        // The subject is the class literal User::class, not the receiver's runtime class, so the
        // match is fixed and the user branch is taken for every receiver, Sender and Member
        // instances included.
        when (User::class) {
            GroupChannel::class,
            FeedChannel::class,
            BaseChannel::class -> {
                val baseChannel = this as BaseChannel
                baseChannel.eitherGroupOrFeed { groupChannel ->
                    groupChannel.messageChunk?.let { chunk ->
                        contentValues.put("synced_range_oldest", chunk.oldestTs)
                        contentValues.put("synced_range_latest", chunk.latestTs)
                        contentValues.put("synced_range_prev_done", chunk.prevSyncDone)
                    }
                }
                contentValues.put("serialized_data", baseChannel.serialize())
                contentValues.put("channel_type", baseChannel.channelType.value)
            }

            UserMessage::class,
            FileMessage::class,
            MultipleFilesMessage::class,
            AdminMessage::class,
            BaseMessage::class -> {
                val baseMessage = this as BaseMessage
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
                contentValues.put("message_type", when(baseMessage) {
                    is UserMessage -> MessageTypeFilter.USER.value
                    is BaseFileMessage -> MessageTypeFilter.FILE.value
                    is AdminMessage -> MessageTypeFilter.ADMIN.value
                    else -> ""
                })
                contentValues.put("parent_message_id", baseMessage.parentMessageId)
                contentValues.put("is_reply_to_channel", baseMessage.isReplyToChannel)
                contentValues.put("poll_id", baseMessage.poll?.id ?: 0L)
                contentValues.put(
                    "serialized_data",
                    baseMessage.serializeToLocalCachedData(
                        excludeFields = setOf("message", "custom_type")
                    ),
                )
                contentValues.put("auto_resend_registered", baseMessage.isAutoResendRegistered)
                contentValues.put("previous_message_id", baseMessage.previousMessageId ?: 0L)
            }

            User::class,
            Sender::class,
            Member::class,
            RestrictedUser::class -> {
                // user_id is the key that get, update, updateAll and upsertAll filter on.
                contentValues.put("user_id", userId)
                contentValues.put("user_nickname", nickname)
                contentValues.put("user_plain_profile_url", plainProfileImageUrl)
                contentValues.put("user_require_auth", requireAuth)
                contentValues.put("user_updated_at", dbUpdatedAt)
                // Storing the hash lets the update guard compare it against the incoming user's
                // _dbHash and skip rows whose content did not change.
                contentValues.put("user_hash", _dbHash)
                // The full user is also kept as a serialized blob, which is the only column
                // cursorToEntity reads back.
                contentValues.put("serialized_data", serialize())
            }

            else -> { /* Do nothing */ }
        }
        return contentValues
    }

    /**
     * Opens no transaction of its own; when called from upsert it runs inside the writer
     * transaction already started there.
     */
    override fun update(userCacheParams: UserCacheParams): Long {
        Logger.devt(
            PredefinedTag.DB,
            ">> SqlcipherUserDaoImpl::update() userId:[${userCacheParams.user.userId}]"
        )
        val contentValues = userCacheParams.user.toContentValues(userCacheParams.updatedAt)
        // All three conditions must hold. With a stored row at user_updated_at 100 and user_hash
        // 42, params at 150 with hash 43 update one row. Params at 150 with hash 42, or at 80 with
        // any hash, update nothing and return 0.
        return super.update(
            table = tableName,
            contentValues = contentValues,
            whereClause = "user_updated_at < ? AND NOT user_hash = ? AND user_id = ?",
            whereArgs = arrayOf(
                userCacheParams.updatedAt.toString(),
                userCacheParams.user._dbHash.toString(),
                userCacheParams.user.userId,
            ),
        ).toLong()
    }

    /**
     * Updates users in the local cache.
     * Returns the users that were actually updated.
     */
    override fun updateAll(userCacheParamsList: List<UserCacheParams>): List<User> {
        // Returning early skips the log line and the transaction for an empty batch.
        if (userCacheParamsList.isEmpty()) {
            return emptyList()
        }
        Logger.devt(
            PredefinedTag.DB,
            ">> SqlcipherUserDaoImpl::updateAll() count: ${userCacheParamsList.size}"
        )

        val updated = mutableListOf<User>()
        // Every update in the batch shares one writer transaction. The block's own result is
        // discarded, and the list is returned only after the transaction call finishes.
        writer.cipherTransaction {
            userCacheParamsList.forEach { param ->
                val contentValues = param.user.toContentValues(param.updatedAt)
                // Uses the same guard as update, so each param is checked against its own row's
                // stored timestamp and hash.
                val rowAffected = super.update(
                    table = tableName,
                    contentValues = contentValues,
                    whereClause = "user_updated_at < ? AND NOT user_hash = ? AND user_id = ?",
                    whereArgs = arrayOf(
                        param.updatedAt.toString(),
                        param.user._dbHash.toString(),
                        param.user.userId,
                    )
                )

                // Only users whose row actually changed are reported. For three params where one
                // cached row is newer and one has an unchanged hash, the result holds just the
                // third user.
                if (rowAffected > 0L) {
                    updated += param.user
                }
            }
        }

        return updated
    }

    override fun get(userId: String): User? {
        Logger.devt(
            PredefinedTag.DB, ">> SqlcipherUserDaoImpl::get()"
        )
        // Only the columns in DbSet.USER_COLUMNS_SERIALIZE are fetched; cursorToEntity needs
        // serialized_data among them, or getColumnIndexOrThrow throws.
        val cursor: Cursor? = query(
            table = tableName,
            columns = DbSet.USER_COLUMNS_SERIALIZE,
            selection = "user_id = ?",
            selectionArgs = arrayOf(userId),
            orderBy = null
        )
        cursor?.use {
            // Before any move, isAfterLast is true for an empty cursor, which yields null for an
            // unknown user_id. With several matching rows, only the first becomes a user.
            return if (it.isAfterLast) null else {
                it.moveToFirst()
                cursorToEntity(it)
            }
        }
        // Reached only when query returned a null cursor.
        return null
    }

    override fun clear() {
        Logger.devt(
            PredefinedTag.DB, ">> SqlcipherUserDaoImpl::clear()"
        )
        // A null where clause and null arguments apply no row filter, so every cached user is
        // removed.
        delete(
            tableName, null, null
        )
    }

    /**
     * Read path used by get. It reads serialized_data and throws IllegalArgumentException if that
     * column is missing from the cursor.
     */
    override fun cursorToEntity(cursor: Cursor): User? {
        val serializedData = cursor.getBlob(
            cursor.getColumnIndexOrThrow("serialized_data")
        )
        // As in toContentValues, the fixed class literal subject selects the user branch.
        return when (User::class) {
            GroupChannel::class,
            FeedChannel::class,
            BaseChannel::class -> {
                val baseChannel = BaseChannel.createInstanceFromSerializedData(
                    serializedData
                ) ?: return null
                val oldest = cursor.getLong(
                    cursor.getColumnIndexOrThrow("synced_range_oldest")
                )
                val latest = cursor.getLong(
                    cursor.getColumnIndexOrThrow("synced_range_latest")
                )
                if (oldest > 0L && latest > 0L) {
                    val isPrevDone = cursor.getInt(
                        cursor.getColumnIndexOrThrow("synced_range_prev_done")
                    ) == 1
                    baseChannel.eitherGroupOrFeed { it.messageChunk = MessageChunk(oldest, latest, isPrevDone) }
                } else {
                    baseChannel.eitherGroupOrFeed { it.messageChunk = null }
                }

                val rowId = try {
                    cursor.getLong(cursor.getColumnIndexOrThrow("rowid"))
                } catch (e: IllegalStateException) {
                    Logger.dev("Failed to get rowId from cursor: ${Log.getStackTraceString(e)}")
                    null
                }
                rowId?.let { baseChannel._dbRowId = rowId }

                baseChannel as? User
            }

            UserMessage::class,
            FileMessage::class,
            AdminMessage::class,
            BaseMessage::class -> {
                val messageIndex = cursor.getColumnIndex("message").takeIf { it >= 0 }

                val message = messageIndex?.let {
                    Logger.dev("message column value: ${cursor.getString(it)}, isNull: ${cursor.isNull(it)}")
                    if(!cursor.isNull(it)) {
                        cursor.getString(it)
                    } else {
                        null
                    }
                }

                val customTypeIndex =
                    cursor.getColumnIndex("custom_type").takeIf { it >= 0 && !cursor.isNull(it) }
                val customType = customTypeIndex?.let { cursor.getString(it) }

                BaseMessage.buildFromLocalCachedData(serializedData, message, customType) as? User
            }

            User::class,
            Sender::class,
            Member::class,
            RestrictedUser::class -> {
                // The user is rebuilt solely from the blob; the separate nickname, profile and
                // timestamp columns are not consulted, so a row is only as current as its
                // serialized_data.
                User.buildFromSerializedData(serializedData)
            }

            else -> null
        }
    }
}
