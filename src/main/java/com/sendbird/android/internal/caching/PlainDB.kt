/*
 * Manages the local SQLite cache. open builds a database helper once, then creates the channel,
 * message and user DAOs, which all share the same writable and readable handles, and finally marks
 * the database as open. open and close are synchronized on this instance, but clearAll is not, and
 * clearAll only clears the tables while isOpened is true. The helper comes from the overridable
 * createDatabaseHelper.
 */
package com.sendbird.android.internal.caching

import android.content.Context
import android.database.SQLException
import com.sendbird.android.internal.caching.db.BaseChannelDao
import com.sendbird.android.internal.caching.db.MessageDao
import com.sendbird.android.internal.caching.db.UserDao
import com.sendbird.android.internal.channel.BaseChannelDaoImpl
import com.sendbird.android.internal.handler.DBInitHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.message.MessageDaoImpl
import com.sendbird.android.internal.user.UserDaoImpl

internal open class PlainDB : DB {
    override var userDao: UserDao? = null
        internal set

    override var channelDao: BaseChannelDao? = null
        internal set

    override var messageDao: MessageDao? = null
        internal set

    override var isOpened = false
        internal set

    /**
     * Kept so that close can release the database later; it is assigned only after all three DAOs
     * exist.
     */
    private var helper: PlainDatabaseHelper? = null

    @Synchronized
    @Throws(SQLException::class)
    override fun open(context: Context, handler: DBInitHandler): DB {
        Logger.it(PredefinedTag.DB, ">> DB::open(), isOpened: $isOpened")
        // onStarted fires on every call, even when the database is already open, so the handler
        // always gets a start followed by a completion on success.
        handler.onStarted()

        if (isOpened) {
            Logger.it(PredefinedTag.DB, "++ database is already opened")
            handler.onCompleted()
            return this
        }

        val helper = createDatabaseHelper(context, handler)
        // If either handle throws SQLException, isOpened stays false, onCompleted is never called,
        // and the exception reaches the caller.
        val writer = helper.writableDatabase
        val reader = helper.readableDatabase
        channelDao = BaseChannelDaoImpl(writer, reader)
        messageDao = MessageDaoImpl(writer, reader)
        userDao = UserDaoImpl(writer, reader)
        this.helper = helper
        isOpened = true

        handler.onCompleted()
        return this
    }

    @Synchronized
    override fun close() {
        Logger.it(PredefinedTag.DB, ">> DB::close()")
        // The DAO references stay set after close, and only isOpened marks the closed state, which
        // turns clearAll into a no-op.
        helper?.close()
        isOpened = false
    }

    /**
     * Not synchronized, unlike open and close, so it can run while another thread is opening or
     * closing.
     */
    override fun clearAll() {
        if (isOpened) {
            channelDao?.clear()
            messageDao?.clear()
            userDao?.clear()
        }
    }

    /**
     * Called once for each real open, and subclasses can override it to return a different helper.
     */
    open fun createDatabaseHelper(context: Context, handler: DBInitHandler): PlainDatabaseHelper {
        return PlainDatabaseHelper(context, handler)
    }
}
