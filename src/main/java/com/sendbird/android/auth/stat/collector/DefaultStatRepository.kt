/*
 * Buffers default stats in two in-memory lists and mirrors them in preferences. Stats saved while
 * ENABLED or COLLECT_ONLY go to cachedDefaultStats, and stats saved while PENDING go to
 * pendingDefaultStats. Every saved stat is also appended to defaultStatPrefs. initInBackground
 * loads persisted stats into the pending list. When the state becomes ENABLED or COLLECT_ONLY,
 * onStatStatusChanged moves pending stats into the cache. Uploads read from the head of the cache
 * through take, and onStatsSent drops that head and rewrites preferences. Each list is locked on
 * itself while it is changed.
 */
package com.sendbird.android.auth.stat.collector

import android.content.Context
import com.sendbird.android.auth.internal.utils.copyAndClear
import com.sendbird.android.auth.internal.utils.getDeviceTimestamp
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.DefaultStat
import com.sendbird.android.auth.stat.DefaultStatPrefs
import com.sendbird.android.auth.stat.StatCollectorManager.State
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.exception.SendbirdException

/**
 * This class saves and gets default stats from memory and preferences.
 */
internal class DefaultStatRepository(context: Context, appId: String) : StatRepository {
    // Memory
    val cachedDefaultStats = mutableListOf<DefaultStat>()
    /**
     * Holds stats collected before the state is decided; they join the cache only through
     * onStatStatusChanged.
     */
    val pendingDefaultStats = mutableListOf<DefaultStat>()

    // Preferences
    val defaultStatPrefs by lazy { DefaultStatPrefs(context, appId) }

    /**
     * Persisted stats are treated as pending, so they are not uploadable until a state change
     * moves them into the cache.
     */
    override fun initInBackground() {
        val stats = defaultStatPrefs.stats
        synchronized(pendingDefaultStats) {
            pendingDefaultStats.addAll(stats)
        }
    }

    override fun saveStats(state: State, stat: BaseStat): Boolean {
        Logger.dev(">> DefaultStatRepository::saveStats(stat: $stat) state: $state")
        if (stat !is DefaultStat) {
            Logger.dev(">> DefaultStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }
        when (state) {
            State.DISABLED -> return false   // Do nothing.
            State.PENDING -> {
                synchronized(pendingDefaultStats) {
                    pendingDefaultStats.add(stat)
                }
                defaultStatPrefs.appendStat(stat)
            }

            State.ENABLED, State.COLLECT_ONLY -> {
                synchronized(cachedDefaultStats) {
                    cachedDefaultStats.add(stat)
                }
                defaultStatPrefs.appendStat(stat)
            }
            else -> Unit
        }
        return true
    }

    override fun clearStats() {
        synchronized(cachedDefaultStats) {
            cachedDefaultStats.clear()
        }
        synchronized(pendingDefaultStats) {
            pendingDefaultStats.clear()
        }
        defaultStatPrefs.clearAll()
    }

    /**
     * Returns the oldest count cached stats without removing them; onStatsSent relies on the sent
     * list being this same head.
     */
    override fun take(count: Int): List<BaseStat> {
        return synchronized(cachedDefaultStats) {
            cachedDefaultStats.take(count)
        }
    }

    /**
     * Keeps only the stats after the first stats.size entries, e.g. 25 cached and 20 sent leaves
     * the last 5. If more were reported sent than are cached, subList throws and the cache is
     * emptied.
     */
    override fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?) {
        Logger.dev(">> DefaultStatRepository::onStatsSent(stats: ${stats.size}, e: $e")
        if (e == null) {
            val statList: List<DefaultStat>
            synchronized(cachedDefaultStats) {
                statList = try {
                    cachedDefaultStats.subList(stats.size, cachedDefaultStats.size).toList()
                } catch (e: Exception) {
                    emptyList()
                }
                cachedDefaultStats.clear()
                cachedDefaultStats.addAll(statList)
                Logger.dev(
                    "sent stats: ${stats.size}, " +
                            "remaining: ${statList.size}, " +
                            "cached stat count: ${cachedDefaultStats.size}"
                )
            }
            // Preferences are cleared and rewritten with exactly the remaining cached stats.
            defaultStatPrefs.updateLastSentAt()
            defaultStatPrefs.clearStats()
            defaultStatPrefs.setStats(statList)
        }
    }

    /**
     * Needs more than lowerThreshold cached stats. For an auth-triggered check, only the elapsed
     * time since the last send in milliseconds matters. Otherwise the send happens when the count
     * equals minStatCount or is a multiple of 20; e.g. with lowerThreshold 10 and minStatCount 15,
     * counts 15 and 20 send and 16 does not.
     */
    override fun isSendable(statConfig: StatConfig, fromAuth: Boolean): Boolean {
        val statCount = cachedDefaultStats.size

        val lowerThreshold = statConfig.lowerThreshold
        Logger.dev("++ DefaultStatRepository appendStatAsJson. count: $statCount lowerThreshold=$lowerThreshold, fromAuth=$fromAuth")
        return if (statCount <= lowerThreshold) {
            false
        } else {
            if (fromAuth)
            {
                val lastSentAt = defaultStatPrefs.lastSentAt
                val minInterval = statConfig.minIntervalSec * 1000
                val interval = getDeviceTimestamp() - lastSentAt
                Logger.dev("++ DefaultStatRepository lastSentAt: $lastSentAt, interval: $interval, minInterval: $minInterval")
                interval >= minInterval
            } else {
                val upperThreshold = statConfig.minStatCount
                if (upperThreshold < 0) {
                    return false
                }
                return if (statCount == upperThreshold) {
                    true
                } else statCount.mod(20) == 0
            }
        }
    }

    override fun onStatStatusChanged(state: State, statConfig: StatConfig) {
        Logger.dev(">> DefaultStatRepository::onStatStatusChanged() stats: $state")
        when (state) {
            State.DISABLED -> {
                clearStats()
            }
            State.ENABLED, State.COLLECT_ONLY -> {
                // Each pending stat is passed back through saveStats with the new state, which
                // adds it to the cache.
                pendingDefaultStats.copyAndClear().forEach { saveStats(state, it) }
            }
            else -> {
            }
        }
    }

    /**
     * Removes stats whose type is not in allowedStatTypes from both memory lists and from
     * preferences; an empty set removes them all.
     */
    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        synchronized(cachedDefaultStats) {
            cachedDefaultStats.removeAll {
                !allowedStatTypes.contains(it.type)
            }
        }
        synchronized(pendingDefaultStats) {
            pendingDefaultStats.removeAll {
                !allowedStatTypes.contains(it.type)
            }
        }
        defaultStatPrefs.clearDisallowedStats(allowedStatTypes)
    }
}
