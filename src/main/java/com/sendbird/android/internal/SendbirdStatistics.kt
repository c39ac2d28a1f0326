package com.sendbird.android.internal

import com.sendbird.android.SendbirdChat
import java.util.concurrent.TimeUnit

/**
 * SendbirdStatistics can append a statistic item to the main statistic collector and can configure the statistic collector.
 */
public object SendbirdStatistics {
    /**
     * Appends a custom statistic item to the main statistic collector.
     */
    @JvmStatic
    public fun appendStat(type: String, data: Map<String, Any>): Boolean {
        // Delegates to SendbirdChat.sendbirdChatMain and returns its Boolean unchanged; this
        // object keeps no state of its own.
        return SendbirdChat.sendbirdChatMain.appendStat(type, data)
    }

    /**
     * Not Support, do not use
     */
    public fun setDefaultStatCollectorConfiguration(
        minStatCount: Int = 100,
        minIntervalSec: Long = TimeUnit.HOURS.toMillis(3L),
        maxStatCountPerRequest: Int = 1000,
        lowerThreshold: Int = 10,
        requestDelayRangeSec: Long = TimeUnit.MINUTES.toSeconds(3L)
    ) = Unit

    /**
     * Not Support, do not use
     */
    public fun setNotificationStatCollectorConfiguration(
        minStatCount: Int = 100,
        minIntervalSec: Long = TimeUnit.HOURS.toMillis(3L),
        maxStatCountPerRequest: Int = 1000,
        lowerThreshold: Int = 10,
        requestDelayRangeSec: Long = TimeUnit.MINUTES.toSeconds(3L)
    ) = Unit
}
