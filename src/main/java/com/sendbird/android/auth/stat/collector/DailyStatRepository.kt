/*
 * Keeps daily record stats in preferences only, with no in-memory list, and decides when they may
 * be uploaded. saveStats upserts an accepted stat into dailyRecordStatPrefs. isSendable reports
 * whether an upload is due, from the candidate count and the time since the last send. take hands
 * out candidates, and onStatsSent stamps the send time and removes the sent stats, but only on
 * success. A DISABLED state change wipes everything stored.
 */
package com.sendbird.android.auth.stat.collector

import android.content.Context
import com.sendbird.android.auth.internal.utils.getDeviceTimestamp
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.DailyRecordStat
import com.sendbird.android.auth.stat.DailyRecordStatPrefs
import com.sendbird.android.auth.stat.StatCollectorManager.State
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.exception.SendbirdException

internal class DailyStatRepository(context: Context, appId: String) : StatRepository {
    val dailyRecordStatPrefs by lazy { DailyRecordStatPrefs(context, appId) }

    /**
     * Returns false for any stat that is not a DailyRecordStat and for DISABLED, and true
     * otherwise; PENDING and ENABLED/COLLECT_ONLY both upsert, so pending daily stats are not held
     * apart.
     */
    override fun saveStats(state: State, stat: BaseStat): Boolean {
        Logger.dev(">> DailyStatRepository::saveStats(stat: $stat) state: $state")
        if (stat !is DailyRecordStat) {
            Logger.dev(">> DailyStatRepository::appendStats(stat: $stat) invalid stat type")
            return false
        }
        when (state) {
            State.DISABLED -> return false   // Do nothing.
            State.PENDING -> dailyRecordStatPrefs.upsert(stat)
            State.ENABLED, State.COLLECT_ONLY -> dailyRecordStatPrefs.upsert(stat)
            else -> Unit
        }
        return true
    }

    override fun clearStats() {
        dailyRecordStatPrefs.clearAll()
    }

    override fun initInBackground() = Unit

    /**
     * minIntervalSec is scaled to milliseconds to match getDeviceTimestamp; e.g. 60 s gives 60000,
     * so a send 59999 ms after the last one is refused and one at 60000 is allowed.
     */
    override fun isSendable(statConfig: StatConfig, fromAuth: Boolean): Boolean {
        val minInterval = statConfig.minIntervalSec * 1000
        val count = dailyRecordStatPrefs.uploadCandidateStatCount
        Logger.dev("isSendable() count: $count")
        if (count <= 0) {
            return false
        }
        val lastSentAt = dailyRecordStatPrefs.lastSentAt
        val interval = getDeviceTimestamp() - lastSentAt
        Logger.dev("isSendable() interval: $interval, count: $count, minimum interval: $minInterval")
        return interval >= minInterval
    }

    override fun take(count: Int): List<BaseStat> {
        return dailyRecordStatPrefs.uploadCandidateStats.take(count)
    }

    /**
     * On failure nothing changes, so the same candidates stay stored and can be taken again.
     */
    override fun onStatsSent(stats: List<BaseStat>, e: SendbirdException?) {
        Logger.dev(">> DailyStatRepository::onStatsSent(stats: ${stats.size}, e: $e")
        if (e == null) {
            dailyRecordStatPrefs.updateLastSentAt()
            dailyRecordStatPrefs.remove(stats)
        }
    }

    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        dailyRecordStatPrefs.clearDisallowedStats(allowedStatTypes)
    }

    override fun onStatStatusChanged(state: State, statConfig: StatConfig) {
        Logger.dev(">> DailyStatRepository::onStatStatusChanged() stats: $state")
        when (state) {
            State.DISABLED -> clearStats()
            else -> {
            }
        }
    }

}
