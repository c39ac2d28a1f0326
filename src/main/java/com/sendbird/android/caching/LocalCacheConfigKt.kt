/*
 * Produces a normalized copy of a LocalCacheConfig without changing the receiver, raising maxSize
 * to at least 64 and keeping the other fields.
 */
@file:JvmName("LocalCacheConfigKt")

package com.sendbird.android.caching

import com.sendbird.android.internal.log.Logger
import kotlin.math.max

internal fun LocalCacheConfig.copyWithValidation(): LocalCacheConfig {
    val validatedMaxSize: Long = max(maxSize, 64L)

    // CUSTOM without a comparator is logged and downgraded to MESSAGE_COLLECTION_ACCESSED_AT; any
    // other combination passes through unchanged.
    val clearOrder: CachedDataClearOrder = if (this.clearOrder == CachedDataClearOrder.CUSTOM && customClearOrderComparator == null) {
        Logger.w(
            "LocalCacheConfig.clearOrder is set to 'custom', but the LocalCacheConfig.customClearOrderComparator was not set. " +
                    "SDK will use default clearOrder."
        )
        CachedDataClearOrder.MESSAGE_COLLECTION_ACCESSED_AT
    } else {
        this.clearOrder
    }

    return this.copy(maxSize = validatedMaxSize, clearOrder = clearOrder)
}
