/*
 * Connects a StatRepository to a send function, batching and flushing stats on a single-thread
 * scheduled executor. tryToSendStats asks the repository whether enough stats have gathered, then
 * schedules a flush task after a delay. The task takes batches, passes each to onStatFlushed, and
 * reports the result to the repository and the callbacks. isFlushing stops a second flush from
 * being scheduled while one is pending or running. destroy shuts the executor down, after which
 * appendStats rejects every stat.
 */
package com.sendbird.android.auth.stat.collector

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.CancelableScheduledExecutorService
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.isEnabled
import com.sendbird.android.auth.internal.utils.scheduleIfEnabled
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatConfigType
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal open class StatCollectorContractImpl(
    private val statConfigType: StatConfigType,
    override val repository: StatRepository,
    private var onStatFlushed: (List<BaseStat>) -> Response<JsonObject>,
    private val repeat: Boolean = false,
) : StatCollectorContract {
    override var onAfterStatFlushed: ((SendbirdException?) -> Unit)? = null
    override var onBeforeStatsFlushed: ((List<BaseStat>) -> Unit)? = null

    private val dispatcher = CancelableScheduledExecutorService.newSingleThreadScheduledExecutor("sc-sw")
    /**
     * Set when a flush is scheduled, and reset in the task's finally block or when the state
     * becomes DISABLED.
     */
    private val isFlushing = AtomicBoolean(false)

    override fun appendStats(
        state: StatCollectorManager.State,
        stat: BaseStat,
    ): Boolean {
        if (isDestroyed) return false
        return repository.saveStats(state, stat)
    }

    override fun destroy() {
        Logger.dev("destroy($statConfigType)")
        dispatcher.shutdownNow()
        clearAll()
    }

    /**
     * Tied to the executor's state, so once destroy calls shutdownNow the collector stops
     * accepting stats.
     */
    private val isDestroyed: Boolean
        get() = dispatcher.isEnabled().not()

    override fun onStatStatusChanged(
        state: StatCollectorManager.State,
        statConfig: StatConfig,
    ) {
        Logger.dev(">> StatCollectorContractImpl::onStatStatusChanged($statConfigType) stats: $state")

        when (state) {
            StatCollectorManager.State.DISABLED -> {
                // A task cancelled before it starts never reaches its finally block, so the flag
                // is reset here to let later sends be scheduled.
                dispatcher.cancelAll(true)
                isFlushing.set(false)
            }
            else -> Unit
        }
        repository.onStatStatusChanged(state, statConfig)
    }

    override fun clearAll() {
        repository.clearStats()
    }

    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        repository.clearDisallowedStats(allowedStatTypes)
    }

    @Synchronized
    override fun tryToSendStats(
        statConfig: StatConfig,
        allowedStatTypes: Set<StatType>,
        fromAuth: Boolean,
        delayMs: Long?,
    ) {
        Logger.dev(">> StatCollectorContractImpl::trySendStats($statConfigType).")

        val isSendable = repository.isSendable(statConfig, fromAuth)

        Logger.dev(">> StatCollectorContractImpl::trySendStats($statConfigType), isFlushing: ${isFlushing.get()}, isSendable: $isSendable")
        if (isSendable) {
            // getAndSet checks and claims the flag in one step, so a second call returns while a
            // flush is pending or running.
            if (isFlushing.getAndSet(true)) return

            // Without an explicit delay, this picks a whole number of seconds from 0 to
            // requestDelayRangeSec inclusive; a range of 3 gives 0, 1000, 2000 or 3000 ms.
            val randomDelayMs = delayMs ?: ((0..statConfig.requestDelayRangeSec).random() * 1000)
            Logger.dev("sendStats() sendWorker: ${dispatcher.isEnabled()}, randomDelayMs: $randomDelayMs")
            dispatcher.scheduleIfEnabled(
                task = {
                    try {
                        // Filtering runs on the worker just before sending, so stats whose types
                        // became disallowed after they were saved are not sent.
                        repository.clearDisallowedStats(allowedStatTypes)

                        val lowerThreshold = statConfig.lowerThreshold
                        while (true) {
                            val stats = repository.take(statConfig.maxStatCountPerRequest)
                            Logger.dev("sendStats($statConfigType) in worker. stats: ${stats.size}")

                            // The loop stops when fewer than lowerThreshold stats come back; with
                            // a threshold of 5, a batch of 5 is still sent but a batch of 4 is
                            // not.
                            if (stats.isEmpty() || stats.size < lowerThreshold) {
                                Logger.dev("sendStats($statConfigType) in worker. no more sendable stats.")
                                return@scheduleIfEnabled
                            }

                            onBeforeStatsFlushed?.invoke(stats)
                            val response = onStatFlushed(stats)

                            val isSuccess = response is Response.Success
                            // The repository removes the batch only when failure is null, so a
                            // failed batch stays queued for a later call.
                            repository.onStatsSent(stats, response.failure)
                            onAfterStatFlushed?.invoke(response.failure)

                            // The loop ends after any failure, or after one batch when repeat is
                            // false; otherwise the next take sees the stats behind the batch just
                            // removed.
                            if (isSuccess.not() || repeat.not()) return@scheduleIfEnabled
                        }
                    } catch (t: Throwable) {
                        // Errors are logged rather than rethrown, and the finally block clears
                        // isFlushing so a later call can schedule again.
                        Logger.dev(t)
                    } finally {
                        isFlushing.set(false)
                    }
                },
                delay = randomDelayMs.toLong(),
                unit = TimeUnit.MILLISECONDS,
            )
        }
    }
}
