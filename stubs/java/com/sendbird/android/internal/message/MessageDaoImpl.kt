// Stands in for part of the chat SDK: the plain-SQLite message DAO that PlainDB opens. The tree holds only its
// SQLCipher twin (SqlcipherMessageDaoImpl), whose queries are the same; this one runs that code on the plain
// database through the SQLCipher replacement's pass-through (stubs/java/net/zetetic), so it encrypts nothing.
package com.sendbird.android.internal.message

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.sendbird.android.internal.caching.db.ContentProvider
import com.sendbird.android.internal.caching.db.MessageDao
import com.sendbird.android.message.BaseMessage
import net.zetetic.database.sqlcipher.SQLiteDatabase as CipherDatabase

internal class MessageDaoImpl private constructor(
    writer: SQLiteDatabase,
    reader: SQLiteDatabase,
    private val dao: SqlcipherMessageDaoImpl,
) : ContentProvider<BaseMessage>(writer, reader), MessageDao by dao {
    constructor(writer: SQLiteDatabase, reader: SQLiteDatabase) :
        this(writer, reader, SqlcipherMessageDaoImpl(CipherDatabase(writer), CipherDatabase(reader)))

    override val tableName: String get() = dao.tableName

    override fun toContentValues(content: BaseMessage): ContentValues = dao.toContentValues(content)

    override fun cursorToEntity(cursor: Cursor): BaseMessage? = dao.cursorToEntity(cursor)
}
