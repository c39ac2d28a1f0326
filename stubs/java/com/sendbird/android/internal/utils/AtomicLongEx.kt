// Stands in for the chat SDK's AtomicLongEx: an AtomicLong that can also move only up or only down.
package com.sendbird.android.internal.utils

import java.util.concurrent.atomic.AtomicLong

internal class AtomicLongEx(initialValue: Long) {
    private val value = AtomicLong(initialValue)

    fun get(): Long = value.get()

    fun set(newValue: Long) = value.set(newValue)

    fun setIfBigger(candidate: Long): Long = value.accumulateAndGet(candidate) { current, new -> maxOf(current, new) }

    fun setIfSmaller(candidate: Long): Long = value.accumulateAndGet(candidate) { current, new -> minOf(current, new) }
}
