/*
 * Creates and migrates the unencrypted local cache database. The tables are the channel, message
 * and user tables. SQLiteOpenHelper picks the callback: onCreate builds a fresh file, and
 * onUpgrade runs ordered, version-gated migrations on an older one. onConfigure runs before either
 * of them, and onOpen runs after. The DBInitHandler supplies the file name and schema version, and
 * it is notified at the start of onCreate, onUpgrade and onOpen.
 */
package com.sendbird.android.internal.caching

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.sendbird.android.auth.pref.LocalCachePrefs
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.internal.handler.DBInitHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag

/**
 * Only the application context is passed to SQLiteOpenHelper, so the helper does not keep a
 * shorter-lived context alive. If handler.dbVersion is higher than the version stored in the file,
 * onUpgrade is triggered.
 */
internal open class PlainDatabaseHelper(
    context: Context,
    val handler: DBInitHandler,
): SQLiteOpenHelper(
    context.applicationContext,
    handler.dbName,
    null,
    handler.dbVersion,
) {

    /**
     * SQLiteOpenHelper calls this only for a file with no schema version yet. The handler is
     * notified before any table exists, and every statement uses IF NOT EXISTS.
     */
    override fun onCreate(db: SQLiteDatabase) {
        Logger.it(PredefinedTag.DB, ">> SendbirdDataBaseHelper::onCreate()")
        handler.onCreate()
        db.execSQL("CREATE TABLE IF NOT EXISTS sendbird_channel_table (channel_url TEXT PRIMARY KEY, created_at INTEGER, channel_type TEXT, has_last_message INTEGER DEFAULT 0, is_frozen INTEGER DEFAULT 0, is_super INTEGER DEFAULT 0, is_broadcast INTEGER DEFAULT 0, is_exclusive INTEGER DEFAULT 0, is_public INTEGER DEFAULT 0, custom_type TEXT, member_count INTEGER, member_state TEXT, channel_name TEXT, last_message_ts INTEGER, synced_range_oldest INTEGER, synced_range_latest INTEGER, synced_range_prev_done INTEGER DEFAULT 0, serialized_data BLOB)")
        // A message row is identified by the triple of channel_url, message_id and request_id, not
        // by message_id alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS sendbird_message_table (channel_url TEXT, channel_type TEXT, message_id INTEGER, message TEXT, request_id INTEGER, created_at INTEGER NOT NULL, updated_at INTEGER DEFAULT 0, sending_status TEXT DEFAULT 'none', custom_type TEXT, sender_user_id TEXT, message_type TEXT, notification_message_status TEXT DEFAULT 'NONE', parent_message_id INTEGER DEFAULT 0, is_reply_to_channel INTEGER DEFAULT 0, poll_id INTEGER DEFAULT 0, serialized_data BLOB, auto_resend_registered INTEGER DEFAULT 0, previous_message_id INTEGER DEFAULT 0, PRIMARY KEY (channel_url, message_id, request_id))")
        db.execSQL("CREATE TABLE IF NOT EXISTS sendbird_user_table (user_id TEXT PRIMARY KEY, user_nickname TEXT, user_plain_profile_url TEXT, user_require_auth BOOLEAN DEFAULT FALSE, user_hash INTEGER, user_updated_at INTEGER DEFAULT 0, serialized_data BLOB)")
    }

    /**
     * The blocks are cumulative and run in ascending order. Every block whose threshold is above
     * oldVersion runs. For example, oldVersion 4006 runs the 4007, 4008 and 4009 steps, while 4004
     * runs only the first block.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Logger.it(PredefinedTag.DB, ">> SendbirdDataBaseHelper::onUpgrade oldVersion=$oldVersion, newVersion=$newVersion")
        handler.onUpgrade(oldVersion, newVersion)

        // For files older than 4005 the channel and message tables are dropped and rebuilt with
        // the current schema. That schema already has notification_message_status, message and
        // previous_message_id.
        if (oldVersion < 4005) {
            clearAndRecreateDataBase(db)
            createUserTable(db)
            resetAllMessageChunk(db)

            // Returning here stops the later ALTER TABLE ADD steps. Adding columns that the
            // rebuilt table already has would fail.
            return
        }

        if (oldVersion < 4006) {
            addMessageStatus(db)
            deleteAllFeedNotifications(db)
        }

        // IF NOT EXISTS inside createUserTable makes this step have no effect when the user table
        // is already present.
        if (oldVersion < 4007) {
            createUserTable(db)
            resetAllMessageChunk(db)
        }

        if (oldVersion < 4008) {
            // Only channels with has_last_message = 0 are changed.
            updateEmptyChannelLastMessageTs(db)
        }

        if (oldVersion < 4009) {
            addMessageColumn(db)
            addPreviousMessageIdColumn(db)
        }
    }

    /**
     * onConfigure runs before onCreate, onUpgrade and onOpen. Write-ahead logging is therefore
     * turned off before any schema work, and the database keeps a rollback journal.
     */
    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
        Logger.it(PredefinedTag.DB, ">> SendbirdDataBaseHelper::onConfigure()")
        db.disableWriteAheadLogging()
    }

    /**
     * This runs after any create or upgrade has finished, so the handler sees the final schema.
     */
    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        Logger.it(PredefinedTag.DB, ">> SendbirdDataBaseHelper::onOpen()")
        handler.onOpened()
    }

    /**
     * The channel sync data in LocalCachePrefs is removed together with the rows, so no stored
     * sync progress survives the drop.
     */
    private fun clearAndRecreateDataBase(db: SQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS sendbird_channel_table")
        db.execSQL("CREATE TABLE IF NOT EXISTS sendbird_channel_table (channel_url TEXT PRIMARY KEY, created_at INTEGER, channel_type TEXT, has_last_message INTEGER DEFAULT 0, is_frozen INTEGER DEFAULT 0, is_super INTEGER DEFAULT 0, is_broadcast INTEGER DEFAULT 0, is_exclusive INTEGER DEFAULT 0, is_public INTEGER DEFAULT 0, custom_type TEXT, member_count INTEGER, member_state TEXT, channel_name TEXT, last_message_ts INTEGER, synced_range_oldest INTEGER, synced_range_latest INTEGER, synced_range_prev_done INTEGER DEFAULT 0, serialized_data BLOB)")
        clearAndRecreateMessageDataBase(db)
        LocalCachePrefs.removeChannelSyncData()
    }

    /**
     * The table is dropped, not altered, so every cached message is lost and the table comes back
     * with the full current column set.
     */
    private fun clearAndRecreateMessageDataBase(db: SQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS sendbird_message_table;")
        db.execSQL("CREATE TABLE IF NOT EXISTS sendbird_message_table (channel_url TEXT, channel_type TEXT, message_id INTEGER, message TEXT, request_id INTEGER, created_at INTEGER NOT NULL, updated_at INTEGER DEFAULT 0, sending_status TEXT DEFAULT 'none', custom_type TEXT, sender_user_id TEXT, message_type TEXT, notification_message_status TEXT DEFAULT 'NONE', parent_message_id INTEGER DEFAULT 0, is_reply_to_channel INTEGER DEFAULT 0, poll_id INTEGER DEFAULT 0, serialized_data BLOB, auto_resend_registered INTEGER DEFAULT 0, previous_message_id INTEGER DEFAULT 0, PRIMARY KEY (channel_url, message_id, request_id))")

        LocalCachePrefs.removeChannelSyncData()
    }

    private fun addMessageStatus(db: SQLiteDatabase) {
        db.execSQL("ALTER TABLE sendbird_message_table ADD notification_message_status TEXT DEFAULT 'NONE'")
    }

    /**
     * This deletes every message row whose channel_type equals the FEED channel type's value. Rows
     * of other channel types stay.
     */
    private fun deleteAllFeedNotifications(db: SQLiteDatabase) {
        db.delete("sendbird_message_table", "channel_type = '${ChannelType.FEED.value}'", null)
    }

    private fun createUserTable(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS sendbird_user_table (user_id TEXT PRIMARY KEY, user_nickname TEXT, user_plain_profile_url TEXT, user_require_auth BOOLEAN DEFAULT FALSE, user_hash INTEGER, user_updated_at INTEGER DEFAULT 0, serialized_data BLOB)")
    }

    /**
     * This clears every channel's synced range and sets prev_done back to 0. Each channel then
     * holds no recorded synced range of messages.
     */
    private fun resetAllMessageChunk(db: SQLiteDatabase) {
        db.execSQL("UPDATE sendbird_channel_table SET synced_range_oldest = NULL, synced_range_latest = NULL, synced_range_prev_done = 0")
    }

    private fun updateEmptyChannelLastMessageTs(db: SQLiteDatabase) {
        // Both columns are INTEGER, so SQLite divides as integers. For example, created_at 5000250
        // becomes last_message_ts 5000.
        db.execSQL("UPDATE sendbird_channel_table SET last_message_ts = created_at / 1000 WHERE has_last_message = 0")
    }

    private fun addMessageColumn(db: SQLiteDatabase) {
        // This step and the next one add the columns introduced at version 4009 to message tables
        // created before it.
        db.execSQL("ALTER TABLE sendbird_message_table ADD message TEXT DEFAULT NULL")
    }

    private fun addPreviousMessageIdColumn(db: SQLiteDatabase) {
        db.execSQL("ALTER TABLE sendbird_message_table ADD previous_message_id INTEGER DEFAULT 0")
    }
}
