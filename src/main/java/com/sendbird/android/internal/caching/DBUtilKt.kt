/*
 * Runs a block inside an SQLite transaction and marks it successful only if the block returns
 * normally; endTransaction always runs, even when the block throws.
 */
package com.sendbird.android.internal.caching

import android.database.sqlite.SQLiteDatabase

internal inline fun <T> SQLiteDatabase.transaction(runnable: () -> T): T {
    try {
        beginTransaction()
        val result = runnable()
        setTransactionSuccessful()
        return result
    } finally {
        endTransaction()
    }
}
