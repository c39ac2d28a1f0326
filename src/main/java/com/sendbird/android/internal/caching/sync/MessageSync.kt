/*
 * Pages one channel's messages from the server, backward or forward from a timestamp, and folds
 * each page into a MessageChunk. runInDirection drives the loop. syncOnce builds the page
 * parameters and calls loadMessages, which fetches with retries and upserts the result into the
 * cache. syncOnce then merges the page into the channel's own chunk when asked and decides whether
 * another page is needed, using full-page checks, the loop count or target ts, and
 * shouldContinueLoading. Each page result is handed to runLoopHandler before the loop continues.
 */
package com.sendbird.android.internal.caching.sync

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageChunk
import com.sendbird.android.internal.message.MessageSyncManagerImpl
import com.sendbird.android.internal.message.mergedOrNew
import com.sendbird.android.internal.network.commands.api.message.GetMessageListRequest
import com.sendbird.android.internal.network.commands.api.message.GetMessagesSource
import com.sendbird.android.auth.util.HashUtils
import com.sendbird.android.auth.util.isSessionRelatedError
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.MessageFactory
import com.sendbird.android.params.MessageListParams
import java.util.concurrent.atomic.AtomicLong

@JvmSuppressWildcards
internal abstract class MessageSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    internal val channel: BaseChannel,
    internal val startingTs: Long,
    /**
     * Either a "loop count" (Left, -1 to loop without limit) or a "target ts" (Right)
     * that the sync keeps running towards.
     */
    internal val prevLoopCountOrTargetTs: Either<Int, Long> = Either.Left(1),
    internal val nextLoopCountOrTargetTs: Either<Int, Long> = Either.Left(1),
    internal val fetchLimit: Int = MessageSyncManagerImpl.messageSyncFetchLimit
) : BaseSync<MessageSyncResult>(context, channelManager), Comparable<MessageSync> {
    /**
     * Falls back to an empty string for classes that have no simple name, such as anonymous
     * subclasses.
     */
    override val tag: String
        get() = this::class.simpleName ?: ""

    /**
     * When set, requests go to this URL, but fetched messages are still built with channel.url.
     */
    internal var customChannelUrl: String? = null

    internal enum class Direction { PREV, NEXT }

    /**
     * Gets each page result as soon as syncOnce produces it, before the loop decides whether to
     * run again.
     */
    protected var runLoopHandler: BaseSync.RunLoopHandler<MessageSyncResult>? = null

    /**
     * Counts failed attempts within a single loadMessages call and is reset at its start.
     */
    private var retryCount: Int = 0

    /**
     * loopCount is incremented in place by syncOnce, and the copy made in runInDirection keeps it,
     * so the count accumulates across all pages of one direction.
     */
    private data class MessageSyncData(
        val ts: Long,
        val direction: Direction,
        val maxLoopCountOrTargetTs: Either<Int, Long>,
        var loopCount: Int = 0
    )

    /**
     * Returns the merged chunk of every page fetched in this direction, or null if nothing was
     * merged.
     */
    protected fun runInDirection(direction: Direction, startingTs: Long, updateChunk: Boolean = true): MessageChunk? {
        val loopCountOrTs = when (direction) {
            Direction.PREV -> prevLoopCountOrTargetTs
            Direction.NEXT -> nextLoopCountOrTargetTs
        }

        Logger.devt(PredefinedTag.MESSAGE_SYNC, "runInDirection: $direction. startingTs: $startingTs, loopCountOrTs: $loopCountOrTs, updateChunk: $updateChunk")

        /**
         * A target ts runs only when it lies on the far side of startingTs; PREV from 1000 runs
         * for target 400 but returns null for 1200. A Right of -1 never runs, whereas a Left of -1
         * means unlimited loops.
         */
        if (loopCountOrTs is Either.Right) {
            val willRun = when (direction) {
                Direction.PREV -> loopCountOrTs.value != -1L && loopCountOrTs.value < startingTs
                Direction.NEXT -> loopCountOrTs.value != -1L && loopCountOrTs.value > startingTs
            }
            if (!willRun) return null
            Logger.devt(PredefinedTag.MESSAGE_SYNC, "direction: $direction, startingTs: $startingTs, targetTs: ${loopCountOrTs.value}")
        }

        var chunk: MessageChunk? = null
        var syncData = MessageSyncData(startingTs, direction, loopCountOrTs)
        do {
            Logger.devt(PredefinedTag.MESSAGE_SYNC, "syncData: $syncData")
            val syncResult = syncOnce(syncData, updateChunk)
            Logger.devt(PredefinedTag.MESSAGE_SYNC, "syncResult: $syncResult")
            runLoopHandler?.onNext(syncResult)
            val newChunk = syncResult.newMessageChunk
            Logger.devt(PredefinedTag.MESSAGE_SYNC, "newChunk: $newChunk")

            // If merging yields null, the loop stops and the chunk built so far is returned
            // unchanged.
            chunk = chunk.mergedOrNew(newChunk) ?: break
            Logger.devt(PredefinedTag.MESSAGE_SYNC, "resultChunk: $chunk")

            // The next page is anchored at the edge already reached; a PREV chunk spanning
            // 400..1000 makes the next request start at 400.
            val startTs = when (direction) {
                Direction.PREV -> chunk.oldestTs
                Direction.NEXT -> chunk.latestTs
            }
            syncData = syncData.copy(ts = startTs)
        } while (syncResult.runLoopAgain)
        return chunk
    }

    /**
     * Fetches one page around ts and stores it in the cache when caching applies.
     */
    private fun loadMessages(channel: BaseChannel, ts: Long, params: MessageListParams): List<BaseMessage> {
        Logger.devt(PredefinedTag.MESSAGE_SYNC, "loadMessages from $ts, limit=(${params.previousResultSize},${params.nextResultSize})")
        retryCount = 0
        var fetched: List<BaseMessage> = emptyList()
        // up to 3 attempts, waiting between failed ones
        do {
            try {
                val request = GetMessageListRequest(
                    isByUrl = channel.isOpenChannel,
                    channelUrl = customChannelUrl ?: channel.url,
                    messageId = 0L,
                    timestamp = Either.Right(ts),
                    params = params,
                    source = GetMessagesSource.INTERNAL_BACKSYNC,
                    silent = false,
                    okHttpType = OkHttpType.BACK_SYNC
                )

                // Failures are rethrown so they reach the retry handling in the catch block.
                when (val response = requestOrThrow(request)) {
                    is Response.Success -> {
                        val messages = response.value.getAsJsonObjectList("messages", emptyList())
                            .mapNotNull { json ->
                                MessageFactory.createMessage(context, channelManager, json, channel.url, channel.channelType)
                            }

                        fetched = messages
                    }
                    is Response.Failure -> throw response.e
                }

                // If the cache upsert fails, an empty list is returned, so the caller treats the
                // page as having no messages.
                if (channel.isMessageCacheSupported && !fetched.isNullOrEmpty()) {
                    val stored = channelManager.channelCacheManager.upsertMessagesAndNotify(channel, fetched)
                    if (!stored) {
                        Logger.devt(PredefinedTag.MESSAGE_SYNC, "failed to save messages (${fetched.size}).")
                        return emptyList()
                    }
                }
                return fetched
            } catch (e: SendbirdException) {
                Logger.dev(e)
                // Session errors propagate at once without retry or delay.
                if (isSessionRelatedError(e.code)) {
                    throw e
                }

                // The first two failures sleep backSyncApiDelayMs and retry; the third rethrows.
                if (++retryCount >= 3) {
                    Logger.devt(PredefinedTag.MESSAGE_SYNC, "exceeded max retry count when loading ts=$ts, limit=(${params.previousResultSize},${params.nextResultSize}).")
                    throw e
                }
                delay()
            }
        } while (retryCount < 3)
        return fetched
    }

    /**
     * Returns true only when the merge produced a chunk different from the channel's current one;
     * if the block does not run, it stays false.
     */
    private fun updateChannelChunk(newChunk: MessageChunk): Boolean {
        var chunkUpdated = false
        channel.eitherGroupOrFeed { groupChannel ->
            val currentChunk = groupChannel.messageChunk
            val mergedChunk = currentChunk.mergedOrNew(newChunk)
            if (mergedChunk != currentChunk) {
                groupChannel.messageChunk = mergedChunk
                chunkUpdated = true
            }
        }
        return chunkUpdated
    }

    private fun syncOnce(data: MessageSyncData, updateChannelChunk: Boolean): MessageSyncResult {
        Logger.devt(PredefinedTag.MESSAGE_SYNC, "syncOnce: $data, updateChannelChunk: $updateChannelChunk")

        val params = MessageListParams.createMessageListParamsWithoutFilter(data.direction, fetchLimit)

        val messages = loadMessages(channel, data.ts, params)
        Logger.devt(PredefinedTag.MESSAGE_SYNC, "limit: [${params.previousResultSize}, ${params.nextResultSize}], messages : ${messages.size}. [${messages.firstOrNull()?.summarizedToString()} - ${messages.lastOrNull()?.summarizedToString()}]")

        // A side is treated as possibly having more when it filled its requested size; with
        // previousResultSize 100, exactly 100 older messages give hasPrev true, and 60 give false.
        val countLessThanTs = params.countLessThanTsMessages(messages, data.ts)
        val hasPrev = countLessThanTs >= params.previousResultSize
        val countGreaterThanTs = params.countGreaterThanTsMessages(messages, data.ts)
        val hasNext = countGreaterThanTs >= params.nextResultSize

        // The flag is set when a PREV page came back with fewer older messages than requested.
        val newChunk = MessageChunk.from(messages, (data.direction == Direction.PREV && !hasPrev))
        // When updating, the reported chunk is the channel's whole chunk after the merge, not just
        // this page.
        val updatedChunk = if (updateChannelChunk) {
            newChunk?.let { updateChannelChunk(it) }
            channel.eitherGroupOrFeed { groupChannel -> groupChannel.messageChunk }
        } else {
            newChunk
        }
        Logger.devt(PredefinedTag.MESSAGE_SYNC, "newChunk: $newChunk, updatedChunk: $updatedChunk, updateChannelChunk: $updateChannelChunk")

        // Another page is wanted only if the fetched side was full and there is a chunk to
        // continue from.
        val runAgain = when (data.direction) {
            Direction.PREV -> hasPrev
            Direction.NEXT -> hasNext
        } && updatedChunk != null
        Logger.devt(PredefinedTag.MESSAGE_SYNC, "hasPrev: $hasPrev, hasNext: $hasNext, runAgain: $runAgain")

        var needMore = runAgain

        // Left counts pages, so Left(1) stops after the first page and Left(-1) never stops on
        // count. Right stops once the channel's chunk contains the target ts, and this check reads
        // the channel chunk even when updateChannelChunk is false.
        when (val maxLoopCountOrTargetTs = data.maxLoopCountOrTargetTs) {
            is Either.Left -> {
                data.loopCount += 1
                val loopCount = maxLoopCountOrTargetTs.value
                if (data.loopCount >= loopCount && loopCount != -1) {
                    needMore = false
                }
            }

            is Either.Right -> {
                val targetTs = maxLoopCountOrTargetTs.value
                channel.eitherGroupOrFeed { groupChannel ->
                    if (groupChannel.messageChunk?.contains(targetTs) == true) {
                        needMore = false
                    }
                }
            }
        }

        // Even when more pages are wanted, the lifecycle and cache conditions in
        // shouldContinueLoading can still end the loop.
        val result = MessageSyncResult(
            direction = data.direction,
            newMessageChunk = updatedChunk,
            runLoopAgain = needMore && shouldContinueLoading()
        )
        Logger.devt(PredefinedTag.MESSAGE_SYNC, "run result : $result")

        return result
    }

    /**
     * Records the creation time, which compareTo uses to order instances.
     */
    internal val createdAt = AtomicLong(System.currentTimeMillis())

    /**
     * Adds the local-cache and channel cache-support requirements to the base lifecycle check.
     */
    override fun shouldContinueLoading(): Boolean {
        Logger.devt(PredefinedTag.MESSAGE_SYNC, "lifeCycle: $lifeCycle, useCache: ${context.useLocalCache}, cacheSupported: ${channel.isMessageCacheSupported}")
        return super.shouldContinueLoading() && context.useLocalCache && channel.isMessageCacheSupported
    }

    /**
     * Blocks the calling thread for the configured back-sync delay.
     */
    private fun delay() {
        Thread.sleep(context.connectionConfig.backSyncApiDelayMs)
    }

    /**
     * Equality depends only on the runtime class and channel URL, so syncs of the same channel
     * with different timestamps or limits are equal; hashCode follows the same URL.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageSync

        if (channel.url != other.channel.url) return false

        return true
    }

    override fun hashCode(): Int {
        return HashUtils.generateHashCode(channel.url)
    }

    override fun toString(): String {
        return "MessageSync(channel=${channel.url}, startingTs=$startingTs, loopCountOrTargetTs=[$prevLoopCountOrTargetTs, $nextLoopCountOrTargetTs], fetchLimit=$fetchLimit) ${super.toString()}"
    }
    /**
     * Subclasses return a new instance, and each parameter defaults to this instance's current
     * value.
     */
    abstract fun copy(
        context: SendbirdContext = this.context,
        channelManager: ChannelManager = this.channelManager,
        channel: BaseChannel = this.channel,
        startingTs: Long = this.startingTs,
        prevLoopCountOrTargetTs: Either<Int, Long> = this.prevLoopCountOrTargetTs,
        nextLoopCountOrTargetTs: Either<Int, Long> = this.nextLoopCountOrTargetTs,
        fetchLimit: Int = this.fetchLimit,
    ): MessageSync

    /**
     * Orders instances by creation time, so earlier-created syncs sort first.
     */
    override fun compareTo(other: MessageSync): Int {
        return createdAt.get().compareTo(other.createdAt.get())
    }
}
