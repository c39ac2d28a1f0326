/*
 * Kinds of local cache outcome recorded by cache statistics.
 */
package com.sendbird.android.auth.stat

internal enum class LocalCacheEvent {
    CACHE_MISS,
    CACHE_HIT,
    CACHE_FETCH,
}
