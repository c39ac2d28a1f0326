// Stands in for SQLCipher for Android (see net/zetetic/database/Database.kt): its database, connection, hook, query
// builder and open helper, handing on to android.database.sqlite.
package net.zetetic.database.sqlcipher

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.CancellationSignal
import net.zetetic.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase as PlatformDatabase
import android.database.sqlite.SQLiteOpenHelper as PlatformOpenHelper
import android.database.sqlite.SQLiteQueryBuilder as PlatformQueryBuilder

class SQLiteDatabase internal constructor(internal val db: PlatformDatabase) {
    fun execSQL(sql: String) = db.execSQL(sql)
    fun execSQL(sql: String, bindArgs: Array<out Any?>) = db.execSQL(sql, bindArgs)
    fun rawQuery(sql: String, selectionArgs: Array<out String>?): Cursor = db.rawQuery(sql, selectionArgs)
    fun beginTransaction() = db.beginTransaction()
    fun setTransactionSuccessful() = db.setTransactionSuccessful()
    fun endTransaction() = db.endTransaction()
    fun disableWriteAheadLogging() = db.disableWriteAheadLogging()
    fun delete(table: String, whereClause: String?, whereArgs: Array<out String>?): Int = db.delete(table, whereClause, whereArgs)
    fun insert(table: String, nullColumnHack: String?, values: ContentValues?): Long = db.insert(table, nullColumnHack, values)
    fun insertOrThrow(table: String, nullColumnHack: String?, values: ContentValues?): Long =
        db.insertOrThrow(table, nullColumnHack, values)

    fun insertWithOnConflict(table: String, nullColumnHack: String?, values: ContentValues?, conflictAlgorithm: Int): Long =
        db.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm)

    fun updateWithOnConflict(
        table: String, values: ContentValues?, whereClause: String?, whereArgs: Array<out String>?, conflictAlgorithm: Int,
    ): Int = db.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm)

    @JvmOverloads
    fun query(
        table: String, columns: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
        groupBy: String?, having: String?, orderBy: String?, limit: String? = null,
    ): Cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit)

    companion object {
        const val CONFLICT_REPLACE = PlatformDatabase.CONFLICT_REPLACE
        const val CONFLICT_IGNORE = PlatformDatabase.CONFLICT_IGNORE
    }
}

/** The connection a [SQLiteDatabaseHook] is handed around keying. */
class SQLiteConnection internal constructor(private val db: PlatformDatabase) {
    /** The first column of the statement's first row, or null when it gives no row. */
    fun executeForString(sql: String, bindArgs: Array<out Any?>?, cancellationSignal: CancellationSignal?): String? =
        db.rawQuery(sql, bindArgs?.map { it?.toString() }?.toTypedArray(), cancellationSignal).use {
            if (it.moveToFirst() && it.columnCount > 0) it.getString(0) else null
        }
}

interface SQLiteDatabaseHook {
    fun preKey(connection: SQLiteConnection)
    fun postKey(connection: SQLiteConnection)
}

class SQLiteQueryBuilder {
    private val builder = PlatformQueryBuilder()

    var tables: String?
        get() = builder.tables
        set(value) { builder.tables = value }

    fun appendWhere(inWhere: CharSequence) = builder.appendWhere(inWhere)

    @JvmOverloads
    fun query(
        db: SQLiteDatabase, projectionIn: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
        groupBy: String?, having: String?, sortOrder: String?, limit: String? = null,
    ): Cursor = builder.query(db.db, projectionIn, selection, selectionArgs, groupBy, having, sortOrder, limit)

    override fun toString(): String = builder.buildQuery(null, null, null, null, null, null)
}

/**
 * Opens the database through Android's open helper and calls this helper's callbacks with the wrapped database;
 * the hook's preKey/postKey run around each opening, as SQLCipher runs them around keying.
 */
abstract class SQLiteOpenHelper(
    context: Context?,
    name: String?,
    @Suppress("UNUSED_PARAMETER") password: String,
    @Suppress("UNUSED_PARAMETER") factory: Any?,
    version: Int,
    @Suppress("UNUSED_PARAMETER") minimumSupportedVersion: Int,
    errorHandler: DatabaseErrorHandler?,
    private val databaseHook: SQLiteDatabaseHook?,
    private val enableWriteAheadLogging: Boolean,
) {
    /**
     * The factory and minimumSupportedVersion arguments are ignored: the platform helper gets no
     * cursor factory, and a stored version below the minimum still goes through onUpgrade, whereas
     * SQLCipher's helper deletes the database file and creates it anew.
     */
    private val platform = object : PlatformOpenHelper(
        context, name, null, version,
        errorHandler?.let { handler -> android.database.DatabaseErrorHandler { handler.onCorruption(SQLiteDatabase(it)) } },
    ) {
        override fun onConfigure(db: PlatformDatabase) {
            databaseHook?.preKey(SQLiteConnection(db))
            databaseHook?.postKey(SQLiteConnection(db))
            if (enableWriteAheadLogging) db.enableWriteAheadLogging()
            this@SQLiteOpenHelper.onConfigure(SQLiteDatabase(db))
        }

        override fun onCreate(db: PlatformDatabase) = this@SQLiteOpenHelper.onCreate(SQLiteDatabase(db))
        override fun onUpgrade(db: PlatformDatabase, oldVersion: Int, newVersion: Int) =
            this@SQLiteOpenHelper.onUpgrade(SQLiteDatabase(db), oldVersion, newVersion)

        override fun onOpen(db: PlatformDatabase) = this@SQLiteOpenHelper.onOpen(SQLiteDatabase(db))
    }

    /**
     * Each read wraps the platform database in a new SQLiteDatabase, so two reads give different
     * objects, unlike SQLCipher, whose helper hands back its cached database object.
     */
    val writableDatabase: SQLiteDatabase get() = SQLiteDatabase(platform.writableDatabase)
    val readableDatabase: SQLiteDatabase get() = SQLiteDatabase(platform.readableDatabase)

    abstract fun onCreate(db: SQLiteDatabase)
    abstract fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
    open fun onConfigure(db: SQLiteDatabase) {}
    open fun onOpen(db: SQLiteDatabase) {}

    @Synchronized
    fun close() = platform.close()
}
