/*
 * Keeps realtime stats for one app in two in-memory queues, persisting each accepted stat through
 * NotificationStatPrefs so it survives restarts. Stats saved while collection is pending wait in
 * pendingStats. Once the state becomes enabled or collect-only, onStatStatusChanged re-saves them
 * into cachedStats, the queue that take reads. After a successful send, onStatsSent drops the sent
 * prefix from cachedStats, records those stats in sentStats so they are not accepted again, and
 * rewrites the persisted copy. Each list is guarded by synchronizing on itself, while the
 * persistence calls run outside those locks.
 */
package com.sendbird.android.auth.stat.collector

import android.content.Context
import com.sendbird.android.auth.internal.utils.copyAndClear
import com.sendbird.android.auth.internal.utils.getDeviceTimestamp
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.NotificationStatPrefs
import com.sendbird.android.auth.stat.RealtimeStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.exception.SendbirdException

internal class NotificationStatRepository(
    context: Context,
    appId: String,
) : StatRepository {
    /**
     * Stats ready to send, in insertion order; take reads from the front and onStatsSent removes
     * that same prefix.
     */
    val cachedStats: MutableList<RealtimeStat> = mutableListOf()
    /**
     * Stats accepted while the state is PENDING or reloaded from storage by initInBackground; they
     * reach cachedStats only through onStatStatusChanged.
     */
    val pendingStats: MutableList<RealtimeStat> = mutableListOf()
    val statsPrefs by lazy { NotificationStatPrefs(context, appId) }
    /**
     * Stats confirmed as sent by this instance; clearStats does not empty it, so they are still
     * rejected as duplicates after a clear.
     */
    private val sentStats: MutableSet<BaseStat> = hashSetOf()

    override fun saveStats(state: StatCollectorManager.State, stat: BaseStat): Boolean {
        Logger.dev(">> NotificationStatRepository::saveStats(stat: $stat) state: $state")

        if (stat !is RealtimeStat) {
            Logger.dev(">> NotificationStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }

        synchronized(sentStats) {
            if (sentStats.contains(stat)) {
                Logger.dev(">> NotificationStatRepository::appendStats(stat: $stat) already sent")
                return false
            }
        }

        synchronized(cachedStats) {
            if (cachedStats.contains(stat)) {
                Logger.dev(">> NotificationStatRepository::appendStats(stat: $stat) already cached")
                return false
            }
        }

        // DISABLED rejects the stat, and any state not listed below reports success without
        // storing or persisting it.
        when (state) {
            StatCollectorManager.State.DISABLED -> return false

            StatCollectorManager.State.PENDING ->
                synchronized(pendingStats) {
                    pendingStats.add(stat)
                }.also { statsPrefs.appendStat(stat) }

            StatCollectorManager.State.ENABLED,
            StatCollectorManager.State.COLLECT_ONLY,
            ->
                synchronized(cachedStats) {
                    cachedStats.add(stat)
                }.also { statsPrefs.appendStat(stat) }

            else -> return true
        }

        return true
    }

    override fun clearStats() {
        synchronized(cachedStats) { cachedStats.clear() }
        synchronized(pendingStats) { pendingStats.clear() }
        statsPrefs.clearAll()
    }

    override fun take(count: Int): List<BaseStat> {
        // Returns a copy of up to count stats from the front without removing them, so a failed
        // send leaves them in place to be taken again.
        return synchronized(cachedStats) { cachedStats.take(count) }
    }

    override fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?) {
        Logger.dev(">> NotificationStatRepository::onStatsSent(stats: ${stats.size}, e: $e")
        // On failure nothing is removed, so the same stats stay at the front of cachedStats for
        // the next attempt.
        if (e == null) {
            val remaining =
                synchronized(cachedStats) {
                    // keeps whatever was cached after the sent stats; falls back to nothing if the range is invalid
                    try {
                        // This treats the sent batch as the prefix that take returned. With 10
                        // cached and 4 sent, the last 6 are kept; if more were sent than are
                        // cached, subList throws and nothing is kept.
                        cachedStats.subList(stats.size, cachedStats.size).toList()
                    } catch (ignored: Exception) {
                        emptyList()
                    }
                        .also { remain ->
                            cachedStats.clear()
                            cachedStats.addAll(remain)
                            Logger.dev("sent stats: ${stats.size}, remaining: ${remain.size}, cached stat count: ${cachedStats.size}")
                        }
                }

            synchronized(sentStats) {
                sentStats.addAll(stats)
            }

            // The send time feeds the interval check in isSendable, and the persisted list is
            // replaced with only the remaining stats.
            statsPrefs.updateLastSentAt()
            statsPrefs.clearStats()
            statsPrefs.stats = remaining
        }
    }

    override fun isSendable(
        statConfig: StatConfig,
        fromAuth: Boolean,
    ): Boolean {
        val length = cachedStats.size
        val minStatCount = statConfig.minStatCount
        val lowerThreshold = statConfig.lowerThreshold
        Logger.dev("++ NotificationStatRepository appendStatAsJson. count: $length, minStatCount: $minStatCount, lowerThreshold=$lowerThreshold")

        // A count at or below lowerThreshold never sends, and a count at or above minStatCount
        // always sends. In between, it sends only if a previous send is recorded and at least
        // minIntervalSec has passed. For example, lowerThreshold 0, minStatCount 10,
        // minIntervalSec 60, 5 cached and a last send 70000 ms ago gives true.
        return if (length <= lowerThreshold) {
            false
        } else {
            val isAvailableToSend = length >= minStatCount
            val lastSentAt = statsPrefs.lastSentAt
            if (isAvailableToSend) {
                true
            } else {
                if (lastSentAt > 0) {
                    val minInterval = statConfig.minIntervalSec * 1000
                    val interval = getDeviceTimestamp() - lastSentAt
                    Logger.dev("interval: $interval, minInterval: $minInterval")
                    interval >= minInterval
                } else {
                    isAvailableToSend
                }
            }
        }
    }

    override fun onStatStatusChanged(
        state: StatCollectorManager.State,
        statConfig: StatConfig,
    ) {
        Logger.dev(">> NotificationStatRepository::onStatStatusChanged() stats: $state")

        when (state) {
            // Disabling drops both queues and the persisted stats.
            StatCollectorManager.State.DISABLED -> clearStats()
            // Pending stats are replayed through saveStats under the new state, so they land in
            // cachedStats unless already sent or cached, and they are persisted again.
            StatCollectorManager.State.ENABLED,
            StatCollectorManager.State.COLLECT_ONLY,
            ->
                pendingStats.copyAndClear().forEach {
                    saveStats(state, it)
                }
            else -> Unit
        }
    }

    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        synchronized(cachedStats) { cachedStats.removeAll { it.type !in allowedStatTypes } }
        synchronized(pendingStats) { pendingStats.removeAll { it.type !in allowedStatTypes } }
        statsPrefs.clearDisallowedStats(allowedStatTypes)
    }

    override fun initInBackground() {
        // Persisted stats are restored as pending, so after a restart they wait for an enabled or
        // collect-only state change before they can be sent.
        synchronized(pendingStats) { pendingStats.addAll(statsPrefs.stats) }
    }
}
