/*
 * Persists per-day stats in their own SharedPreferences file, one JSON string per stat key, plus a
 * last-sent timestamp. upsert merges an incoming stat into the stored one, and remove overwrites
 * keys with a DELETED sentinel so later upserts for them are ignored. clearDisallowedStats and
 * clearAll delete keys outright. Readers scan every key but skip the internal ones, and upload
 * candidates are keys lacking today's date string. Mutators are synchronized on the instance, and
 * writes use apply(), so disk writes are asynchronous.
 */
package com.sendbird.android.auth.stat

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.auth.internal.utils.deviceTimestamp
import com.sendbird.android.auth.internal.utils.resetIfAppIdChanged
import com.sendbird.android.auth.internal.utils.toDateString
import com.sendbird.android.auth.log.Logger

@VisibleForTesting
internal const val PREFERENCE_FILE_NAME_DAILY_RECORD_STATS =
    "com.sendbird.sdk.messaging.daily_record_stats_preference"

private const val PREFERENCE_KEY_LAST_SENT_AT = "PREFERENCE_KEY_LAST_SENT_AT"

// Sentinel value stored instead of removing the key
private const val DELETED = "deleted"

private const val DAILY_RECORD_STAT_KEY_FORMAT = "yyyyMMdd"

internal class DailyRecordStatPrefs(context: Context, appId: String) {
    /**
     * Opened on first access, which is the reset call in init, so the app-id check runs before any
     * read or write.
     */
    internal val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            PREFERENCE_FILE_NAME_DAILY_RECORD_STATS,
            Context.MODE_PRIVATE
        )
    }

    val dailyRecordStats: List<DailyRecordStat>
        get() = preferences.all.keys
            .filter { key -> isDailyStatKey(key) }
            .mapNotNull { key -> preferences.getString(key, null)?.toDailyRecordStat() }

    internal val lastSentAt: Long
        get() = preferences.getLong(PREFERENCE_KEY_LAST_SENT_AT, 0L)

    // Daily stats are saved with the date (yyyyMMdd) in the key.
    // Keys of any day other than today are upload candidates.
    internal val uploadCandidateStats: List<DailyRecordStat>
        get() = preferences.all.keys
            .filter { key ->
                if (!isDailyStatKey(key)) return@filter false
                // The date is formatted again for each key, and a null result excludes the key. A
                // key containing yesterday's yyyyMMdd string qualifies, while one containing
                // today's does not.
                val todayStr = deviceTimestamp.toDateString(DAILY_RECORD_STAT_KEY_FORMAT) ?: return@filter false
                !key.contains(todayStr)
            }
            .mapNotNull { key -> preferences.getString(key, null)?.toDailyRecordStat() }

    val uploadCandidateStatCount: Int
        get() = preferences.all.count { (key, value) ->
            if (!isDailyStatKey(key)) return@count false
            // Unlike uploadCandidateStats, this count drops sentinel entries explicitly.
            if (DELETED == value) return@count false
            val todayStr = deviceTimestamp.toDateString(DAILY_RECORD_STAT_KEY_FORMAT) ?: return@count false
            !key.contains(todayStr)
        }

    init {
        preferences.resetIfAppIdChanged(appId)
    }

    @Synchronized
    internal fun upsert(stat: DailyRecordStat) {
        // If the existing value is deleted (sentinel), ignore the incoming event
        val existing = preferences.getString(stat.key, null)
        // A removed key stays removed, so an event for that key can never recreate the entry.
        if (DELETED == existing) {
            return
        }

        val curr = existing?.toDailyRecordStat()
        // With no stored value, or one that parses to null, the incoming stat is stored as is.
        // Otherwise update merges the two.
        val next = curr?.update(stat) ?: stat

        val nextString = GsonHolder.gson.toJson(next)
        preferences.edit().putString(stat.key, nextString).apply()
    }

    @Synchronized
    internal fun remove(stat: DailyRecordStat) {
        remove(listOf(stat))
    }

    @Synchronized
    internal fun remove(stats: List<BaseStat>) {
        // Keep the key but set the sentinel value
        val keys = stats.filterIsInstance<DailyRecordStat>().map { it.key }.toSet()
        val editor = preferences.edit()
        for (key in keys) {
            editor.putString(key, DELETED)
        }
        editor.apply()
    }

    @Synchronized
    internal fun clearAll() {
        // Also wipes the last-sent timestamp and every other internal key in the file.
        preferences.edit().clear().apply()
    }

    @Synchronized
    internal fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        Logger.d("clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")

        val keysToRemove = preferences.all.filter { (key, value) ->
            if (!isDailyStatKey(key)) return@filter false
            // Values that are not Strings or that parse to null are removed along with disallowed
            // types. These keys are deleted, not marked, so a later upsert can recreate them.
            val stat = (value as? String)?.toDailyRecordStat()
            stat == null || stat.type !in allowedStatTypes
        }.keys

        val editor = preferences.edit()
        for (key in keysToRemove) {
            editor.remove(key)
        }
        editor.apply()
    }

    @Synchronized
    internal fun updateLastSentAt(ts: Long = deviceTimestamp) {
        Logger.d("DailyStats updateLastSentAt()")
        // The timestamp only moves forward. Because the stored default is 0, the first positive ts
        // is always written.
        if (lastSentAt >= ts) return

        preferences.edit().putLong(PREFERENCE_KEY_LAST_SENT_AT, ts).apply()
    }

    // SharedPreferences.all contains internal keys as well,
    // filter them out.
    private fun isDailyStatKey(key: String): Boolean =
        key != PREFERENCE_KEY_LAST_SENT_AT && key != "PREFERENCE_KEY_APP_ID"
}
