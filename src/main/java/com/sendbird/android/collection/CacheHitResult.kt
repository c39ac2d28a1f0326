/*
 * The outcome of a cache lookup, either a hit or a miss. Both record whether the channel was
 * refreshed, but only a miss can carry an optional channel error.
 */
package com.sendbird.android.collection

import com.sendbird.android.exception.SendbirdException

internal sealed interface CacheHitResult {
    val channelRefreshed: Boolean

    data class CacheHit(override val channelRefreshed: Boolean) : CacheHitResult
    data class CacheMiss(
        override val channelRefreshed: Boolean,
        val channelException: SendbirdException? = null,
    ) : CacheHitResult
}
