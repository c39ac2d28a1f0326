/*
 * Keeps one app-level SharedPreferences file, which initialize opens and the BasePrefs helpers
 * then use. Until pref is set under the object's lock, reads return null and writes are dropped.
 * migrateFromLocalCachePrefs copies values in from another BasePrefs, and clearLocalCachedPrefs
 * removes two of them.
 */
package com.sendbird.android.auth.pref

import android.content.Context
import android.content.SharedPreferences
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.submitOnce

internal object AppLifecyclePrefs : BasePrefs {
    override val PREFERENCE_FILE_NAME: String
        get() = "com.sendbird.sdk.messaging.app_lifecycle_preference"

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
        // Hands initialize to NamedExecutors.submitOnce under a fixed name and returns true
        // whatever that task does, so the file may not be open yet when this returns.
        NamedExecutors.submitOnce("alcp_init") {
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

    fun clearLocalCachedPrefs() {
        val removeKeys = listOf(
            "KEY_CURRENT_APPID",
            "KEY_SQLCIPHER_ENABLED",
        ).toSet()
        removeKeys.forEach { key ->
            remove(key)
        }
    }

    fun migrateFromLocalCachePrefs(localCachePrefs: BasePrefs) {
        localCachePrefs.getString("KEY_CURRENT_APPID")?.let {
            putString("KEY_CURRENT_APPID", it)
        }
        localCachePrefs.getBoolean("KEY_SQLCIPHER_ENABLED")?.let {
            putBoolean("KEY_SQLCIPHER_ENABLED", it)
        }

        // The API host is copied only when this file has none yet, while the two keys above
        // overwrite any value already here.
        localCachePrefs.getString("KEY_CURRENT_API_HOST")
            ?.takeIf { getString("KEY_CURRENT_API_HOST") == null }
            ?.let { putString("KEY_CURRENT_API_HOST", it) }
    }
}
