/*
 * Stores chat messages in an encrypted SQLCipher table and reads them back as BaseMessage objects.
 * Most batch writes and read-modify-write flows run inside writer.cipherTransaction and return the
 * value of its block. List reads use the reader connection. For each read, createQueryBuilder and
 * applyTo append WHERE fragments and add their arguments in the same order. loadMessages then runs
 * the query, and cursorToEntity rebuilds each row from its serialized blob plus the message and
 * custom_type columns. toContentValues is the write-side counterpart and fills the columns those
 * filters test, such as sending_status, message_type, parent_message_id and
 * auto_resend_registered.
 */
package com.sendbird.android.internal.message

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.util.Log
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.MessageTypeFilter
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.internal.caching.SqlcipherQuerySpec
import com.sendbird.android.internal.caching.TIME_TO_KEEP_AUTO_RESEND
import com.sendbird.android.internal.caching.cipherTransaction
import com.sendbird.android.internal.caching.db.MessageDao
import com.sendbird.android.internal.caching.db.SqlcipherContentProvider
import com.sendbird.android.internal.caching.updateSenderFromUserTable
import com.sendbird.android.internal.constant.DbSet
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.message.AdminMessage
import com.sendbird.android.message.BaseFileMessage
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MultipleFilesMessage
import com.sendbird.android.message.NotificationMessageStatus
import com.sendbird.android.message.ReplyType
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.poll.Poll
import com.sendbird.android.poll.PollUpdateEvent
import com.sendbird.android.poll.PollVoteEvent
import com.sendbird.android.user.Member
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.Sender
import com.sendbird.android.user.User
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder

/**
 * Message DAO over one table. Both connections go to the base provider. This class uses writer for
 * its transactions and VACUUM, and reader for the query-builder reads in loadMessages and
 * deleteAll.
 */
