/*
 * An inline millisecond value that implements Time, can be compared and converts to whole seconds.
 */
package com.sendbird.android.auth.internal.utils

import java.util.concurrent.TimeUnit
import kotlin.math.ceil

@JvmInline
value class Milliseconds(override val value: Long) : Time {
    override val timeUnit: TimeUnit
        get() = TimeUnit.MILLISECONDS

    operator fun compareTo(other: Milliseconds) = value.compareTo(other.value)

    /**
     * Rounds up, so 1500 ms gives 2 seconds and 1000 gives 1.
     */
    fun toUpperSeconds() = Seconds(ceil(value / 1000.0).toLong())
}
