/*
 * Keeps the local cache SharedPreferences file, which initialize opens once and the BasePrefs
 * helpers then use. init and the null-until-opened behaviour match the other lifecycle preference
 * objects. Two bulk operations sit on top: a full clear that keeps the changelog base timestamp,
 * and a removal of the channel sync tokens and flags.
 */
package com.sendbird.android.auth.pref

import android.content.Context
import android.content.SharedPreferences
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.submitOnce

internal object LocalCachePrefs : BasePrefs {
    override val PREFERENCE_FILE_NAME: String
        get() = "com.sendbird.sdk.messaging.local_cache_preference"

    private var pref: SharedPreferences? = null

    override val preferences: SharedPreferences?
        @Synchronized get() = pref

    @Deprecated(
        "As of 1.0.12, replaced with initialize(context).",
        ReplaceWith("initialize(context)")
    )
    @Synchronized
    override fun init(context: Context): Boolean {
        if (pref != null) {
            return true
        }
        NamedExecutors.submitOnce("lcp_init") {
            initialize(context)
        }
        return true
    }

    @Synchronized
    override fun initialize(context: Context): Boolean {
        if (pref != null) {
            return true
        }
        val appContext = context.applicationContext
        pref = appContext.getSharedPreferences(
            PREFERENCE_FILE_NAME,
            Context.MODE_PRIVATE
        )
        return true
    }

    fun clearAllLocalCachePrefs() {
        // The timestamp is read before clearAll because the clear would erase it. If the key was
        // absent this is null and nothing is written back. With a stored 42, the file ends up
        // holding only that key.
        val lastChangeLogsTs = getLong("KEY_CHANGELOG_BASE_TS")
        clearAll()
        lastChangeLogsTs?.let {
            putLong("KEY_CHANGELOG_BASE_TS", it)
        }
    }

    fun removeChannelSyncData() {
        listOf(
            "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE_V2",
            "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL_V2",
            "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL_V2",
            "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE",
            "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL",
            "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL",
            "KEY_CHANNEL_SYNC_COMPLETE",
            "KEY_FASTEST_COMPLETED_ORDER",
            "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN",
            "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS",
            "KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE",
            "KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL",
            "KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL"
        ).forEach {
            // remove checks contains first, so keys that were never written are skipped without an
            // edit, and each removal is its own apply.
            remove(it)
        }
    }
}
