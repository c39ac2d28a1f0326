/*
 * Grows a group or feed channel's cached message chunk outward from both of its ends, using the
 * base MessageSync's directional runs. run stores the result handler and reads the chunk. It then
 * marks the sync RUNNING and extends newer messages from the chunk's latest timestamp, then older
 * ones from its oldest timestamp. Each direction is bounded by a loop count (Left) or a target
 * timestamp (Right), and both default to one loop. The base starting timestamp is fixed at -1L.
 */
package com.sendbird.android.internal.caching.sync

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageChunk
import com.sendbird.android.internal.message.MessageSyncManagerImpl

/**
 * A [MessageSync] class that synchronises the given messageChunk.
 *
 * @param [context] the SendbirdContext
 * @param [channelManager] the ChannelManager
 * @param [channel] the BaseChannel that this sync is handling the sync for
 * @param [prevLoopCountOrTargetTs] the count of fetches to use internally or the target oldest timestamp to fill
 * @param [nextLoopCountOrTargetTs] the count of fetches to use internally or the target latest timestamp to fill
 * @param [fetchLimit] the default fetch size
 * @see MessageSync
 */
internal class ExtendMessageChunkSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    channel: BaseChannel,
    prevLoopCountOrTargetTs: Either<Int, Long> = Either.Left(1),
    nextLoopCountOrTargetTs: Either<Int, Long> = Either.Left(1),
    fetchLimit: Int = MessageSyncManagerImpl.messageSyncFetchLimit,
) : MessageSync(
    context,
    channelManager,
    channel,
    -1L,
    prevLoopCountOrTargetTs,
    nextLoopCountOrTargetTs,
    fetchLimit
) {
    /**
     * Falls back to an empty string when the class has no simple name, as with an anonymous
     * subclass.
     */
    override val tag: String
        get() = this::class.simpleName ?: ""

    /**
     * Synchronized on this instance, so two calls to run on the same sync never overlap.
     */
    @Synchronized
    override fun run(runLoopHandler: RunLoopHandler<MessageSyncResult>?) {
        // Stored before the chunk lookup, so it is already set when the sync ends early as
        // DISPOSED.
        super.runLoopHandler = runLoopHandler
        val chunk: MessageChunk = channel.eitherGroupOrFeed { groupChannel ->
            Logger.devt(
                PredefinedTag.MESSAGE_SYNC,
                "MessageChunkExtendSync:run. ${channel.url}. chunk: ${groupChannel.messageChunk}, super: ${groupChannel.isSuper}"
            )
            changeLifecycle(SyncLifeCycle.RUNNING)
            groupChannel.messageChunk
        } ?: kotlin.run {
            Logger.devt(PredefinedTag.MESSAGE_SYNC, "chunk doesn't exist")
            changeLifecycle(SyncLifeCycle.DISPOSED)
            return
        }
        try {
            Logger.devt(
                PredefinedTag.MESSAGE_SYNC,
                "extending the chunk $chunk until [$prevLoopCountOrTargetTs, $nextLoopCountOrTargetTs]"
            )
            // The newer side goes first; the older side runs only if this call returns without
            // throwing.
            runInDirection(Direction.NEXT, chunk.latestTs)
            runInDirection(Direction.PREV, chunk.oldestTs)
        } catch (e: Exception) {
            // An Exception from either direction is wrapped as a SendbirdException and rethrown
            // after the sync is disposed.
            val exception = SendbirdException(e)
            changeLifecycle(SyncLifeCycle.DISPOSED)
            throw exception
        } catch (t: Throwable) {
            changeLifecycle(SyncLifeCycle.DONE)
            throw t
        }
        changeLifecycle(SyncLifeCycle.DONE)
        Logger.devt(
            PredefinedTag.MESSAGE_SYNC,
            "sync done for ${channel.url}. final messageChunk: ${channel.eitherGroupOrFeed { it.messageChunk }}"
        )
    }

    override fun toString(): String {
        return "ExtendMessageChunkSync(tag='$tag') ${super.toString()}"
    }

    /**
     * The startingTs argument is ignored because this class always hands -1L to the base; only the
     * directional bounds, fetch limit and createdAt carry over.
     */
    override fun copy(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        startingTs: Long,
        prevLoopCountOrTargetTs: Either<Int, Long>,
        nextLoopCountOrTargetTs: Either<Int, Long>,
        fetchLimit: Int,
    ): MessageSync {
        return ExtendMessageChunkSync(
            context,
            channelManager,
            channel,
            prevLoopCountOrTargetTs,
            nextLoopCountOrTargetTs,
            fetchLimit
        ).also { sync ->
            sync.createdAt.set(createdAt.get())
        }
    }
}
