/*
 * Holds the thresholds for stat collection, read from a JSON object whose fallbacks repeat the
 * primary constructor's defaults. Each setting has two layers: the underscore base field, set at
 * construction and overwritten by mergeFromApi, and a nullable override set only by mergeForTest.
 * Each public getter returns the override when one is set and otherwise the base value. Once
 * mergeForTest has run, later mergeFromApi calls still update the base fields but no longer change
 * what the getters return.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getIntOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import java.util.concurrent.TimeUnit

internal data class StatConfig(
    private var _minStatCount: Int = 100, // default: 100
    private var _minIntervalSec: Long = TimeUnit.HOURS.toSeconds(3L), // default: 3H
    private var _maxStatCountPerRequest: Int = 1000, // default: 1000
    private var _lowerThreshold: Int = 10, // default: 10
    private var _requestDelayRangeSec: Long = TimeUnit.MINUTES.toSeconds(3L), // default: 3min
) {
    /**
     * Reads each setting from its snake_case key and passes the same default as the primary
     * constructor as the fallback.
     */
    internal constructor(json: JsonObject) : this(
        json.getIntOrDefault("min_stat_count", 100),
        json.getLongOrDefault("min_interval", TimeUnit.HOURS.toSeconds(3L)),
        json.getIntOrDefault("max_stat_count_per_request", 1000),
        json.getIntOrDefault("lower_threshold", 10),
        json.getLongOrDefault("request_delay_range", TimeUnit.MINUTES.toSeconds(3L))
    )

    /**
     * Each override stays null until mergeForTest sets it, and nothing here clears it again.
     */
    private var minStatCountMutable: Int? = null
    private var minIntervalSecMutable: Long? = null
    private var maxStatCountPerRequestMutable: Int? = null
    private var lowerThresholdMutable: Int? = null
    private var requestDelayRangeSecMutable: Long? = null

    /**
     * For example, after mergeForTest with a config whose base minStatCount is 5, this returns 5
     * even if mergeFromApi later sets the base to 200.
     */
    val minStatCount: Int get() = minStatCountMutable ?: _minStatCount
    val minIntervalSec: Long get() = minIntervalSecMutable ?: _minIntervalSec
    val maxStatCountPerRequest: Int get() = maxStatCountPerRequestMutable ?: _maxStatCountPerRequest
    val lowerThreshold: Int get() = lowerThresholdMutable ?: _lowerThreshold
    val requestDelayRangeSec: Long get() = requestDelayRangeSecMutable ?: _requestDelayRangeSec

    /**
     * Mutates and returns this, not a copy. It reads other's base fields, not its getters, so any
     * overrides held by other are not carried over.
     */
    internal fun mergeFromApi(other: StatConfig): StatConfig {
        this._minStatCount = other._minStatCount
        this._minIntervalSec = other._minIntervalSec
        this._maxStatCountPerRequest = other._maxStatCountPerRequest
        this._lowerThreshold = other._lowerThreshold
        this._requestDelayRangeSec = other._requestDelayRangeSec
        return this
    }

    /**
     * Writes other's base values into this object's overrides, so they win over every later API
     * merge.
     */
    internal fun mergeForTest(other: StatConfig): StatConfig {
        this.minStatCountMutable = other._minStatCount
        this.minIntervalSecMutable = other._minIntervalSec
        this.maxStatCountPerRequestMutable = other._maxStatCountPerRequest
        this.lowerThresholdMutable = other._lowerThreshold
        this.requestDelayRangeSecMutable = other._requestDelayRangeSec
        return this
    }

    /**
     * Prints the effective values the getters return, not the raw base fields.
     */
    override fun toString(): String {
        return "StatConfig(minStatCount=$minStatCount, minIntervalSec=$minIntervalSec, " +
                "maxStatCountPerRequest=$maxStatCountPerRequest, lowerThreshold=$lowerThreshold, " +
                "requestDelayRangeSec=$requestDelayRangeSec)"
    }
}
