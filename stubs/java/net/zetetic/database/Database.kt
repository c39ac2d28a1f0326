// Stands in for SQLCipher for Android (net.zetetic:sqlcipher-android): Maven Central serves it, but its native
// libsqlcipher.so is built for Android's libc and does not load on the JVM that runs Robolectric. These are only
// the members the chat SDK's Sqlcipher* files call; they hand every call on to Android's own SQLite
// (android.database.sqlite, Robolectric's real SQLite). Nothing is encrypted: the password is not used.
package net.zetetic.database

import net.zetetic.database.sqlcipher.SQLiteDatabase

fun interface DatabaseErrorHandler {
    fun onCorruption(dbObj: SQLiteDatabase)
}

open class SQLException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) :
    android.database.SQLException(message, cause)
