// Stands in for part of the chat SDK: the common side of its local-cache DAOs, the plain-SQLite content provider
// they extend, and the SQL placeholder helper.
package com.sendbird.android.internal.caching.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

internal interface BaseDao {
    /** Deletes every row this DAO owns. */
    fun clear()
}

/** "(?, ?, ?)" with one placeholder per value, for an SQL IN clause. */
internal fun Int.placeholders(): String = (1..this).joinToString(", ", "(", ")") { "?" }

@JvmName("placeholdersOf")
internal fun placeholders(count: Int): String = count.placeholders()

/** Sends writes to [writer] and reads to [reader] of one plain SQLite database. */
internal abstract class ContentProvider<T>(val writer: SQLiteDatabase, val reader: SQLiteDatabase) {
    abstract val tableName: String

    abstract fun toContentValues(content: T): ContentValues

    abstract fun cursorToEntity(cursor: Cursor): T?

    fun insertOrThrow(tableName: String, contentValues: ContentValues): Long = writer.insertOrThrow(tableName, null, contentValues)

    fun update(tableName: String, contentValues: ContentValues, whereClause: String?, whereArgs: Array<String>?): Int =
        writer.update(tableName, contentValues, whereClause, whereArgs)

    fun count(tableName: String, selection: String?, selectionArgs: Array<String>?): Int =
        reader.rawQuery("SELECT COUNT(*) FROM $tableName" + (selection?.let { " WHERE $it" } ?: ""), selectionArgs)
            .use { if (it.moveToFirst()) it.getInt(0) else 0 }

    fun delete(tableName: String, whereClause: String?, whereArgs: Array<String>?): Int =
        writer.delete(tableName, whereClause, whereArgs)

    fun query(
        tableName: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        orderBy: String? = null,
        limit: String? = null,
    ): Cursor? = reader.query(tableName, columns, selection, selectionArgs, null, null, orderBy, limit)
}
