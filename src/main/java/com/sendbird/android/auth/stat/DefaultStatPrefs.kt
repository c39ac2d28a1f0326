/*
 * Stores default stats in their own SharedPreferences file as one set of JSON strings, with a
 * separately kept count and a last-sent timestamp. appendStat rebuilds the whole set from the
 * parsed stats plus the new one. setStats, clearStats and clearDisallowedStats replace or empty
 * the set, and each writes the count in the same edit. The file is reset through
 * resetIfAppIdChanged on construction.
 */
package com.sendbird.android.auth.stat

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.auth.internal.utils.deviceTimestamp
import com.sendbird.android.auth.internal.utils.resetIfAppIdChanged
import com.sendbird.android.auth.log.Logger

@VisibleForTesting
const val PREFERENCE_FILE_NAME_STATS = "com.sendbird.sdk.messaging.default_stats_preference"

private const val PREFERENCE_KEY_STATS = "PREFERENCE_KEY_STATS"

private const val PREFERENCE_KEY_STAT_COUNT = "PREFERENCE_KEY_STAT_COUNT"

private const val PREFERENCE_KEY_LAST_SENT_AT = "PREFERENCE_KEY_LAST_SENT_AT"

internal class DefaultStatPrefs(context: Context, appId: String) {
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            PREFERENCE_FILE_NAME_STATS,
            Context.MODE_PRIVATE
        )
    }

    internal val lastSentAt: Long
        get() = preferences.getLong(PREFERENCE_KEY_LAST_SENT_AT, deviceTimestamp)

    val statCount: Int
        get() = preferences.getInt(PREFERENCE_KEY_STAT_COUNT, 0)

    val stats: List<DefaultStat>
        get() = statsAsString.mapNotNull { it.toDefaultStat() }

    private val statsAsString: MutableSet<String>
        get() = preferences.getStringSet(PREFERENCE_KEY_STATS, mutableSetOf())?.toMutableSet() ?: mutableSetOf()

    init {
        preferences.resetIfAppIdChanged(appId)
    }

    @Synchronized
    fun clearAll() {
        Logger.d("clearAll()")
        preferences.edit().clear().apply()
    }

    @Synchronized
    internal fun appendStat(stat: DefaultStat) {
        Logger.d("appendStat(stat: $stat)")

        // Every append re-reads and re-serializes all stored stats, so its cost grows with their
        // number.
        val statsList = stats + stat
        val count = statCount + 1

        preferences.edit().apply {
            putStringSet(
                PREFERENCE_KEY_STATS,
                statsList.mapNotNull { GsonHolder.gson.toJson(it) }.toSet()
            )
            putInt(PREFERENCE_KEY_STAT_COUNT, count)
            apply()
        }
    }

    @Synchronized
    internal fun setStats(stats: List<DefaultStat>) {
        preferences.edit().apply {
            putStringSet(
                PREFERENCE_KEY_STATS,
                stats.map { GsonHolder.gson.toJson(it) }.toSet()
            )
            putInt(PREFERENCE_KEY_STAT_COUNT, stats.size)
            apply()
        }
    }

    @Synchronized
    internal fun clearStats() {
        Logger.d("clearStats()")
        preferences.edit().apply {
            remove(PREFERENCE_KEY_STATS)
            // Unlike clearAll, this keeps the last-sent timestamp.
            putInt(PREFERENCE_KEY_STAT_COUNT, 0)
            apply()
        }
    }

    @Synchronized
    internal fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        Logger.d("clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")
        // Calling the synchronized setStats from here re-enters the same monitor, which JVM locks
        // allow.
        setStats(stats.filter { it.type in allowedStatTypes })
    }

    @Synchronized
    fun updateLastSentAt(ts: Long = deviceTimestamp) {
        Logger.d("updateLastSentAt()")
        // The contains check is needed because lastSentAt defaults to now. Without it, a first
        // call with a ts earlier than now would be skipped and nothing stored.
        if (preferences.contains(PREFERENCE_KEY_LAST_SENT_AT) && lastSentAt >= ts) return

        preferences.edit().putLong(PREFERENCE_KEY_LAST_SENT_AT, ts).apply()
    }
}
