/*
 * Immutable pair of a message id and its creation time, compared by value.
 */
package com.sendbird.android.internal.caching

internal data class LatestMessageInfo(
    val messageId: Long,
    val createdAt: Long,
)
