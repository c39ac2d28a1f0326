/*
 * Persists pending realtime stats and the last send time in a private SharedPreferences file.
 * Stats are kept as a set of Gson JSON strings, and each change rewrites the whole set. The
 * writing methods are synchronized on the instance, but the getters are not.
 */
package com.sendbird.android.auth.stat

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.auth.internal.utils.getDeviceTimestamp
import com.sendbird.android.auth.internal.utils.resetIfAppIdChanged
import com.sendbird.android.auth.log.Logger

private const val PREFERENCE_KEY_LAST_SENT_AT = "PREFERENCE_KEY_LAST_SENT_AT"
private const val PREFERENCE_KEY_STATS = "PREFERENCE_KEY_STATS"
internal const val PREFERENCE_NOTIFICATION_STAT_FILE_NAME = "com.sendbird.sdk.messaging.realtime_stats_preference"

internal class NotificationStatPrefs(context: Context, appId: String) {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFERENCE_NOTIFICATION_STAT_FILE_NAME, Context.MODE_PRIVATE)
    }

    init {
        preferences.resetIfAppIdChanged(appId)
    }

    /**
     * Falls back to the current device time when nothing is stored, so an empty file reads as if
     * stats were just sent.
     */
    internal val lastSentAt: Long
        get() = preferences.getLong(PREFERENCE_KEY_LAST_SENT_AT, getDeviceTimestamp())

    /**
     * Strings that toRealtimeStat turns into null are dropped. Because storage is a string set,
     * stats that serialize to identical JSON collapse into one entry, and order is not kept.
     */
    var stats: List<RealtimeStat>
        get() = statsAsString.mapNotNull { statAsString -> statAsString.toRealtimeStat() }
        @Synchronized
        internal set(value) {
            preferences.edit {
                putStringSet(PREFERENCE_KEY_STATS, value.map(GsonHolder.gson::toJson).toSet())
            }
        }

    private val statsAsString: MutableSet<String>
        get() = preferences.getStringSet(PREFERENCE_KEY_STATS, mutableSetOf())
            ?.toMutableSet() ?: mutableSetOf()

    @Synchronized
    internal fun clearAll() {
        Logger.d("clearAll()")
        // This also removes the stored last-sent time, so lastSentAt returns the current time
        // again afterwards.
        preferences.edit().clear().apply()
    }

    @Synchronized
    internal fun appendStat(stat: RealtimeStat) {
        Logger.d("appendStat(stat: $stat)")
        val newStats = stats + stat
        preferences.edit {
            putStringSet(PREFERENCE_KEY_STATS, newStats.mapNotNullTo(mutableSetOf()) { GsonHolder.gson.toJson(it) })
        }
    }

    @Synchronized
    internal fun clearStats() {
        Logger.d("clearStats()")
        preferences.edit { remove(PREFERENCE_KEY_STATS) }
    }

    @Synchronized
    internal fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        Logger.d("clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")

        stats = stats.filter { realtimeStat ->
            allowedStatTypes.contains(realtimeStat.type)
        }
    }

    @Synchronized
    internal fun updateLastSentAt(ts: Long = getDeviceTimestamp()) {
        Logger.d("updateLastSentAt()")
        // Once a time is stored it never moves backward: with 1000 saved, ts 900 is ignored and ts
        // 1100 is written; with nothing saved, any ts is written.
        if (preferences.contains(PREFERENCE_KEY_LAST_SENT_AT) && lastSentAt >= ts) {
            return
        }

        preferences.edit().putLong(PREFERENCE_KEY_LAST_SENT_AT, ts).apply()
    }
}
