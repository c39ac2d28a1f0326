/*
 * Declares what a stat collector offers its manager: accepting stats under a collection state,
 * reacting to state changes, filtering and clearing stored stats, shutting down, and scheduling
 * sends. The two nullable callbacks let callers see each batch just before it is sent and the
 * outcome afterwards.
 */
package com.sendbird.android.auth.stat.collector

import com.sendbird.android.auth.stat.BaseStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.stat.StatType
import com.sendbird.android.exception.SendbirdException

internal interface StatCollectorContract {
    val repository: StatRepository

    var onAfterStatFlushed: ((SendbirdException?) -> Unit)?
    var onBeforeStatsFlushed: ((List<BaseStat>) -> Unit)?

    fun appendStats(
        state: StatCollectorManager.State,
        stat: BaseStat,
    ): Boolean

    fun onStatStatusChanged(
        state: StatCollectorManager.State,
        statConfig: StatConfig,
    )

    fun clearDisallowedStats(allowedStatTypes: Set<StatType>)

    fun clearAll()

    fun destroy()

    fun tryToSendStats(
        statConfig: StatConfig,
        allowedStatTypes: Set<StatType>,
        fromAuth: Boolean = false,
        delayMs: Long? = null,
    )
}
