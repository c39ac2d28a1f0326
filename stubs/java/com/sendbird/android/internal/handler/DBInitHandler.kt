// Stands in for part of the chat SDK: names the cache database file and schema version, and is told how opening goes.
package com.sendbird.android.internal.handler

internal interface DBInitHandler {
    val dbName: String
    val dbVersion: Int

    fun onStarted()
    fun onCreate()
    fun onUpgrade(oldVersion: Int, newVersion: Int)
    fun onOpened()
    fun onCompleted()
}
