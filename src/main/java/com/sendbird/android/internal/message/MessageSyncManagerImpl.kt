/*
 * Runs background message sync for channels while local caching is on. `run` adds sync params to a
 * per-channel runner kept in `runnerMap` and offers that runner to a shared blocking queue. A
 * fixed pool of worker threads takes runners from that queue and runs them. `startMessageSync`
 * sizes the pool, tearing down the old pool and runners and resubmitting their pending params;
 * `stopMessageSync` clears everything and resets the worker count to zero. The entry points that
 * change state are synchronized on the instance, so runner creation, disposal and pool replacement
 * never interleave.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.auth.internal.Broadcaster
import com.sendbird.android.auth.internal.Publisher
import com.sendbird.android.auth.internal.utils.isEnabled
import com.sendbird.android.auth.internal.utils.shutdownNowAndAwait
import com.sendbird.android.auth.internal.utils.submitIfEnabled
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.stat.LocalCacheEvent
import com.sendbird.android.auth.stat.LocalCacheEventMeasuredOn
import com.sendbird.android.auth.stat.LocalCacheEventStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.collection.MessageCollectionInitPolicy
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.sync.BaseSync
import com.sendbird.android.internal.caching.sync.MessageChangeLogsResult
import com.sendbird.android.internal.caching.sync.MessageSyncParams
import com.sendbird.android.internal.caching.sync.MessageSyncResult
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.main.SendbirdContext
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

internal class MessageSyncManagerImpl(
    private val context: SendbirdContext,
    private val channelManager: ChannelManager,
    private val statsCollectorManager: StatCollectorManager,
    private val messageSyncLifeCycleBroadcaster: Broadcaster<MessageSyncLifecycleCallback> = Broadcaster(),
) : MessageSyncManager, Publisher<MessageSyncManagerImpl.MessageSyncLifecycleCallback> by messageSyncLifeCycleBroadcaster {
    /**
     * Null until `startMessageSync` builds a pool and again after `stopMessageSync`;
     * `restartIfNotRunning` treats null as not running.
     */
    private var messageSyncExecutor: ExecutorService? = null

    internal var messageSyncManagerChangeLogsHandler: BaseMessageSyncManagerChangeLogsHandler? = null
        set(value) {
            field = value
            // Existing runners get the new handler here, and runners created later copy it in
            // `run`; a runner can be reached through both the queue and the map.
            messageSyncRunnerQueue.forEach { it.messageSyncManagerChangeLogsHandler = value }
            runnerMap.values.forEach { it.messageSyncManagerChangeLogsHandler = value }
        }

    /**
     * Worker count last applied, where 0 means stopped; `startMessageSync` compares against it to
     * skip rebuilding an unchanged pool.
     */
    private val currentMaxApiCall = AtomicInteger(0)

    /**
     * Gets one entry per `run` call, so the same runner can appear several times; workers block on
     * it with `take`.
     */
    internal val messageSyncRunnerQueue: BlockingQueue<MessageSyncRunner> = LinkedBlockingDeque()
    /**
     * Keyed by channel URL, so each channel has at most one runner.
     */
    internal val runnerMap: MutableMap<String, MessageSyncRunner> = ConcurrentHashMap()

    @Synchronized
    override fun run(params: MessageSyncParams, runLoopHandler: BaseSync.RunLoopHandler<MessageSyncResult>?) {
        // Skipped when caching is off, the channel can't cache messages, or it is a super group or
        // feed; a null from `eitherGroupOrFeed` counts as not super.
        if (context.useLocalCache && params.channel.isMessageCacheSupported && !(params.channel.eitherGroupOrFeed { it.isSuper } ?: false)) {
            Logger.dt(PredefinedTag.MESSAGE_SYNC, "MessageSyncManager:run=$params")

            // May call `startMessageSync`, which calls `run` again for pending params; this is
            // allowed because `@Synchronized` locks are reentrant.
            restartIfNotRunning()

            val channelUrl = params.channel.url
            // The given `runLoopHandler` is only set on a newly created runner; an existing runner
            // keeps its first handler.
            val runner = runnerMap[channelUrl] ?: MessageSyncRunner(
                context,
                channelManager,
                params.channel.url,
                params.channel.channelType,
                messageSyncLifeCycleBroadcaster
            ).apply {
                Logger.dt(PredefinedTag.MESSAGE_SYNC, "creating new runner")
                messageSyncManagerChangeLogsHandler = this@MessageSyncManagerImpl.messageSyncManagerChangeLogsHandler
                this.runLoopHandler = runLoopHandler
                runnerMap[channelUrl] = this
            }
            runner.add(params)
            // The deque is unbounded, so `offer` does not reject the runner.
            messageSyncRunnerQueue.offer(runner)
        }
    }

    override fun dispose(channelUrls: Collection<String>) {
        if (channelUrls.isNotEmpty()) {
            Logger.dt(PredefinedTag.MESSAGE_SYNC, "dispose ${channelUrls.size} channels")
            channelUrls.forEach(::dispose)
        }
    }

    @Synchronized
    override fun dispose(channelUrl: String) {
        Logger.dt(PredefinedTag.MESSAGE_SYNC, "dispose $channelUrl")
        // `filter` copies the matches into a list first, so they can be disposed and then removed
        // from the live queue.
        messageSyncRunnerQueue.filter { it.channelUrl == channelUrl }.run {
            forEach { it.dispose() }
            messageSyncRunnerQueue.removeAll(this)
        }
        runnerMap.remove(channelUrl)?.dispose()
    }

    override fun startMessageSync() {
        // The worker count is capped at 4, e.g. a `backSyncApiCallCount` of 10 gives 4 and 2 gives
        // 2.
        startMessageSync(maxApiCall = min(context.connectionConfig.backSyncApiCallCount, MAX_CONCURRENT_CALL_LIMIT))
    }

    @Synchronized
    override fun startMessageSync(maxApiCall: Int) {
        Logger.dt(PredefinedTag.MESSAGE_SYNC, "MessageSyncManager::startMessageSync(). maxApiCall: $maxApiCall")
        Logger.devt(PredefinedTag.MESSAGE_SYNC, "MessageSyncManager::startMessageSync(). disabled: $disabled")

        if (!context.useLocalCache || disabled) {
            return stopMessageSync()
        }
        if (context.isLoggedOut) {
            Logger.dt(PredefinedTag.MESSAGE_SYNC, "-- return (A user is not exists. Connection must be made first.)")
            return stopMessageSync()
        }
        if (channelManager.channelCacheManager.isReducingDbSize.get()) {
            Logger.dt(PredefinedTag.MESSAGE_SYNC, "reducing db size. will start when done")
            return stopMessageSync()
        }
        // `getAndSet` stores the new count even when it returns early, e.g. a pool of 4 asked for
        // 4 again is left untouched; a count of 0 or less is then reset by `stopMessageSync`.
        if (currentMaxApiCall.getAndSet(maxApiCall) == maxApiCall) {
            Logger.dt(PredefinedTag.MESSAGE_SYNC, "same number of workers")
            return
        }
        if (maxApiCall <= 0) {
            return stopMessageSync()
        }

        // Params still queued in each runner are collected before disposal so they are rescheduled
        // on the new pool.
        val pendingParams = runnerMap.values.flatMapTo(ArrayList()) { messageSyncRunner -> messageSyncRunner.messageSyncParamsQueue }.also {
            runnerMap.values.forEach { it.dispose() }
            runnerMap.clear()
            messageSyncRunnerQueue.clear()
        }
        // The old pool is shut down before its replacement is created, because both would take
        // from the same queue.
        messageSyncExecutor?.shutdownNowAndAwait()
        messageSyncExecutor = NamedExecutors.newFixedThreadPool(maxApiCall, "msm-mse").apply {
            // Each task is a long-running worker loop, so the pool size equals the number of
            // runners that can run at once.
            for (i in 0 until maxApiCall) {
                submitIfEnabled { startWorker(i, this) }
            }
        }

        // `runnerMap` was cleared, so each `run` here creates a fresh runner whose handler records
        // a back-sync cache-fetch stat.
        for (params in pendingParams) {
            run(params) {
                statsCollectorManager.append(
                    LocalCacheEventStat(
                        params.channel.url, -1, LocalCacheEventMeasuredOn.BACK_SYNC, LocalCacheEvent.CACHE_FETCH,
                        context.initParams.localCacheConfig.maxSize, MessageCollectionInitPolicy.CACHE_AND_REPLACE_BY_API.name, true, null
                    )
                )
            }
        }
    }

    @Synchronized
    private fun restartIfNotRunning() {
        if (!context.useLocalCache || disabled) return
        val executor = messageSyncExecutor
        // A missing pool or one that is not enabled triggers a full start.
        if (executor == null || !executor.isEnabled()) {
            Logger.dt(PredefinedTag.MESSAGE_SYNC, "restarting sync")
            startMessageSync()
        }
    }

    @Synchronized
    internal fun restart() {
        Logger.dt(PredefinedTag.MESSAGE_SYNC, "MessageSyncManager::reset")
        // Stopping first zeroes the count, so the following start never hits the "same number of
        // workers" early return.
        stopMessageSync()
        startMessageSync()
    }

    @Synchronized
    override fun stopMessageSync() {
        Logger.dt(PredefinedTag.MESSAGE_SYNC, "MessageSyncManager::stopMessageSync")
        currentMaxApiCall.set(0)
        runnerMap.values.forEach { it.dispose() }
        runnerMap.clear()
        messageSyncRunnerQueue.clear()
        messageSyncExecutor?.shutdownNowAndAwait()
        messageSyncExecutor = null
    }

    private fun startWorker(idx: Int, worker: ExecutorService) {
        Logger.dt(PredefinedTag.MESSAGE_SYNC, "running worker#$idx.")
        // The condition is only rechecked between runners, so a turn in progress finishes before
        // the loop notices caching was turned off.
        while (worker.isEnabled() && context.useLocalCache) {
            Logger.dt(PredefinedTag.MESSAGE_SYNC, "worker#$idx waiting...")
            var runner: MessageSyncRunner? = null
            try {
                // Blocks until a runner is offered; an interrupt while waiting lands in the catch
                // and the loop condition is checked again.
                runner = messageSyncRunnerQueue.take()
                Logger.dt(PredefinedTag.MESSAGE_SYNC, "worker#$idx take $runner, remaining queueSize: ${messageSyncRunnerQueue.size}")

                runner.run()
                Logger.dt(PredefinedTag.MESSAGE_SYNC, "worker#$idx run done for $runner")
            } catch (e: Exception) {
                Logger.dt(PredefinedTag.MESSAGE_SYNC, "worker#$idx interrupted $runner")
            }
        }
        Logger.dt(PredefinedTag.MESSAGE_SYNC, "finished worker#$idx")
    }

    /**
     * `onError` has an empty default, so implementers need only supply `onNext`.
     */
    interface BaseMessageSyncManagerChangeLogsHandler {
        fun onNext(channelUrl: String?, result: MessageChangeLogsResult?)
        fun onError(channelUrl: String, e: SendbirdException) {}
    }

    /**
     * Both callbacks default to no-ops and reach listeners through the broadcaster handed to each
     * runner.
     */
    interface MessageSyncLifecycleCallback {
        fun started(messageSyncRunner: MessageSyncRunner, params: MessageSyncParams) {}
        fun finished(messageSyncRunner: MessageSyncRunner, params: MessageSyncParams, exception: Exception?) {}
    }

    companion object {
        private const val MAX_CONCURRENT_CALL_LIMIT = 4

        /**
         * While true, `startMessageSync` only stops sync and `restartIfNotRunning` does nothing.
         */
        internal var disabled = false

        internal var messageSyncFetchLimit = 100
    }
}
