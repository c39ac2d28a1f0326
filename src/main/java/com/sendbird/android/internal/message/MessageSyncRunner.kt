/*
 * Runs the queued message-sync jobs of one channel on a single worker thread and picks a sync
 * strategy for each job from its trigger. Callers enqueue params with add and then call run, which
 * blocks until the worker has drained the queue. The start and finish of each job go out through
 * the lifecycle broadcaster. A constructor-triggered job also starts a change-logs sync on a
 * second executor, which keeps the latest non-empty token in lastSyncedChangeLogToken. dispose
 * clears the queue, stops the running sync and shuts down both executors.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.auth.internal.Broadcaster
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.isEnabled
import com.sendbird.android.auth.internal.utils.shutdownNowAndAwait
import com.sendbird.android.auth.internal.utils.submitIfEnabled
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.sync.BaseSync
import com.sendbird.android.internal.caching.sync.CreateMessageChunkSync
import com.sendbird.android.internal.caching.sync.ExtendMessageChunkSync
import com.sendbird.android.internal.caching.sync.MessageChangeLogsSync
import com.sendbird.android.internal.caching.sync.MessageSync
import com.sendbird.android.internal.caching.sync.MessageSyncChunkParams
import com.sendbird.android.internal.caching.sync.MessageSyncLoopParams
import com.sendbird.android.internal.caching.sync.MessageSyncParams
import com.sendbird.android.internal.caching.sync.MessageSyncResult
import com.sendbird.android.internal.caching.sync.MessageSyncTargetTsParams
import com.sendbird.android.internal.caching.sync.MessageSyncTrigger
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.handler.TokenDataSource
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.params.MessageChangeLogsParams
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicReference

internal class MessageSyncRunner(
    internal val context: SendbirdContext,
    internal val channelManager: ChannelManager,
    internal val channelUrl: String,
    private val channelType: ChannelType,
    private val messageSyncLifeCycleBroadcaster: Broadcaster<MessageSyncManagerImpl.MessageSyncLifecycleCallback>,
) {
    /**
     * Gets change-log results and errors, but only when channelType is GROUP.
     */
    internal var messageSyncManagerChangeLogsHandler: MessageSyncManagerImpl.BaseMessageSyncManagerChangeLogsHandler? = null
    /**
     * Passed as is, null included, to each chosen MessageSync's run.
     */
    internal var runLoopHandler: BaseSync.RunLoopHandler<MessageSyncResult>? = null
    /**
     * Written on the worker thread and read by dispose from the caller's thread, so dispose can
     * stop whichever sync was chosen last.
     */
    private var runningMessageSync: MessageSync? = null
    /**
     * Starts empty and is only overwritten with non-empty result tokens, so a result carrying an
     * empty token keeps the stored one.
     */
    internal val lastSyncedChangeLogToken = AtomicReference("")

    /**
     * A single thread, so jobs for this channel run one at a time in queue order.
     */
    private val workerExecutor = NamedExecutors.newSingleThreadExecutor("msw-we")
    /**
     * A separate thread lets the change-logs sync run alongside the back sync instead of queuing
     * behind it.
     */
    private val changeLogsSyncExecutor = NamedExecutors.newSingleThreadExecutor("msw-clse")
    /**
     * An unbounded FIFO, so add never blocks.
     */
    internal val messageSyncParamsQueue: BlockingQueue<MessageSyncParams> = LinkedBlockingDeque()

    fun add(params: MessageSyncParams) {
        Logger.d("add($params). current count: ${messageSyncParamsQueue.size}")
        messageSyncParamsQueue.add(params)
    }

    fun run() {
        Logger.dev("run($channelUrl). sync count: ${messageSyncParamsQueue.size}")
        if (messageSyncParamsQueue.isEmpty() || workerExecutor.isEnabled().not()) return
        var currentParams: MessageSyncParams? = null
        var exception: Exception? = null
        try {
            // The get() call blocks the caller until the loop ends. If submitIfEnabled returns
            // null, nothing runs and run returns normally.
            workerExecutor.submitIfEnabled {
                while (true) {
                    // The loop ends when poll finds the queue empty, so params added while it runs
                    // are handled by the same run call.
                    val params = messageSyncParamsQueue.poll() ?: break
                    Logger.d("sync params: $params")
                    // Tracks the job whose inner try has not yet reported, so the outer catch can
                    // still broadcast finished for it.
                    currentParams = params
                    // The channel is fetched again for each job, so every strategy sees the
                    // current message chunk.
                    val channel = channelManager.getChannelBlocking(channelType, true, channelUrl, true)
                    Logger.d("run for channel ${channel.url}, ${System.identityHashCode(channel)}")
                    runningMessageSync = when (params.trigger) {
                        MessageSyncTrigger.CONSTRUCTOR -> {
                            // Started before the back sync is built, so both run at the same time
                            // on their own executors.
                            startChangeLogsSync()
                            backSyncFromConstructor(channel, params)
                        }
                        MessageSyncTrigger.FETCH -> backSyncFromFetch(channel, params)
                        MessageSyncTrigger.DISPOSE -> backSyncFromDispose(channel, params)
                    }
                    Logger.d("runningMessageSync=$runningMessageSync")
                    try {
                        messageSyncLifeCycleBroadcaster.broadcast {
                            it.started(this@MessageSyncRunner, params)
                        }
                        // A null sync means the strategy had nothing to run. started and finished
                        // are still broadcast for that job.
                        runningMessageSync?.run(runLoopHandler)
                    } catch (e: Exception) {
                        exception = e
                        // Rethrowing ends the loop, and any params still queued wait for the next
                        // run call.
                        throw e
                    } finally {
                        // Cleared here so the outer catch does not report the same job a second
                        // time.
                        currentParams = null
                        messageSyncLifeCycleBroadcaster.broadcast {
                            it.finished(this@MessageSyncRunner, params, exception)
                        }
                    }
                }
            }?.get()
        } catch (e: Exception) {
            // Reached with non-null params only when the failure came before the inner try, for
            // example from the channel fetch or from choosing a strategy.
            currentParams?.let { params ->
                exception = e
                messageSyncLifeCycleBroadcaster.broadcast {
                    it.finished(this@MessageSyncRunner, params, exception)
                }
            }
            throw e
        }
        Logger.d("MessageSyncRunner run($channelUrl) done.")
    }

    /**
     * Only loop params can start a sync. Any other params type yields null.
     */
    private fun backSyncFromConstructor(channel: BaseChannel, params: MessageSyncParams): MessageSync? {
        val chunk = channel.eitherGroupOrFeed { it.messageChunk }
        Logger.d("backSyncFromConstructor. params: $params, chunk: $chunk")

        if (params !is MessageSyncLoopParams) return null

        // Example: with chunk.latestTs 1000, a startingTs of 900 is already covered, so the result
        // is null. A startingTs of 1200 builds a new chunk from 1200.
        if (chunk != null && params.startingTs <= chunk.latestTs) {
            Logger.d("run($channelUrl) unhandled. triggered from constructor. messageChunk: $chunk, startingTs: ${params.startingTs}")
            return null
        }

        Logger.d("run($channelUrl) Doesn't have chunk ($chunk) or ${params.startingTs} later than ${chunk?.latestTs}")
        // Loop counts go in as Left, unlike the Right target timestamps used for extension.
        return CreateMessageChunkSync(
            context,
            channelManager,
            channel,
            params.startingTs,
            Either.Left(params.prevLoopCount),
            Either.Left(params.nextLoopCount)
        )
    }

    /**
     * Never returns a sync. A FETCH job only merges the fetched chunks into the channel and then
     * reports started and finished.
     */
    private fun backSyncFromFetch(channel: BaseChannel, params: MessageSyncParams): MessageSync? {
        val chunk = channel.eitherGroupOrFeed { it.messageChunk }
        Logger.d("backSyncFromFetch. params: $params, chunk: $chunk")

        if (params !is MessageSyncChunkParams) return null

        Logger.d("extending chunk from fetched list. chunk: ${params.fetchedChunks}")
        channel.eitherGroupOrFeed { groupChannel ->
            // Persist the channel only when the fetched chunks changed its message chunk
            if (groupChannel.updateMessageChunk(params.fetchedChunks)) {
                channelManager.upsertChannel(channel)
            }
        }

        return null
    }

    /**
     * With no chunk, loop params create one from startingTs. With a chunk, target-ts params extend
     * it toward prevTargetTs and nextTargetTs. Any other combination yields null.
     */
    private fun backSyncFromDispose(channel: BaseChannel, params: MessageSyncParams): MessageSync? {
        val chunk = channel.eitherGroupOrFeed { it.messageChunk }
        Logger.d("backSyncFromDispose. params: $params, chunk: $chunk")
        return if (chunk == null) {
            if (params is MessageSyncLoopParams) {
                Logger.d("run($channelUrl) Doesn't have chunk. create new chunk from ${params.startingTs}")
                CreateMessageChunkSync(
                    context,
                    channelManager,
                    channel,
                    params.startingTs,
                    Either.Left(params.prevLoopCount),
                    Either.Left(params.nextLoopCount)
                )
            } else null
        } else {
            if (params is MessageSyncTargetTsParams) {
                Logger.d("run($channelUrl) Extend chunk. [${params.prevTargetTs}, ${params.nextTargetTs}]")
                ExtendMessageChunkSync(
                    context,
                    channelManager,
                    channel,
                    Either.Right(params.prevTargetTs),
                    Either.Right(params.nextTargetTs)
                )
            } else null
        }
    }

    fun dispose() {
        Logger.d("dispose(). runningMessageSync=$runningMessageSync")
        // The queue is cleared first so that, once the current job ends, the worker loop polls
        // null instead of starting a new job.
        messageSyncParamsQueue.clear()
        runningMessageSync?.dispose()
        workerExecutor.shutdownNowAndAwait()
        changeLogsSyncExecutor.shutdownNowAndAwait()
    }

    private fun startChangeLogsSync() {
        Logger.d("MessageSyncRunner:startChangeLogsSync($channelUrl)")
        // Nothing is submitted if the executor is not enabled, for example after dispose.
        changeLogsSyncExecutor.submitIfEnabled {
            try {
                val channel = channelManager.getChannelBlocking(channelType, true, channelUrl, true)
                // The token data source gets this runner and the channel fetched just above.
                MessageChangeLogsSync(
                    context,
                    channelManager,
                    channel,
                    MessageChangeLogsParams.createMessageChangeLogsParamsWithoutFilter(),
                    ChangeLogsTokenDataSource(this@MessageSyncRunner, channel)
                ).run { changeLogsResult ->
                    Logger.d("Changelogs onNext: $channelUrl, result: $changeLogsResult")
                    if (changeLogsResult.token.isNotEmpty()) {
                        lastSyncedChangeLogToken.set(changeLogsResult.token)
                    }
                    // The token is recorded for every channel type, but the handler only hears
                    // about group channels.
                    if (channelType == ChannelType.GROUP) {
                        messageSyncManagerChangeLogsHandler?.onNext(channelUrl, changeLogsResult)
                    }
                }
                Logger.d("MessageChangeLogsSync done: $channelUrl")
            } catch (e: SendbirdException) {
                Logger.d("MessageChangeLogsSync interrupted: $channelUrl, e: $e")
                if (channelType == ChannelType.GROUP) {
                    messageSyncManagerChangeLogsHandler?.onError(channelUrl, e)
                }
            }
        }
    }

    override fun toString(): String {
        // Includes the whole queue contents, so the output grows with the number of pending
        // params.
        return "MessageSyncRunner(channelUrl='$channelUrl', messageSyncParamsQueue=$messageSyncParamsQueue, runningMessageSync=$runningMessageSync)"
    }
}
