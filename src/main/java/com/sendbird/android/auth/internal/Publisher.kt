/*
 * Subscription contract that Broadcaster implements. Keyed subscribe defaults isInternal to false.
 */
package com.sendbird.android.auth.internal

interface Publisher<T> {
    fun subscribe(listener: T)
    fun subscribe(key: String, listener: T, isInternal: Boolean = false)
    fun unsubscribe(listener: T): T?
    fun unsubscribe(key: String): T?
    fun clearAllSubscription(clearInternal: Boolean): List<Triple<String, T, Boolean>>
}