internal class SqlcipherMessageDaoImpl(
    writer: SQLiteDatabase,
    reader: SQLiteDatabase
) : SqlcipherContentProvider<BaseMessage>(writer, reader), MessageDao {

    /**
     * Table used by every query here. get, createQueryBuilder and deleteAllByIds spell the same
     * name as a literal, so a rename must change those too.
     */
    override val tableName: String get() = "sendbird_message_table"

    /**
     * Counts every row across all channels and statuses, with no selection.
     */
    override fun count(): Int {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::count()")
        return count(tableName, null, null)
    }

    /**
     * Counts the rows of one channel. A null status counts every status; otherwise only rows whose
     * sending_status column holds sendingStatus.value are counted.
     */
    override fun countIn(channelUrl: String, sendingStatus: SendingStatus?): Int {
        Logger.devt(
            PredefinedTag.DB,
            ">> SqlcipherMessageDaoImpl::count(). channelUrl: $channelUrl, sendingStatus: $sendingStatus"
        )
        val whereClause: String
        val whereArgs: Array<String>
        if (sendingStatus == null) {
            whereClause = "channel_url = ?"
            whereArgs = arrayOf(channelUrl)
        } else {
            whereClause = "channel_url = ? AND sending_status = ?"
            whereArgs = arrayOf(channelUrl, sendingStatus.value)
        }
        val count = count(tableName, whereClause, whereArgs)
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::count(). count: $count")
        return count
    }

    /**
     * Counts cached rows whose created_at lies inside the channel's message chunk, both ends
     * inclusive, whatever their sending status. For a chunk with oldestTs 100 and latestTs 500,
     * rows at 100, 300 and 500 are counted and a row at 501 is not. A null chunk yields 0 without
     * touching the database.
     */
    override fun getCountInChunk(channel: BaseChannel): Int {
        val chunk = channel.eitherGroupOrFeed { it.messageChunk }
        Logger.devt(
            PredefinedTag.DB,
            ">> SqlcipherMessageDaoImpl::getChunkMessageCount(${channel.url}). chunk=$chunk"
        )
        if (chunk == null) return 0

        val cursor = query(
            tableName,
            null,
            "channel_url = ? AND " +
                    "created_at >= ? AND " +
                    "created_at <= ?",
            arrayOf(channel.url, chunk.oldestTs.toString(), chunk.latestTs.toString()),
            null,
            null
        )
        // The count is the size of the returned cursor rather than a COUNT query; a null cursor
        // also gives 0.
        return cursor?.use {
            val count = it.count
            Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::getChunkMessageCount(). count: $count")
            return@use count
        } ?: 0
    }

    /**
     * Deletes every row of the table, for all channels.
     */
    override fun clear() {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::clear()")
        delete(tableName, null, null)
    }

    /**
     * Deletes one channel's rows and returns the deleted row count paired with the summed byte
     * size of their serialized_data blobs. The size is measured only when a status is given: the
     * matching rows are read before the delete removes them. With a null status the second value
     * is always 0. This overload opens no transaction of its own; the list overload wraps its
     * calls in one.
     */
    internal fun deleteAll(channelUrl: String, sendingStatus: SendingStatus?): Pair<Int, Long> {
        Logger.devt(
            PredefinedTag.DB,
            ">> SqlcipherMessageDaoImpl::deleteAll(), channelUrl=$channelUrl, sendingStatus: $sendingStatus"
        )
        var totalSize = 0L
        val whereClause: String
        val whereArgs: Array<String>
        if (sendingStatus != null) {
            whereClause = "channel_url = ? AND sending_status = ?"
            whereArgs = arrayOf(channelUrl, sendingStatus.value)
            // Reads the same rows the delete below removes, since createQueryBuilder filters on
            // the same status and channel.
            val spec = createQueryBuilder(channelUrl, sendingStatus)
            val messages = spec.builder.query(
                reader,
                DbSet.MESSAGE_COLUMNS_SERIALIZE,
                null,
                spec.selectionArgs.toTypedArray(),
                null,
                null,
                null
            )
            // A fresh cursor sits before the first row, and isAfterLast is true there only when
            // the cursor is empty. So moveToFirst runs when there is data, and the loop is skipped
            // otherwise.
            messages?.use {
                it.takeIf { c -> !c.isAfterLast }
                    ?.apply { moveToFirst() }

                while (!it.isAfterLast) {
                    // Adds each blob's length in bytes; rows of 120, 80 and 200 bytes give a total
                    // of 400.
                    totalSize += it.getBlob(
                        it.getColumnIndexOrThrow("serialized_data")
                    ).size.toLong()
                    it.moveToNext()
                }
            }
        } else {
            whereClause = "channel_url = ?"
            whereArgs = arrayOf(channelUrl)
        }
        val deletedRow = delete(tableName, whereClause, whereArgs)
        return deletedRow to totalSize
    }

    /**
     * Runs the single-channel deleteAll for each URL inside one writer.cipherTransaction and sums
     * both halves of its results, so the returned pair covers all listed channels. An empty list
     * returns 0 to 0.
     */
    override fun deleteAll(channelUrls: List<String>, sendingStatus: SendingStatus?): Pair<Int, Long> {
        Logger.devt(
            PredefinedTag.DB,
            ">> SqlcipherMessageDaoImpl::deleteAll(), channelUrl size=${channelUrls.size}, sendingStatus=$sendingStatus"
        )
        var deletedRows = 0
        var totalSize = 0L
        return writer.cipherTransaction {
            for (channelUrl in channelUrls) {
                val (rows, size) = deleteAll(channelUrl, sendingStatus)
                deletedRows += rows
                totalSize += size
            }
            deletedRows to totalSize
        }
    }

    override fun vacuum() {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::vacuum()")
        writer.execSQL("VACUUM")
    }

    /**
     * Deletes one row per ID in the given channel, each with its own statement, inside a single
     * writer transaction, and returns the total. An empty list returns 0 before any transaction
     * opens. An ID with no matching row adds 0.
     */
    override fun deleteAllByIds(channelUrl: String, messageIds: List<Long>): Int {
        Logger.devt(
            PredefinedTag.DB,
            ">> SqlcipherMessageDaoImpl::deleteAllByIds(), url: $channelUrl, size=${messageIds.size}"
        )
        if (messageIds.isEmpty()) return 0

        var deletedRows = 0
        return writer.cipherTransaction {
            for (messageId in messageIds) {
                deletedRows += super.delete(
                    "sendbird_message_table",
                    "channel_url = ? AND message_id = ?",
                    arrayOf(channelUrl, messageId.toString())
                )
            }
            deletedRows
        }
    }

    /**
     * Deletes, per channel, every row created at or before that channel's offset, all in one
     * statement. The pairs become OR'ed groups. For [(a, 100), (b, 250)] the clause is
     * (channel_url = ? AND created_at <= ?) OR (channel_url = ? AND created_at <= ?), with
     * arguments a, 100, b, 250. An empty list returns 0 before any SQL runs.
     */
    override fun deleteAllBefore(channelUrlsToOffset: List<Pair<String, Long>>): Int {
        Logger.devt(PredefinedTag.DB, "deleteAllBefore in channelUrlsToOffset: $channelUrlsToOffset")
        if (channelUrlsToOffset.isEmpty()) return 0
        val sb = StringBuilder()
        val whereArgs = ArrayList<String>()
        for ((i, pair) in channelUrlsToOffset.withIndex()) {
            with(sb) {
                if (i > 0) append(" OR ")
                append('(')
                append("channel_url = ? AND ")
                append("created_at <= ?")
                append(')')
            }
            // Arguments are added in placeholder order, URL then timestamp, so each group binds
            // its own pair.
            whereArgs.add(pair.first)
            whereArgs.add(pair.second.toString())
        }
        // A single delete statement runs inside the writer transaction, and its affected row count
        // is the result.
        return writer.cipherTransaction {
            val affectedRows = delete(
                tableName,
                sb.toString(),
                whereArgs.toTypedArray()
            )
            Logger.devt(PredefinedTag.DB, "deleteAllBefore(). affectedRows: $affectedRows")
            affectedRows
        }
    }

    /**
     * Writes a message in three steps. It first removes any row in the channel with the same
     * requestId whose status is not SUCCEEDED, then inserts. If insertOrThrow throws SQLException,
     * it falls back to update, which only replaces the row with the same message_id when the
     * stored copy is not newer. The returned Long is the insert's result on success, but the
     * updated row count on the fallback path, where 0 means a stale copy was skipped.
     */
    override fun upsert(channelUrl: String, message: BaseMessage): Long {
        Logger.devt(
            PredefinedTag.DB,
            ">> SqlcipherMessageDaoImpl::upsert() messageId:[${message.messageId}], requestId: [${message.requestId}]"
        )
        // Values are built once, before the transaction, from the message as passed in.
        val values = toContentValues(message)
        return writer.cipherTransaction {
            // The result of this delete is ignored; it only clears an unsent copy out of the way
            // of the insert.
            deleteLocalMessage(channelUrl, message)
            try {
                super.insertOrThrow(tableName, values)
            } catch (e: SQLException) {
                update(channelUrl, message)
            }
        }
    }

    /**
     * Runs deleteLocalMessage for each message in one transaction. It returns, in input order,
     * whether each call removed at least one row.
     */
    override fun deleteLocalMessages(channelUrl: String, messages: List<BaseMessage>): List<Boolean> {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::deleteLocalMessages()")
        return writer.cipherTransaction {
            messages.map { deleteLocalMessage(channelUrl, it) }
        }
    }

    /**
     * Removes the channel's row with this requestId unless that row is already SUCCEEDED, so
     * confirmed copies survive while rows in any other status go. Returns true when one or more
     * rows were deleted.
     */
    internal fun deleteLocalMessage(channelUrl: String, message: BaseMessage): Boolean {
        val deletedRows = delete(
            tableName,
            "channel_url = ? AND " +
                    "request_id = ? AND " +
                    "NOT sending_status = ?",
            arrayOf(channelUrl, message.requestId, SendingStatus.SUCCEEDED.value)
        )
        return deletedRows >= 1
    }

    /**
     * Returns the requestIds of only those messages whose FAILED row was actually deleted.
     * Messages that are not FAILED in memory, or that have no matching stored row, are dropped
     * from the result.
     */
    override fun deleteFailedMessages(channel: BaseChannel, messages: List<BaseMessage>): List<String> {
        Logger.devt(
            PredefinedTag.DB,
            "deleteFailedMessages in channel: ${channel.url}, messages: ${messages.size}"
        )
        return writer.cipherTransaction {
            messages.filter { deleteFailedMessage(channel, it) }.map { it.requestId }
        }
    }

    /**
     * Needs both the in-memory status and the stored status to be FAILED. A message object that is
     * not FAILED returns false without a query, and a stored row in another status is left alone.
     */
    internal fun deleteFailedMessage(channel: BaseChannel, message: BaseMessage): Boolean {
        Logger.devt(
            PredefinedTag.DB,
            "deleteFailedMessage in channel: ${channel.url}, messageId: ${message.messageId}, requestId: ${message.requestId}"
        )
        if (message.sendingStatus != SendingStatus.FAILED) return false
        val deletedRows = delete(
            tableName,
            "channel_url = ? AND " +
                    "request_id = ? AND " +
                    "sending_status = ?",
            arrayOf(channel.url, message.requestId, SendingStatus.FAILED.value)
        )
        return deletedRows >= 1
    }

    /**
     * Deletes every FAILED row of the channel in one statement. Returns true when at least one row
     * went, false when the channel had none.
     */
    override fun deleteAllFailedMessages(channel: BaseChannel): Boolean {
        Logger.devt(PredefinedTag.DB, "deleteAllFailedMessages in channel: ${channel.url}")
        val deletedRows = delete(
            tableName,
            "channel_url = ? AND sending_status = ?",
            arrayOf(channel.url, SendingStatus.FAILED.value)
        )
        return deletedRows >= 1
    }

    /**
     * Overwrites the row with this message_id in the channel only when its stored updated_at is
     * less than or equal to the message's updatedAt, so an older copy never replaces a newer one.
     * With a stored updated_at of 200, a message at 150 changes 0 rows, while one at 200 or 250
     * replaces the row. Rows are matched by message_id, not requestId.
     */
    override fun update(channelUrl: String, message: BaseMessage): Long {
        return super.update(
            tableName,
            toContentValues(message),
            "channel_url = ? AND " +
                    "updated_at <= ? AND " +
                    "message_id = ?",
            arrayOf(channelUrl, message.updatedAt.toString(), message.messageId.toString())
        ).toLong()
    }

    /**
     * Upserts each message inside one outer writer.cipherTransaction; each upsert also calls
     * cipherTransaction itself. An empty list returns false with no database work. Otherwise the
     * result is true once every upsert has run.
     */
    override fun upsertAll(channelUrl: String, messages: List<BaseMessage>): Boolean {
        if (messages.isEmpty()) return false
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::upsertAll() count: ${messages.size}")
        return writer.cipherTransaction {
            for (message in messages) {
                upsert(channelUrl, message)
            }
            true
        }
    }

    /**
     * Sets the given notification status on every SUCCEEDED message of the channel created
     * strictly before ts whose stored status differs, and writes each one back through update.
     * Rows already at that status are not loaded, so they are not rewritten. Returns true whenever
     * no exception is raised.
     */
    override fun updateAllNotificationStatusBefore(
        channelUrl: String,
        ts: Long,
        messageStatus: NotificationMessageStatus
    ): Boolean {
        Logger.devt(
            PredefinedTag.DB,
            "updateAllNotificationStatusBefore in channel: $channelUrl, ts: $ts, messageStatus: $messageStatus"
        )
        return writer.cipherTransaction {
            val messages = loadNotMatchedStatusMessagesBeforeTs(channelUrl, ts, messageStatus)
            for (message in messages) {
                message.notificationMessageStatus = messageStatus
                update(channelUrl, message)
            }
            true
        }
    }

    /**
     * For each poll, loads the cached message it points to, calls applyPoll on it and writes it
     * back through upsert. Polls whose message is not in the table are skipped by continue.
     */
    override fun updatePollToMessages(channelUrl: String, polls: List<Poll>) {
        writer.cipherTransaction {
            for (poll in polls) {
                val message = get(channelUrl, poll.messageId) ?: continue
                message.applyPoll(poll)
                upsert(channelUrl, message)
            }
        }
    }

    /**
     * Applies the update event to the cached message's poll and stores the message again. A
     * missing message ends the block early. A message without a poll is still upserted, with the
     * event not applied.
     */
    override fun updatePollUpdateEventToMessage(channelUrl: String, pollUpdateEvent: PollUpdateEvent) {
        writer.cipherTransaction {
            val message = get(channelUrl, pollUpdateEvent.messageId) ?: return@cipherTransaction
            message.poll?.applyPollUpdateEvent(pollUpdateEvent)
            upsert(channelUrl, message)
        }
    }

    /**
     * Same flow as the poll update event, applied to a vote event.
     */
    override fun updatePollVoteEventToMessage(channelUrl: String, pollVoteEvent: PollVoteEvent) {
        writer.cipherTransaction {
            val message = get(channelUrl, pollVoteEvent.messageId) ?: return@cipherTransaction
            message.poll?.applyPollVoteEvent(pollVoteEvent)
            upsert(channelUrl, message)
        }
    }

    /**
     * Looks up one message by channel URL and message ID. When asked, it LEFT OUTER JOINs the user
     * table on sender_user_id = user_id, which keeps the message row even when no user row
     * matches. It returns the first row decoded by cursorToEntity, or null when no row matches or
     * the cursor is null.
     */
    override fun get(channelUrl: String, messageId: Long, shouldJoinUserTable: Boolean): BaseMessage? {
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::getMessage()")
        val selectionArgs = arrayOf(channelUrl, messageId.toString())
        // Builds the FROM expression, not a WHERE clause. The join uses the same column pair as
        // createQueryBuilder.
        val selection = buildString {
            if (shouldJoinUserTable) {
                append("sendbird_message_table")
                append(" LEFT OUTER JOIN ")
                append("sendbird_user_table")
                append(" ON ")
                append("sendbird_message_table")
                append(".")
                append("sender_user_id")
                append(" = ")
                append("sendbird_user_table")
                append(".")
                append("user_id")
            } else {
                append(tableName)
            }
        }
        // The column list is chosen to match the FROM expression built above, and the same flag
        // tells cursorToEntity whether to refresh the sender.
        val cursor = query(
            selection,
            if (shouldJoinUserTable) DbSet.MESSAGE_JOIN_USER_COLUMNS_SERIALIZE else DbSet.MESSAGE_COLUMNS_SERIALIZE,
            "channel_url = ? AND message_id = ?",
            selectionArgs,
            null
        )
        return cursor?.use {
            // On an empty cursor isAfterLast is true, so takeIf yields null and the method returns
            // null; otherwise the first row is decoded.
            it.takeIf { c -> !c.isAfterLast }
                ?.apply { moveToFirst() }
                ?.let { c -> cursorToEntity(c, shouldJoinUserTable) }
        }
    }

    /**
     * Loads the channel's PENDING rows, oldest first.
     */
    override fun loadPendingMessages(channel: BaseChannel): List<BaseMessage> {
        Logger.devt(PredefinedTag.DB, "loadPendingMessages in channel: ${channel.url}")
        val spec = createQueryBuilder(channel.url, SendingStatus.PENDING)
        val query = spec.builder
        return loadMessages(query, order = "created_at ASC", selectionArgs = spec.selectionArgs.toTypedArray())
    }

    /**
     * Loads PENDING rows from every channel, oldest first, because a null channel URL leaves out
     * the channel condition.
     */
    override fun loadAllPendingMessages(): List<BaseMessage> {
        Logger.devt(PredefinedTag.DB, "loadAllPendingMessages")
        val spec = createQueryBuilder(null, SendingStatus.PENDING)
        val query = spec.builder
        return loadMessages(query, order = "created_at ASC", selectionArgs = spec.selectionArgs.toTypedArray())
    }

    /**
     * Sorts every pending message into three cases and returns what is still pending afterwards.
     * Each change is written by upserting a modified clone, and the final list is read again from
     * the table rather than filtered in memory.
     */
    override fun deleteInvalidAndLoadAllPendingMessages(autoResendEnabled: Boolean): List<BaseMessage> {
        Logger.devt(
            PredefinedTag.DB,
            "deleteInvalidAndLoadAllPendingMessages. autoResendEnabled=$autoResendEnabled"
        )
        return writer.cipherTransaction {
            val pendingMessages = loadAllPendingMessages()
            // Cut-off instant: pending messages created before it count as expired for auto
            // resend.
            val invalidTs = System.currentTimeMillis() - TIME_TO_KEEP_AUTO_RESEND
            for (message in pendingMessages) {
                when {
                    !message.isAutoResendRegistered -> {
                        // If auto resend is not registered, mark as FAILED message.
                        BaseMessage.clone(message)?.let {
                            // Runs only when clone returns a copy; if it returns null, the row
                            // stays PENDING and shows up in the returned list.
                            it.sendingStatus = SendingStatus.FAILED
                            it.errorCode = 800180
                            // upsert stores the FAILED clone in place of the pending row, because
                            // deleteLocalMessage first removes the non-SUCCEEDED row with the same
                            // requestId.
                            upsert(message.channelUrl, it)
                        }
                    }

                    autoResendEnabled
                            && message.createdAt >= invalidTs -> {
                        // Still eligible for auto resend; keep as pending.
                    }

                    else -> {
                        // Mark expired pending msgs (or all of them when auto resend is disabled) as FAILED
                        BaseMessage.clone(message)?.let {
                            // The cleared registration flag is stored as well, so
                            // loadAutoResendRegisteredMessages will not return this message.
                            // Unlike the first branch, no error code is set here.
                            it.sendingStatus = SendingStatus.FAILED
                            it.isAutoResendRegistered = false
                            upsert(message.channelUrl, it)
                        }
                    }
                }
            }
            // Re-reading returns only the rows still PENDING after the writes above, so messages
            // just turned FAILED are excluded.
            return@cipherTransaction loadAllPendingMessages()
        }
    }

    /**
     * Narrows the PENDING query to rows stored with auto_resend_registered = 1, across all
     * channels, oldest first. The added condition has no placeholder, so no argument is added.
     */
    override fun loadAutoResendRegisteredMessages(): List<BaseMessage> {
        Logger.devt(PredefinedTag.DB, "loadAutoResendRegisteredMessages")
        val spec = createQueryBuilder(null, SendingStatus.PENDING).apply {
            builder.appendWhere(" AND ")
            builder.appendWhere("auto_resend_registered = 1")
        }

        return loadMessages(
            query = spec.builder,
            order = "created_at ASC",
            selectionArgs = spec.selectionArgs.toTypedArray()
        )
    }

    /**
     * FAILED rows of one channel, oldest first.
     */
    override fun loadFailedMessages(channel: BaseChannel): List<BaseMessage> {
        Logger.devt(PredefinedTag.DB, "loadFailedMessages for channel: ${channel.url}")
        val spec = createQueryBuilder(channel.url, SendingStatus.FAILED)
        return loadMessages(spec.builder, order = "created_at ASC", selectionArgs = spec.selectionArgs.toTypedArray())
    }

    /**
     * FAILED rows of every channel, oldest first.
     */
    override fun loadAllFailedMessages(): List<BaseMessage> {
        Logger.devt(PredefinedTag.DB, "loadAllFailedMessages")
        val spec = createQueryBuilder(null, SendingStatus.FAILED)
        return loadMessages(spec.builder, order = "created_at ASC", selectionArgs = spec.selectionArgs.toTypedArray())
    }

    /**
     * Builds a page of SUCCEEDED messages around ts from up to three queries that share the
     * params' filters. It takes up to nextResultSize rows created after ts, every row created
     * exactly at ts, and up to previousResultSize rows created before ts. The parts are placed so
     * the list runs oldest to newest. For ts 1000, both sizes 2 and rows at 800, 900, 1000, 1100,
     * 1200 and 1300, the result is 800, 900, 1000, 1100, 1200.
     */
    override fun loadMessages(
        ts: Long,
        channel: BaseChannel,
        params: MessageListParams,
        shouldJoinUserTable: Boolean
    ): List<BaseMessage> {
        Logger.devt(
            PredefinedTag.DB,
            ">> SqlcipherMessageDaoImpl::loadMessages(), ts=$ts, channel: ${channel.url}, params: $params"
        )
        val result = ArrayList<BaseMessage>()

        // Load "next messages" (succeed)
        val nextSize = params.nextResultSize
        if (nextSize > 0) {
            // Each part gets a new spec from createQueryBuilder, because appendWhere and
            // selectionArgs change the spec in place and the parts need different created_at
            // conditions.
            val nextSpec = channel.createQueryBuilderForSucceeded(params, shouldJoinUserTable)
            nextSpec.builder.run {
                appendWhere(" AND ")
                appendWhere("created_at > ?")
            }
            // The ts argument is added right after its placeholder, keeping argument order aligned
            // with the clause.
            nextSpec.selectionArgs.add(ts.toString())
            val messagesN = loadMessages(
                query = nextSpec.builder,
                order = "created_at ASC",
                limit = nextSize,
                shouldJoinUserTable = shouldJoinUserTable,
                selectionArgs = nextSpec.selectionArgs.toTypedArray()
            )

            Logger.devt(
                PredefinedTag.DB,
                ">> SqlcipherMessageDaoImpl::loadMessages(). nextResultSize: $nextSize, listSize: ${messagesN.size}"
            )
            result.addAll(messagesN)
        }

        // Load "equals" (succeed)
        if (((params.previousResultSize > 0
                    && params.nextResultSize > 0)
                    || params.inclusive)
        ) {
            // Rows at exactly ts are loaded when both directions are requested or when inclusive
            // is set. With previousResultSize 3, nextResultSize 0 and inclusive false, they are
            // left out. This part has no limit, so every row at ts is included.
            val equalsSpec = channel.createQueryBuilderForSucceeded(params, shouldJoinUserTable)
            equalsSpec.builder.run {
                appendWhere(" AND ")
                appendWhere("created_at = ?")
            }

            equalsSpec.selectionArgs.add(ts.toString())
            val messagesE = loadMessages(
                query = equalsSpec.builder,
                order = "created_at ASC",
                shouldJoinUserTable = shouldJoinUserTable,
                selectionArgs = equalsSpec.selectionArgs.toTypedArray()
            )
            Logger.devt(
                PredefinedTag.DB,
                ">> SqlcipherMessageDaoImpl::loadMessages(). equals listSize: ${messagesE.size}"
            )
            // Put at the front, ahead of the later-dated next part.
            result.addAll(0, messagesE)
        }

        // Load "previous messages" (succeed)
        val prevSize = params.previousResultSize
        if (prevSize > 0) {
            val prevSpec = channel.createQueryBuilderForSucceeded(params, shouldJoinUserTable)
            prevSpec.builder.run {
                appendWhere(" AND ")
                appendWhere("created_at < ?")
            }

            prevSpec.selectionArgs.add(ts.toString())
            // When the channel has a positive messageOffsetTimestamp, previous rows must also be
            // created strictly after it, so rows at or before the offset are never returned. A
            // value of 0 or null adds no lower bound.
            val lastCreatedAt =
                (channel.eitherGroupOrFeed { it.messageOffsetTimestamp }) ?: 0L
            if (lastCreatedAt > 0L) {
                prevSpec.builder.run {
                    appendWhere(" AND ")
                    appendWhere("created_at > ?")
                }
                prevSpec.selectionArgs.add(lastCreatedAt.toString())
            }

            // Ordered newest first so that the limit keeps the rows closest to ts, then reversed
            // into oldest-first order. With rows at 700, 800 and 900 and a limit of 2, DESC gives
            // 900, 800, and reversing gives 800, 900.
            val messages = loadMessages(
                query = prevSpec.builder,
                order = "created_at DESC",
                limit = prevSize,
                shouldJoinUserTable = shouldJoinUserTable,
                selectionArgs = prevSpec.selectionArgs.toTypedArray()
            ).reversed()

            Logger.devt(
                PredefinedTag.DB,
                ">> SqlcipherMessageDaoImpl::loadMessages(). prevResultSize: $prevSize, listSize: ${messages.size}"
            )
            // Prepended ahead of both the equals part and the next part.
            result.addAll(0, messages)
        }
        Logger.devt(PredefinedTag.DB, ">> SqlcipherMessageDaoImpl::loadMessages(). total size: ${result.size}")
        // With reverse set, the list runs newest to oldest.
        return if (params.reverse) result.reversed() else result
    }

    /**
     * Finds SUCCEEDED rows of the channel created strictly before ts whose
     * notification_message_status differs from the target, with no order and no limit.
     */
    private fun loadNotMatchedStatusMessagesBeforeTs(
        channelUrl: String,
        ts: Long,
        messageStatus: NotificationMessageStatus
    ): List<BaseMessage> {
        val spec = createQueryBuilder(channelUrl, SendingStatus.SUCCEEDED)
        spec.builder.run {
            appendWhere(" AND ")
            appendWhere("created_at < ?")
        }
        spec.selectionArgs.add(ts.toString())

        spec.builder.run {
            appendWhere(" AND ")
            appendWhere("notification_message_status != ?")
        }
        spec.selectionArgs.add(messageStatus.value)

        return loadMessages(
            query = spec.builder,
            selectionArgs = spec.selectionArgs.toTypedArray()
        )
    }

    /**
     * Runs a prepared builder on the reader connection and decodes every row. The builder already
     * holds all WHERE conditions, so the selection argument is null and only selectionArgs are
     * bound. Those arguments must line up with the ? placeholders in the order they were appended.
     * A negative limit, the default -1, sends no LIMIT. A null order leaves the row order to
     * SQLite.
     */
    private fun loadMessages(
        query: SQLiteQueryBuilder,
        order: String? = null,
        limit: Int = -1,
        shouldJoinUserTable: Boolean = false,
        selectionArgs: Array<String>? = null
    ): List<BaseMessage> {
        Logger.devt(PredefinedTag.DB, "loadMessage(), query builder: $query, order: $order, limit: $limit")

        val result = ArrayList<BaseMessage>()
        val messages = query.query(
            reader,
            if (shouldJoinUserTable) {
                DbSet.MESSAGE_JOIN_USER_COLUMNS_SERIALIZE
            } else {
                DbSet.MESSAGE_COLUMNS_SERIALIZE
            },
            null,
            selectionArgs,
            null,
            null,
            order,
            if (limit >= 0) limit.toString() else null
        )
        messages?.use {
            it.takeIf { c -> !c.isAfterLast  }
                ?.apply { moveToFirst() }

            // Rows that cursorToEntity cannot decode are skipped rather than ending the load, so
            // the list can be shorter than the cursor.
            while (!it.isAfterLast) {
                cursorToEntity(it, shouldJoinUserTable)?.let { message ->
                    result.add(message)
                }
                it.moveToNext()
            }
        }
        Logger.devt(PredefinedTag.DB, "++ total fetched message size=${result.size}")
        return result
    }

    /**
     * Starts every list query in this class. It sets the FROM expression, optionally joined to the
     * user table, and begins the WHERE clause with sending_status, then channel_url when a URL is
     * given. Every later appendWhere that adds a ? must be followed by a matching
     * selectionArgs.add in the same order. With URL u and PENDING, the clause is sending_status =
     * ? AND channel_url = ?, with arguments PENDING's value and then u.
     */
    private fun createQueryBuilder(
        channelUrl: String?,
        sendingStatus: SendingStatus,
        shouldJoinUserTable: Boolean = false
    ): SqlcipherQuerySpec {
        val builder = SQLiteQueryBuilder().apply {
            val selection = buildString {
                if (shouldJoinUserTable) {
                    append("sendbird_message_table")
                    append(" LEFT OUTER JOIN ")
                    append("sendbird_user_table")
                    append(" ON ")
                    append("sendbird_message_table")
                    append(".")
                    append("sender_user_id")
                    append(" = ")
                    append("sendbird_user_table")
                    append(".")
                    append("user_id")
                } else {
                    append(tableName)
                }
            }
            tables = selection
        }
        val spec = SqlcipherQuerySpec(builder)

        // Placed first so that every later fragment can start with " AND ".
        builder.appendWhere("sending_status = ?")
        spec.selectionArgs.add(sendingStatus.value)

        channelUrl?.let { url ->
            builder.appendWhere(" AND ")
            builder.appendWhere("channel_url = ?")
            spec.selectionArgs.add(url)
        }

        return spec
    }

    /**
     * Combines the SUCCEEDED base query for this channel with the filters from params; the caller
     * then adds its own created_at condition.
     */
    private fun BaseChannel.createQueryBuilderForSucceeded(
        params: MessageListParams,
        shouldJoinUserTable: Boolean
    ): SqlcipherQuerySpec {
        val spec = createQueryBuilder(this.url, SendingStatus.SUCCEEDED, shouldJoinUserTable)
        return params.applyTo(spec)
    }

    // Narrows the query by the params' message type, senders, custom types and reply type.
    private fun MessageListParams.applyTo(spec: SqlcipherQuerySpec): SqlcipherQuerySpec {
        val builder = spec.builder
        val typeFilter = messageTypeFilter
        // ALL adds no condition. Any other filter is matched against the message_type column that
        // toContentValues writes.
        if (typeFilter != MessageTypeFilter.ALL) {
            builder.appendWhere(" AND ")
            builder.appendWhere("message_type = ?")
            spec.selectionArgs.add(typeFilter.value)
        }
        // A null sender list adds no sender condition at all.
        senderUserIds?.let { userIds ->
            builder.appendWhere(" AND ")
            spec.appendWhereIn("sender_user_id", userIds)
        }
        val customTypes = refinedCustomTypes
        // No custom type condition is added when the list is empty or contains "*"; for ["a", "*"]
        // nothing is filtered.
        if (customTypes.isNotEmpty() && !customTypes.contains("*")) {
            builder.appendWhere(" AND ")
            spec.appendWhereIn("custom_type", customTypes)
        }
        // NONE keeps only rows with parent_message_id <= 0. ONLY_REPLY_TO_CHANNEL also keeps
        // replies stored with is_reply_to_channel = 1. Other reply types add nothing.
        when (replyType) {
            ReplyType.NONE -> {
                builder.appendWhere(" AND ")
                builder.appendWhere("parent_message_id <= 0")
            }

            ReplyType.ONLY_REPLY_TO_CHANNEL -> {
                builder.appendWhere(" AND ")
                // The parentheses keep the OR inside this group, so it cannot loosen the
                // conditions joined by AND before it.
                builder.appendWhere("(")
                builder.appendWhere("parent_message_id <= 0")
                builder.appendWhere(" OR ")
                builder.appendWhere("is_reply_to_channel = 1")
                builder.appendWhere(")")
            }

            else -> {}
        }
        return spec
    }

    /**
     * Decodes one row without the user-table join. The when subject is BaseMessage::class, so the
     * result comes from the branch that lists BaseMessage::class. That branch combines the
     * serialized blob with the message and custom_type columns, which toContentValues stores as
     * columns and names when serializing. A null value, or a column absent from the cursor, is
     * passed on as null. A result that is not a BaseMessage comes back as null.
     */
    override fun cursorToEntity(cursor: Cursor): BaseMessage? {
        val serializedData = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))
        val message: Any? = when (BaseMessage::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> BaseChannel.createInstanceFromSerializedData(serializedData)
                ?.apply {
                    val oldest = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"))
                    val latest = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest"))
                    if (oldest > 0L && latest > 0L) {
                        val prevDone = cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1
                        eitherGroupOrFeed { it.messageChunk = MessageChunk(oldest, latest, prevDone) }
                    } else {
                        eitherGroupOrFeed { it.messageChunk = null }
                    }
                    val rowId = try {
                        cursor.getLong(cursor.getColumnIndexOrThrow("rowid"))
                    } catch (e: IllegalStateException) {
                        Logger.dev("Failed to get rowId from cursor: ${Log.getStackTraceString(e)}")
                        null
                    }
                    if (rowId != null) {
                        this@apply._dbRowId = rowId
                    }
                }
            UserMessage::class, FileMessage::class, AdminMessage::class, BaseMessage::class -> {
                // getColumnIndex returns -1 when the column is not in the projection, and takeIf
                // turns that into null.
                val messageIndex = cursor.getColumnIndex("message").takeIf { it >= 0 }
                val messageValue = messageIndex?.let {
                    Logger.dev("message column value: ${cursor.getString(it)}, isNull: ${cursor.isNull(it)}")
                    if (cursor.isNull(it)) null else cursor.getString(it)
                }
                val customTypeIndex = cursor.getColumnIndex("custom_type").takeIf { it >= 0 }
                val customTypeValue = customTypeIndex?.let {
                    if (cursor.isNull(it)) null else cursor.getString(it)
                }

                BaseMessage.buildFromLocalCachedData(
                    serializedData,
                    messageValue,
                    customTypeValue
                )
            }
            User::class, Sender::class, Member::class, RestrictedUser::class -> User.buildFromSerializedData(
                serializedData
            )
            else -> null
        }
        return message as? BaseMessage
    }

    /**
     * Same decoding as the public cursorToEntity, with one addition: when the query used the
     * joined column list, the built message and the cursor are passed to
     * updateSenderFromUserTable.
     */
    private fun cursorToEntity(
        cursor: Cursor,
        shouldJoinUserTable: Boolean
    ): BaseMessage? {
        val serializedData = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_data"))
        val message: Any? = when (BaseMessage::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> BaseChannel.createInstanceFromSerializedData(serializedData)
                ?.apply {
                    val oldest = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_oldest"))
                    val latest = cursor.getLong(cursor.getColumnIndexOrThrow("synced_range_latest"))
                    if (oldest > 0L && latest > 0L) {
                        val prevDone = cursor.getInt(cursor.getColumnIndexOrThrow("synced_range_prev_done")) == 1
                        eitherGroupOrFeed { it.messageChunk = MessageChunk(oldest, latest, prevDone) }
                    } else {
                        eitherGroupOrFeed { it.messageChunk = null }
                    }
                    val rowId = try {
                        cursor.getLong(cursor.getColumnIndexOrThrow("rowid"))
                    } catch (e: IllegalStateException) {
                        Logger.dev("Failed to get rowId from cursor: ${Log.getStackTraceString(e)}")
                        null
                    }
                    if (rowId != null) {
                        this@apply._dbRowId = rowId
                    }
                }
            UserMessage::class, FileMessage::class, AdminMessage::class, BaseMessage::class -> {
                val messageIndex = cursor.getColumnIndex("message").takeIf { it >= 0 }
                val messageValue = messageIndex?.let {
                    Logger.dev("message column value: ${cursor.getString(it)}, isNull: ${cursor.isNull(it)}")
                    if (cursor.isNull(it)) null else cursor.getString(it)
                }
                val customTypeIndex = cursor.getColumnIndex("custom_type").takeIf { it >= 0 }
                val customTypeValue = customTypeIndex?.let {
                    if (cursor.isNull(it)) null else cursor.getString(it)
                }

                val message = BaseMessage.buildFromLocalCachedData(
                    serializedData,
                    messageValue,
                    customTypeValue
                )

                // Runs only for joined queries, and only when the built object is a BaseMessage.
                if (shouldJoinUserTable && message is BaseMessage) {
                    updateSenderFromUserTable(cursor, message)
                }
                message
            }
            User::class, Sender::class, Member::class, RestrictedUser::class -> User.buildFromSerializedData(serializedData)
            else -> null
        }
        return message as? BaseMessage
    }

    /**
     * Maps a message to the table's columns. As in cursorToEntity, the when subject is
     * BaseMessage::class, so the values come from the branch that lists it. Besides
     * serialized_data, that branch fills the columns the queries filter or sort on, such as
     * channel_url, request_id, created_at, updated_at, sending_status,
     * notification_message_status, message_type, parent_message_id, is_reply_to_channel and
     * auto_resend_registered.
     */
    override fun toContentValues(content: BaseMessage): ContentValues {
        val msg = content
        return ContentValues().apply {
            when (BaseMessage::class) {
                GroupChannel::class, FeedChannel::class, BaseChannel::class -> (msg as BaseChannel).run {
                    eitherGroupOrFeed { groupChannel ->
                        groupChannel.messageChunk?.let { chunk ->
                            put("synced_range_oldest", chunk.oldestTs)
                            put("synced_range_latest", chunk.latestTs)
                            put("synced_range_prev_done", chunk.prevSyncDone)
                        }
                    }
                    put("serialized_data", serialize())
                    put("channel_type", this.channelType.value)
                }
                UserMessage::class, FileMessage::class, MultipleFilesMessage::class, AdminMessage::class, BaseMessage::class -> {
                    put("channel_url", msg.channelUrl)
                    put("channel_type", msg.channelType.value)
                    put("message_id", msg.messageId)
                    put("message", msg.message)
                    put("request_id", msg.requestId)
                    put("created_at", msg.createdAt)
                    put("updated_at", msg.updatedAt)
                    put("sending_status", msg.sendingStatus.value)
                    put("notification_message_status", msg.notificationMessageStatus.value)
                    put("custom_type", msg.customType)
                    // A message without a sender is stored with an empty string rather than null.
                    put("sender_user_id", msg._sender?.userId ?: "")
                    // UserMessage maps to USER, BaseFileMessage subtypes map to FILE and
                    // AdminMessage maps to ADMIN. Any other type gets an empty string.
                    val messageType = when {
                        msg is UserMessage -> MessageTypeFilter.USER.value
                        msg is BaseFileMessage -> MessageTypeFilter.FILE.value
                        msg is AdminMessage -> MessageTypeFilter.ADMIN.value
                        else -> ""
                    }
                    put("message_type", messageType)
                    put("parent_message_id", msg.parentMessageId)
                    put("is_reply_to_channel", msg.isReplyToChannel)
                    // A missing poll, like a missing previous message ID below, is stored as 0
                    // rather than null.
                    put("poll_id", msg.poll?.id ?: 0L)
                    // message and custom_type are named here and are read back from their own
                    // columns by cursorToEntity.
                    put("serialized_data", msg.serializeToLocalCachedData(setOf("message", "custom_type")))
                    put("auto_resend_registered", msg.isAutoResendRegistered)
                    put("previous_message_id", msg.previousMessageId ?: 0L)
                }
                User::class, Sender::class, Member::class, RestrictedUser::class -> (msg as User).run {
                    put("user_id", userId)
                    put("user_nickname", nickname)
                    put("user_plain_profile_url", plainProfileImageUrl)
                    put("user_require_auth", requireAuth)
                    put("user_updated_at", 0L)
                    put("user_hash", this._dbHash)
                    put("serialized_data", serialize())
                }
            }
        }
    }
}
