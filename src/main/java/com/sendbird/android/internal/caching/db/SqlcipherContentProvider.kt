/*
 * Gives SQLCipher-backed tables a shared base: subclasses name their table and convert between
 * entities of type T and rows, while the helpers send every delete, insert, upsert and update
 * through the writer connection and every query and count through the reader connection. The
 * helpers take the table name as an argument rather than reading tableName.
 */
package com.sendbird.android.internal.caching.db

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import net.zetetic.database.sqlcipher.SQLiteDatabase

/**
 * Wrapper around a SQLCipher database that sends writes to [writer] and reads to [reader].
 */
internal abstract class SqlcipherContentProvider<T>(
    val writer: SQLiteDatabase,
    val reader: SQLiteDatabase,
) {
    abstract val tableName: String

    abstract fun toContentValues(content: T): ContentValues

    /**
     * Maps the row at the cursor's current position to an entity, and may return null for a row
     * that cannot be converted.
     */
    abstract fun cursorToEntity(cursor: Cursor): T?

    fun delete(tableName: String, selection: String?, selectionArgs: Array<String>?): Int =
        writer.delete(tableName, selection, selectionArgs)

    /**
     * Returns the new row ID, or -1 when the insert fails, whereas insertOrThrow raises an
     * exception instead.
     */
    fun insert(tableName: String, values: ContentValues?): Long =
        writer.insert(tableName, null, values)

    fun insertOrThrow(tableName: String, values: ContentValues?): Long =
        writer.insertOrThrow(tableName, null, values)

    /**
     * CONFLICT_REPLACE deletes any row clashing on a unique or primary key before inserting, so
     * columns absent from values are not kept from the old row.
     */
    fun upsert(tableName: String, values: ContentValues): Long =
        writer.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE)

    /**
     * CONFLICT_IGNORE skips a row whose update would break a constraint instead of aborting, so
     * the returned count can be lower than the number of rows matched.
     */
    fun update(table: String, contentValues: ContentValues, whereClause: String?, whereArgs: Array<String>?): Int =
        writer.updateWithOnConflict(table, contentValues, whereClause, whereArgs, SQLiteDatabase.CONFLICT_IGNORE)

    fun query(table: String, columns: Array<String>?, selection: String?, selectionArgs: Array<String>?, orderBy: String?): Cursor =
        reader.query(table, columns, selection, selectionArgs, null, null, orderBy)

    fun query(tableName: String, columns: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?, limit: String?): Cursor =
        reader.query(tableName, columns, selection, selectionArgs, null, null, sortOrder, limit)

    fun query(tableName: String, columns: Array<String>?, selection: String?, selectionArgs: Array<String>?, groupBy: String?, having: String?, orderBy: String?, limit: String?): Cursor =
        reader.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit)

    /**
     * table and whereClause are pasted into the SQL text as given, with values bound only through
     * whereArgs; a null cursor or one with no row yields 0.
     */
    fun count(table: String, whereClause: String?, whereArgs: Array<String>?): Int {
        val cursor = if (whereClause == null) {
            reader.rawQuery("SELECT COUNT(*) FROM $table", null)
        } else {
            reader.rawQuery("SELECT COUNT(*) FROM $table WHERE $whereClause", whereArgs)
        }

        return cursor?.use {
            if (it.moveToFirst()) it.getInt(0) else 0
        } ?: 0
    }

    companion object {
        const val ASC = "ASC"
        const val DESC = "DESC"

        /**
         * Padded with spaces so they can sit directly between clauses, as in "a = ?" + _AND_ + "b
         * = ?".
         */
        const val _AND_ = " AND "
        const val _OR_ = " OR "
        const val _IN_ = " IN "

        /**
         * Joins the escaped values of [args] into a SQL list such as `('a','b')`.
         */
        @JvmStatic
        fun toQueryString(args: List<*>): String {
            // sqlEscapeString quotes each value and doubles embedded quotes, so listOf("a", 1)
            // gives ('a','1') and an empty list gives ().
            return args.joinToString(prefix = "(", separator = ",", postfix = ")") { DatabaseUtils.sqlEscapeString(it.toString()) }
        }
    }
}
