/*
 * Values for LocalCacheConfig.clearOrder; CUSTOM also needs customClearOrderComparator to be set.
 */
package com.sendbird.android.caching

enum class CachedDataClearOrder {
    CUSTOM,
    MESSAGE_COLLECTION_ACCESSED_AT
}
