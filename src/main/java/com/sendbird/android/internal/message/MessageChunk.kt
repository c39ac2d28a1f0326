/*
 * Merges a new chunk into an existing one, or returns newChunk (possibly null) when none exists.
 */
package com.sendbird.android.internal.message

internal fun MessageChunk?.mergedOrNew(newChunk: MessageChunk?): MessageChunk? {
    if (this == null) {
        return newChunk
    }
    merge(newChunk)
    return this
}
