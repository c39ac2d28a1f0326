/*
 * Pairs a listener with the flag that lets clearAllSubscription(false) keep it.
 */
package com.sendbird.android.auth.internal

internal data class ListenerHolder<T>(val listener: T, val isInternal: Boolean)
