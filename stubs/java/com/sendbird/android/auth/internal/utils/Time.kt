// Stands in for part of the chat SDK: typed time amounts (Milliseconds is in the tree).
package com.sendbird.android.auth.internal.utils

import java.util.concurrent.TimeUnit

interface Time {
    val value: Long
    val timeUnit: TimeUnit

    fun toMillis(): Milliseconds = Milliseconds(timeUnit.toMillis(value))
    fun toSeconds(): Long = timeUnit.toSeconds(value)
}

@JvmInline
value class Seconds(override val value: Long = 0L) : Time {
    override val timeUnit: TimeUnit
        get() = TimeUnit.SECONDS

    operator fun compareTo(other: Seconds) = value.compareTo(other.value)

    /** The total of both. */
    operator fun plus(other: Seconds): Seconds = Seconds(value + other.value)

    /** What is left of this amount, counted from [baseTs] (epoch millis), never below zero. */
    fun getRemainingTime(baseTs: Long): Milliseconds =
        Milliseconds((toMillis().value - (System.currentTimeMillis() - baseTs)).coerceAtLeast(0L))
}
