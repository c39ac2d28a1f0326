/*
 * Small helpers for mutable collections: conditional map puts, removing the first match, and
 * taking a snapshot of a list while emptying it.
 */
@file:JvmName("CollectionExtensionsKt")

package com.sendbird.android.auth.internal.utils

internal fun <T : Any> MutableMap<String, T>.putIfNonNull(key: String, value: T?) {
    value?.let { put(key, it) }
}

internal inline fun <K, V> MutableMap<K, V>.putIf(key: K, value: V, predicate: () -> Boolean) {
    if (predicate()) put(key, value)
}

internal inline fun <T> MutableCollection<T>.remove(predicate: (T) -> Boolean): Boolean {
    val found = firstOrNull(predicate)
    // Removes only the first matching element and returns false when nothing matches.
    return found?.let { remove(it) } ?: false
}

internal fun <T> MutableList<T>.copyAndClear(): List<T> = synchronized(this) {
    val copy = toMutableList()
    clear()
    copy
}
