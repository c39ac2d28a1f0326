/*
 * Builds a message chunk around startingTs for one channel and installs it on the group channel.
 * run returns at once when the channel's current chunk already contains startingTs. Otherwise
 * createNewChunk fetches forward and backward from that timestamp with runInDirection, without
 * touching the channel's chunk, and merges the two results. The new chunk is then merged into the
 * current chunk if updateMessageChunk accepts it, or it replaces the current chunk when that one
 * is older. The channel is upserted after either change. The lifecycle ends as DONE, or as
 * DISPOSED when an Exception escapes.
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
import com.sendbird.android.internal.message.mergedOrNew

internal class CreateMessageChunkSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    channel: BaseChannel,
    startingTs: Long = Long.MAX_VALUE,
    prevLoopCountOrTargetTs: Either<Int, Long> = Either.Left(1),
    nextLoopCountOrTargetTs: Either<Int, Long> = Either.Left(1),
    fetchLimit: Int = MessageSyncManagerImpl.messageSyncFetchLimit
) : MessageSync(
    context = context,
    channelManager = channelManager,
    channel = channel,
    startingTs = startingTs,
    prevLoopCountOrTargetTs = prevLoopCountOrTargetTs,
    nextLoopCountOrTargetTs = nextLoopCountOrTargetTs,
    fetchLimit = fetchLimit
) {
    override val tag: String = this::class.simpleName.orEmpty()

    /**
     * A null result makes run finish as DONE without changing the channel.
     */
    private fun createNewChunk(startingTs: Long): MessageChunk? {
        Logger.devt(PredefinedTag.MESSAGE_SYNC, "Create new chunk from: $startingTs")
        // Long.MAX_VALUE, the default, starts from the newest end, where there is nothing later to
        // fetch, so only the PREV direction runs; any other timestamp fetches in both directions.
        val nextChunk: MessageChunk? = if (startingTs != Long.MAX_VALUE) {
            runInDirection(
                direction = Direction.NEXT,
                startingTs = startingTs,
                updateChunk = false
            )
        } else {
            null
        }
        // updateChunk = false keeps each pass from writing to the channel's chunk; installing the
        // merged result is left to run.
        val prevChunk: MessageChunk? = runInDirection(
            direction = Direction.PREV,
            startingTs = startingTs,
            updateChunk = false
        )

        val newChunk: MessageChunk? = nextChunk.mergedOrNew(prevChunk)

        Logger.devt(
            PredefinedTag.MESSAGE_SYNC,
            "nextChunk: $nextChunk, prevChunk: $prevChunk, newChunk: $newChunk"
        )

        return newChunk
    }

    /**
     * Rebuilds the sync with the given arguments and carries this instance's createdAt value over
     * to the copy.
     */
    override fun copy(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        startingTs: Long,
        prevLoopCountOrTargetTs: Either<Int, Long>,
        nextLoopCountOrTargetTs: Either<Int, Long>,
        fetchLimit: Int
    ): MessageSync {
        return CreateMessageChunkSync(
            context = context,
            channelManager = channelManager,
            channel = channel,
            startingTs = startingTs,
            prevLoopCountOrTargetTs = prevLoopCountOrTargetTs,
            nextLoopCountOrTargetTs = nextLoopCountOrTargetTs,
            fetchLimit = fetchLimit
        ).also {
            it.createdAt.set(createdAt.get())
        }
    }

    @Synchronized
    override fun run(runLoopHandler: RunLoopHandler<MessageSyncResult>?) {
        // The handler is stored on the base class before runInDirection is first called.
        super.runLoopHandler = runLoopHandler

        // Only the group branch is supplied; a null ownChunk skips the containment check below.
        val ownChunk: MessageChunk? = channel.eitherGroupOrFeed(
            { groupChannel ->
                Logger.devt(
                    PredefinedTag.MESSAGE_SYNC,
                    "MessageChunkCreateSync:run. ${channel.url}. chunk: ${groupChannel.messageChunk}, super: ${groupChannel.isSuper}, startingTs: $startingTs"
                )
                groupChannel.messageChunk
            }
        )
        // If the current chunk contains startingTs, for example 300, the sync ends here and sends
        // no request.
        if (ownChunk?.contains(startingTs) == true) {
            Logger.devt(PredefinedTag.MESSAGE_SYNC, "chunk exists($ownChunk) and chunk contains the startingTs($startingTs)")
            changeLifecycle(SyncLifeCycle.DONE)
            return
        }
        changeLifecycle(SyncLifeCycle.RUNNING)
        try {
            Logger.devt(PredefinedTag.MESSAGE_SYNC, "creating new chunk")
            val newChunk = createNewChunk(startingTs) ?: kotlin.run {
                changeLifecycle(SyncLifeCycle.DONE)
                return
            }

            // Replacement happens only when merging failed and a current chunk exists that
            // isOlderThan the new one; with no current chunk, or a newer one, the unmerged chunk
            // is dropped.
            if (!tryMergeWithCurrentChunk(newChunk) && ownChunk?.isOlderThan(newChunk) == true) {
                channel.eitherGroupOrFeed(
                    { groupChannel ->
                        Logger.devt(
                            PredefinedTag.MESSAGE_SYNC,
                            "replace with new chunk. ${groupChannel.messageChunk}"
                        )
                        groupChannel.resetMessageChunk(newChunk)
                    }
                )
                channelManager.upsertChannel(channel = channel)
            }
        } catch (e: Exception) {
            // Exceptions mark the sync DISPOSED and are rethrown wrapped; other Throwables, such
            // as Errors, mark it DONE and propagate unchanged.
            changeLifecycle(SyncLifeCycle.DISPOSED)
            throw SendbirdException(e)
        } catch (e: Throwable) {
            changeLifecycle(SyncLifeCycle.DONE)
            throw e
        }
        changeLifecycle(SyncLifeCycle.DONE)

        Logger.devt(
            PredefinedTag.MESSAGE_SYNC,
            "sync done for ${channel.url}. final messageChunk: ${channel.eitherGroupOrFeed({ it.messageChunk })}"
        )
    }

    /**
     * Returns true only when updateMessageChunk on a group channel accepted the new chunk; the
     * channel is then upserted so the merged chunk is stored. A null result from eitherGroupOrFeed
     * counts as false.
     */
    private fun tryMergeWithCurrentChunk(newChunk: MessageChunk): Boolean =
        channel.eitherGroupOrFeed(
            { groupChannel ->
                Logger.devt(
                    PredefinedTag.MESSAGE_SYNC,
                    "tryMergeWithCurrentChunk. currentChunk: ${groupChannel.messageChunk}, newChunk: $newChunk"
                )

                groupChannel.updateMessageChunk(newChunk).also {
                    if (it) {
                        Logger.devt(
                            PredefinedTag.MESSAGE_SYNC,
                            "merged with existing chunk. ${groupChannel.messageChunk}"
                        )
                        channelManager.upsertChannel(channel = channel)
                    }
                }
            }
        ) == true

    override fun toString(): String {
        return "CreateMessageChunkSync(tag='$tag') ${super.toString()}"
    }
}
