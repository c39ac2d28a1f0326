// Stands in for part of the chat SDK: runs a block on a map while holding the map's lock.
package com.sendbird.android.auth

internal inline fun <K, V, R> MutableMap<K, V>.synchronized(block: MutableMap<K, V>.() -> R): R =
    synchronized(this) { block() }
