/*
 * Opens the SQLCipher-encrypted cache database whose name and schema version come from the
 * DBInitHandler, and builds or migrates its three tables: channels, messages and users. The base
 * SQLiteOpenHelper drives the callbacks: onConfigure for each connection, then onCreate for a new
 * database or onUpgrade when the stored version is lower, then onOpen. Each callback logs and then
 * notifies the handler, so it hears of creation, upgrade and opening. The private helpers hold the
 * migration steps and are reached only from onUpgrade.
 */
package com.sendbird.android.internal.caching

import android.content.Context
import com.sendbird.android.auth.pref.LocalCachePrefs
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.internal.handler.DBInitHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import net.zetetic.database.DatabaseErrorHandler
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import net.zetetic.database.sqlcipher.SQLiteOpenHelper

/**
 * Hands the application context, not the given one, to the base helper. Takes the database name
 * and version from handler. Passes null as the cursor factory. The password, minimum supported
 * version, error handler, hook and WAL flag go to the base constructor unchanged.
 */
internal open class SqlcipherDatabaseHelper(
    context: Context,
    val handler: DBInitHandler,
    password: String,
    minimumSupportedVersion: Int,
    errorHandler: DatabaseErrorHandler?,
    databaseHook: SQLiteDatabaseHook?,
    enableWriteAheadLogging: Boolean
) : SQLiteOpenHelper(
    context.applicationContext,
    handler.dbName,
    password,
    null,
    handler.dbVersion,
    minimumSupportedVersion,
    errorHandler,
    databaseHook,
    enableWriteAheadLogging
) {
    /**
     * Called when the database is created for the first time.
     */
    override fun onCreate(db: SQLiteDatabase) {
        Logger.it(PredefinedTag.DB, ">> SendbirdDataBaseHelper::onCreate()")

        // The handler hears of creation before any table exists. The statements below hold the
        // full current schema, including every column that onUpgrade adds with ALTER TABLE, so a
        // new database needs no migration step.
        handler.onCreate()

        // sendbird_channel_table
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_channel_table (" +
                    "channel_url TEXT PRIMARY KEY, " +
                    "created_at INTEGER, " +
                    "channel_type TEXT, " +
                    "has_last_message INTEGER DEFAULT 0, " +
                    "is_frozen INTEGER DEFAULT 0, " +
                    "is_super INTEGER DEFAULT 0, " +
                    "is_broadcast INTEGER DEFAULT 0, " +
                    "is_exclusive INTEGER DEFAULT 0, " +
                    "is_public INTEGER DEFAULT 0, " +
                    "custom_type TEXT, " +
                    "member_count INTEGER, " +
                    "member_state TEXT, " +
                    "channel_name TEXT, " +
                    "last_message_ts INTEGER, " +
                    "synced_range_oldest INTEGER, " +
                    "synced_range_latest INTEGER, " +
                    "synced_range_prev_done INTEGER DEFAULT 0, " +
                    "serialized_data BLOB" +
                    ")"
        )

        // sendbird_message_table
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_message_table (" +
                    "channel_url TEXT, " +
                    "channel_type TEXT, " +
                    "message_id INTEGER, " +
                    "message TEXT, " +
                    "request_id INTEGER, " +
                    "created_at INTEGER NOT NULL, " +
                    "updated_at INTEGER DEFAULT 0, " +
                    "sending_status TEXT DEFAULT 'none', " +
                    "custom_type TEXT, " +
                    "sender_user_id TEXT, " +
                    "message_type TEXT, " +
                    "notification_message_status TEXT DEFAULT 'NONE', " +
                    "parent_message_id INTEGER DEFAULT 0, " +
                    "is_reply_to_channel INTEGER DEFAULT 0, " +
                    "poll_id INTEGER DEFAULT 0, " +
                    "serialized_data BLOB, " +
                    "auto_resend_registered INTEGER DEFAULT 0, " +
                    "previous_message_id INTEGER DEFAULT 0, " +
                    "PRIMARY KEY (channel_url, message_id, request_id)" +
                    ")"
        )

        // sendbird_user_table
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_user_table (" +
                    "user_id TEXT PRIMARY KEY, " +
                    "user_nickname TEXT, " +
                    "user_plain_profile_url TEXT, " +
                    "user_require_auth BOOLEAN DEFAULT FALSE, " +
                    "user_hash INTEGER, " +
                    "user_updated_at INTEGER DEFAULT 0, " +
                    "serialized_data BLOB" +
                    ")"
        )
    }

    /**
     * Applies version steps cumulatively. Each block runs when the stored version is older than
     * that step, so an old database passes through every later block in order. For example,
     * oldVersion 4006 skips the 4005 and 4006 blocks and runs the 4007, 4008 and 4009 blocks.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Logger.it(
            PredefinedTag.DB,
            ">> SendbirdDataBaseHelper::onUpgrade oldVersion=$oldVersion, newVersion=$newVersion"
        )

        handler.onUpgrade(oldVersion, newVersion)

        // Versions below 4005 get the channel and message tables dropped and rebuilt with the
        // current schema, and the user table created.
        if (oldVersion < 4005) {
            clearAndRecreateDataBase(db)
            createUserTable(db)
            resetAllMessageChunk(db)
            // This return is needed. The rebuilt message table already has
            // notification_message_status, message and previous_message_id, so the ALTER TABLE ADD
            // steps below would fail on duplicate columns.
            return
        }
        if (oldVersion < 4006) {
            // Add COLUMN notification_message_status to 'sendbird_message_table'
            addMessageStatus(db)

            // Removes message rows whose channel_type equals the FEED channel type value.
            deleteAllFeedNotifications(db)
        }
        // IF NOT EXISTS makes the create harmless where the user table is already there. After it,
        // the synced ranges of all channels are reset.
        if (oldVersion < 4007) {
            // Create the user table if it does not exist
            createUserTable(db)
            resetAllMessageChunk(db)
        }
        if (oldVersion < 4008) {
            updateEmptyChannelLastMessageTs(db)
        }
        // Adds the two columns that the schema in onCreate already carries.
        if (oldVersion < 4009) {
            addMessageColumn(db)
            addPreviousMessageIdColumn(db)
        }
    }

    /**
     * Runs for each connection before create, upgrade or open. After the base configuration,
     * write-ahead logging is turned off for the connection.
     */
    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
        Logger.it(PredefinedTag.DB, ">> SendbirdDataBaseHelper::onConfigure()")
        db.disableWriteAheadLogging()
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        Logger.it(PredefinedTag.DB, ">> SendbirdDataBaseHelper::onOpen()")
        // The handler is told the database is open only after the base onOpen has run, which comes
        // after any create or upgrade has finished.
        handler.onOpened()
    }

    /**
     * DB version upgrade
     */
    private fun clearAndRecreateDataBase(db: SQLiteDatabase) {
        // Delete table sendbird_channel_table
        db.execSQL("DROP TABLE IF EXISTS sendbird_channel_table")
        // sendbird_channel_table
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_channel_table (" +
                    "channel_url TEXT PRIMARY KEY, " +
                    "created_at INTEGER, " +
                    "channel_type TEXT, " +
                    "has_last_message INTEGER DEFAULT 0, " +
                    "is_frozen INTEGER DEFAULT 0, " +
                    "is_super INTEGER DEFAULT 0, " +
                    "is_broadcast INTEGER DEFAULT 0, " +
                    "is_exclusive INTEGER DEFAULT 0, " +
                    "is_public INTEGER DEFAULT 0, " +
                    "custom_type TEXT, " +
                    "member_count INTEGER, " +
                    "member_state TEXT, " +
                    "channel_name TEXT, " +
                    "last_message_ts INTEGER, " +
                    "synced_range_oldest INTEGER, " +
                    "synced_range_latest INTEGER, " +
                    "synced_range_prev_done INTEGER DEFAULT 0, " +
                    "serialized_data BLOB" +
                    ")"
        )

        // The message table is rebuilt too, and that rebuild also clears the channel sync data.
        clearAndRecreateMessageDataBase(db)

        // Channel sync data in LocalCachePrefs is cleared here as well as inside the message
        // rebuild.
        LocalCachePrefs.removeChannelSyncData()
    }

    /**
     * Drops and recreates the message table with the same schema as onCreate, which loses every
     * cached message. It then clears the channel sync data in LocalCachePrefs.
     */
    private fun clearAndRecreateMessageDataBase(db: SQLiteDatabase) {
        // Delete table sendbird_message_table
        db.execSQL("DROP TABLE IF EXISTS sendbird_message_table;")

        // Create table sendbird_message_table
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_message_table (" +
                    "channel_url TEXT, " +
                    "channel_type TEXT, " +
                    "message_id INTEGER, " +
                    "message TEXT, " +
                    "request_id INTEGER, " +
                    "created_at INTEGER NOT NULL, " +
                    "updated_at INTEGER DEFAULT 0, " +
                    "sending_status TEXT DEFAULT 'none', " +
                    "custom_type TEXT, " +
                    "sender_user_id TEXT, " +
                    "message_type TEXT, " +
                    "notification_message_status TEXT DEFAULT 'NONE', " +
                    "parent_message_id INTEGER DEFAULT 0, " +
                    "is_reply_to_channel INTEGER DEFAULT 0, " +
                    "poll_id INTEGER DEFAULT 0, " +
                    "serialized_data BLOB, " +
                    "auto_resend_registered INTEGER DEFAULT 0, " +
                    "previous_message_id INTEGER DEFAULT 0, " +
                    "PRIMARY KEY (channel_url, message_id, request_id)" +
                    ")"
        )

        LocalCachePrefs.removeChannelSyncData()
    }

    /**
     * Reached only when the stored version is 4005. Existing rows get 'NONE' from the column
     * default.
     */
    private fun addMessageStatus(db: SQLiteDatabase) {
        // Add 'Message Notification Status' column
        db.execSQL("ALTER TABLE sendbird_message_table ADD notification_message_status TEXT DEFAULT 'NONE'")
    }

    /**
     * ChannelType.FEED.value is interpolated into the WHERE clause with no bound arguments. The
     * count that delete returns is ignored.
     */
    private fun deleteAllFeedNotifications(db: SQLiteDatabase) {
        db.delete(
            "sendbird_message_table",
            "channel_type = '${ChannelType.FEED.value}'",
            null
        )
    }

    /**
     * Shared by the 4005 and 4007 upgrade steps. IF NOT EXISTS makes it a no-op where the table
     * exists.
     */
    private fun createUserTable(db: SQLiteDatabase) {
        // Create user table if it does not exist
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS sendbird_user_table (" +
                    "user_id TEXT PRIMARY KEY, " +
                    "user_nickname TEXT, " +
                    "user_plain_profile_url TEXT, " +
                    "user_require_auth BOOLEAN DEFAULT FALSE, " +
                    "user_hash INTEGER, " +
                    "user_updated_at INTEGER DEFAULT 0, " +
                    "serialized_data BLOB" +
                    ")"
        )
    }

    /**
     * Has no WHERE clause. Every channel row gets NULL synced_range_oldest and synced_range_latest
     * and a synced_range_prev_done of 0.
     */
    private fun resetAllMessageChunk(db: SQLiteDatabase) {
        // Reset synced_range of channel table
        db.execSQL(
            "UPDATE sendbird_channel_table " +
                    "SET synced_range_oldest = NULL, synced_range_latest = NULL, synced_range_prev_done = 0"
        )
    }

    /**
     * Uses integer division. A channel with created_at 5000 and has_last_message 0 gets
     * last_message_ts 5. Channels that have a last message keep their value.
     */
    private fun updateEmptyChannelLastMessageTs(db: SQLiteDatabase) {
        // Update last_message_ts of channel table to created_at / 1000 if no last message
        db.execSQL(
            "UPDATE sendbird_channel_table " +
                    "SET last_message_ts = created_at / 1000 " +
                    "WHERE has_last_message = 0"
        )
    }

    /**
     * Runs for stored versions 4005 to 4008. Existing rows get NULL in the new column.
     */
    private fun addMessageColumn(db: SQLiteDatabase) {
        db.execSQL("ALTER TABLE sendbird_message_table ADD message TEXT DEFAULT NULL")
    }

    /**
     * Existing rows get previous_message_id 0 from the default.
     */
    private fun addPreviousMessageIdColumn(db: SQLiteDatabase) {
        db.execSQL("ALTER TABLE sendbird_message_table ADD previous_message_id INTEGER DEFAULT 0")
    }
}
