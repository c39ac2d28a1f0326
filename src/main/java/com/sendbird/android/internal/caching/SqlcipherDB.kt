/*
 * Opens the encrypted SQLCipher cache and exposes its channel, message and user DAOs. open loads
 * the native library and builds the helper with a password and an optional license hook. It
 * fetches writable and readable handles and gives both to each DAO before marking the store
 * opened. The DAO properties stay null until open succeeds, and close and clearAll depend on the
 * isOpened flag that open sets.
 */
package com.sendbird.android.internal.caching

import android.content.Context

import com.sendbird.android.internal.caching.db.BaseChannelDao
import com.sendbird.android.internal.caching.db.MessageDao
import com.sendbird.android.internal.caching.db.UserDao
import com.sendbird.android.internal.channel.SqlcipherBaseChannelDaoImpl
import com.sendbird.android.internal.handler.DBInitHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.message.SqlcipherMessageDaoImpl
import com.sendbird.android.internal.user.SqlcipherUserDaoImpl

import net.zetetic.database.DatabaseErrorHandler
import net.zetetic.database.SQLException
import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook

internal class SqlcipherDB(
    private val password: String,
    private val licenseCode: String?,
) : DB {

    /**
     * This is stored only after all three DAOs are built. close acts on whatever helper was last
     * stored.
     */
    private var helper: SqlcipherDatabaseHelper? = null

    override var userDao: UserDao? = null
        private set

    override var messageDao: MessageDao? = null
        private set

    override var channelDao: BaseChannelDao? = null
        private set

    override var isOpened: Boolean = false
        private set

    /**
     * This is synchronized and idempotent: a second call skips setup but still reports onStarted
     * and onCompleted to the handler. If getting a database throws, isOpened stays false and
     * onCompleted is not called.
     */
    @Synchronized
    @Throws(SQLException::class)
    override fun open(context: Context, handler: DBInitHandler): DB {
        Logger.it(PredefinedTag.DB, ">> DB::open()")
        handler.onStarted()
        if (isOpened) {
            Logger.it(PredefinedTag.DB, "++ database is already opened")
            handler.onCompleted()
            return this
        }

        // The native SQLCipher library is loaded before any helper or connection that needs it is
        // created.
        System.loadLibrary("sqlcipher")
        // On corruption this handler only logs; it takes no other action.
        val errorHandler = DatabaseErrorHandler {
            Logger.dt(PredefinedTag.DB, "Database corruption detected")
        }
        val hook = object : SQLiteDatabaseHook {
            override fun preKey(connection: SQLiteConnection) {
                if (licenseCode != null) {
                    connection.executeForString(String.format("PRAGMA cipher_license = '%s';", licenseCode), arrayOf(), null)
                }
            }

            override fun postKey(connection: SQLiteConnection) {
            }
        }
        val helper = SqlcipherDatabaseHelper(context.applicationContext, handler, password, 1, errorHandler, hook, true)

        val writableDB = helper.writableDatabase
        val readableDB = helper.readableDatabase
        // Each DAO receives both the writable and the readable handle from the same helper.
        channelDao = SqlcipherBaseChannelDaoImpl(writableDB, readableDB)
        messageDao = SqlcipherMessageDaoImpl(writableDB, readableDB)
        userDao = SqlcipherUserDaoImpl(writableDB, readableDB)

        this.helper = helper
        isOpened = true
        handler.onCompleted()
        return this
    }

    @Synchronized
    override fun close() {
        Logger.it(PredefinedTag.DB, ">> DB::close()")
        helper?.close()
        // The DAO references are kept, but isOpened is false, so clearAll becomes a no-op and the
        // next open rebuilds everything.
        isOpened = false
    }

    override fun clearAll() {
        // When the store is not open, nothing is cleared and no error is raised.
        if (isOpened) {
            channelDao?.clear()
            messageDao?.clear()
            userDao?.clear()
        }
    }
}
