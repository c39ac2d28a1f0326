/*
 * Runs a block inside an SQLCipher transaction and returns the block's result.
 */
package com.sendbird.android.internal.caching

import net.zetetic.database.sqlcipher.SQLiteDatabase

internal inline fun <T> SQLiteDatabase.cipherTransaction(crossinline runnable: () -> T): T =
    try {
        beginTransaction()
        runnable().also {
            // This is reached only if runnable returns normally. On an exception it is skipped, so
            // endTransaction rolls the work back.
            setTransactionSuccessful()
        }
    } finally {
        endTransaction()
    }
