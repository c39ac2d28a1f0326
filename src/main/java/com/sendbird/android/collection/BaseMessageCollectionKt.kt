/*
 * Derives timestamp bounds from sorted message collections, decides whether a page load needs more
 * messages, and reports collection initialization errors to a handler. shouldFillMore builds a
 * range through tsRangeIfSorted from the oldest and latest helpers, and those helpers look only at
 * the first and last elements.
 */
@file:JvmName("BaseMessageCollectionKt")

package com.sendbird.android.collection

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.MessageCollectionInitHandler
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.message.BaseMessage

private fun Collection<BaseMessage>.tsRangeIfSorted(): LongRange {
    return getOldestTsIfSorted()..getLatestTsIfSorted()
}

// Only the first and last messages are inspected, so the collection is expected to be sorted.
internal fun Collection<BaseMessage>.getOldestTsIfSorted(): Long {
    Logger.dev("getOldestTs(). size: $size")
    // An empty collection gives Long.MAX_VALUE here and 0 as latest, so the combined range is
    // empty and contains no timestamp.
    if (isEmpty()) return Long.MAX_VALUE
    // Taking minOf of first and last works for either sort direction: createdAt 500 first and 100
    // last gives 100.
    return (first() to last())
        .also { (firstMessage, lastMessage) ->
            Logger.dev("getOldest(). firstMessage: [${firstMessage.messageId}/${firstMessage.createdAt}], lastMessage: [${lastMessage.messageId}/${lastMessage.createdAt}]")
        }
        .let { (firstMessage, lastMessage) -> minOf(firstMessage.createdAt, lastMessage.createdAt) }
}

internal fun Collection<BaseMessage>.getLatestTsIfSorted(): Long {
    Logger.dev("getLatestTs(). size: $size")
    if (isEmpty()) return 0
    return (first() to last())
        .also { (firstMessage, lastMessage) ->
            Logger.dev("getLatestTs(). firstMessage: [${firstMessage.messageId}/${firstMessage.createdAt}], lastMessage: [${lastMessage.messageId}/${lastMessage.createdAt}]")
        }
        .let { (firstMessage, lastMessage) -> maxOf(firstMessage.createdAt, lastMessage.createdAt) }
}

internal fun List<BaseMessage>.shouldFillMore(
    requestLimit: Int = 100,
    endTs: Long,
): Boolean {
    Logger.dev("BaseMessageCollection::shouldFillMore(). list size=$size, requestLimit: ${requestLimit}, endTs=${endTs}")
    // A page smaller than requestLimit returns false without checking any timestamps.
    if (size < requestLimit) {
        return false
    }
    // Example: 100 messages spanning 100..500 with endTs 600 gives true, and endTs 300 gives
    // false.
    return endTs !in tsRangeIfSorted()
}

internal fun MessageCollectionInitHandler.onInitializeException(initializeError: InitializeError) {
    val (message, code) = when (initializeError) {
        InitializeError.COLLECTION_DISPOSED -> "Collection has been disposed." to 800600
        InitializeError.INVALID_INITIALIZATION -> "Collection is already initialized." to 800100
    }
    // Each callback gets its own exception with the same message and code, and the cache result is
    // delivered first.
    runOnThreadOption {
        onCacheResult(null, SendbirdException(message, code))
        onApiResult(null, SendbirdException(message, code))
    }
}
