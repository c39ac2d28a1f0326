/*
 * Defines the storage a collector works against: saving stats under a collection state, deciding
 * when enough have gathered to send, handing out batches, and updating itself once a send
 * completes.
 */
package com.sendbird.android.auth.stat.collector

import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.exception.SendbirdException

internal interface StatRepository {
    fun initInBackground()

    fun isSendable(
        statConfig: StatConfig,
        fromAuth: Boolean,
    ): Boolean

    /** @return true if the stat is appended successfully, false otherwise */
    fun saveStats(
        state: StatCollectorManager.State,
        stat: BaseStat,
    ): Boolean

    fun clearStats()

    /**
     * Callers send what take returns and then report it to onStatsSent, which is where sent stats
     * are removed.
     */
    fun take(count: Int): List<BaseStat>

    fun onStatsSent(
        stats: List<BaseStat>,
        e: SendbirdException?,
    )

    fun onStatStatusChanged(
        state: StatCollectorManager.State,
        statConfig: StatConfig,
    )

    fun clearDisallowedStats(allowedStatTypes: Set<StatType>)
}
