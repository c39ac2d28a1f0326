/*
 * Backfills the message column of cached messages in batches: each run reads up to
 * migrationQueryCount rows whose message is NULL, newest first, rebuilds each as a BaseMessage
 * through the DAO's cursor mapping, and writes its message text back inside one transaction. A run
 * returns true only when that transaction succeeded and the batch came back short of the limit,
 * meaning no full batch was left.
 */
package com.sendbird.android.internal.caching.db.migration

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.sendbird.android.internal.caching.transaction
import com.sendbird.android.internal.caching.db.MessageDao
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.message.MessageDaoImpl
import com.sendbird.android.message.BaseMessage

internal class FillMessageColumn : ManualMigration<MessageDao> {
    override fun getPreferenceKey(): String = "KEY_MIGRATION_MESSAGE_COLUMN_FILL_COMPLETED"

    override fun runMigration(dao: MessageDao): Boolean {
        Logger.devt(PredefinedTag.DB, ">> FillMessageColumn::runMigration()")

        val queryString = """
                SELECT * FROM sendbird_message_table
                WHERE message IS NULL
                ORDER BY created_at DESC
                LIMIT ${ManualMigration.migrationQueryCount}
            """.trimIndent()

        // Any other MessageDao implementation makes the run return false without touching the
        // table.
        val dbDao = dao as? MessageDaoImpl ?: return false
        val db: SQLiteDatabase = dbDao.writer

        val cursor = dbDao.reader.rawQuery(queryString, null)
        // Starts at the limit so that a null cursor leaves the final result false.
        var cursorCount = ManualMigration.migrationQueryCount
        val neededMessageList = mutableListOf<BaseMessage>()

        cursor?.use {
            cursorCount = cursor.count
            Logger.devt(PredefinedTag.DB, "Cursor count: $cursorCount")
            // An empty cursor already reports isAfterLast, so neither this move nor the loop below
            // runs.
            if (!cursor.isAfterLast) {
                cursor.moveToFirst()
            }

            while (!cursor.isAfterLast) {
                val message = dbDao.cursorToEntity(cursor)
                if (message != null) {
                    neededMessageList.add(message)
                }
                cursor.moveToNext()
            }
        }

        Logger.devt(PredefinedTag.DB, "Found ${neededMessageList.size} messages with empty message column")
        // An empty list counts as success without opening a transaction.
        val succeeded = neededMessageList.isEmpty() || db.transaction {
            neededMessageList.forEach { message ->
                Logger.dev("setting message column to ${message.message}")
                val values = ContentValues().apply { put("message", message.message) }
                db.update(
                    "sendbird_message_table",
                    values,
                    "channel_url = ? AND message_id = ?",
                    arrayOf(message.channelUrl, message.messageId.toString())
                )
            }

            true
        }

        Logger.devt(PredefinedTag.DB, "<< FillMessageColumn succeeded: $succeeded, cursorCount: $cursorCount")
        // With a limit of 100, a batch of 40 rows returns true, while a full batch of 100 returns
        // false because more NULL rows may remain.
        return succeeded && cursorCount < ManualMigration.migrationQueryCount
    }
}
