/*
 * Gives each preference object typed get and put helpers over its nullable preferences, so an
 * implementer supplies only the file name and how it is opened. Every helper does nothing or
 * returns null while preferences is null. Writes use apply, which queues the disk write instead of
 * waiting for it.
 */
package com.sendbird.android.auth.pref

import android.content.Context
import android.content.SharedPreferences

internal interface BasePrefs {
    val preferences: SharedPreferences?
    val PREFERENCE_FILE_NAME: String

    @Deprecated(
        "As of 1.0.12, replaced with initialize(context).",
        ReplaceWith("initialize(context)")
    )
    fun init(context: Context): Boolean

    fun initialize(context: Context): Boolean

    fun clearAll() {
        logIfRunningInMain()
        preferences?.edit()?.clear()?.apply()
    }

    /**
     * The edit is skipped when the key is absent, so removing a missing key opens no editor.
     */
    fun remove(key: String) {
        logIfRunningInMain()
        preferences?.let { pref ->
            if (pref.contains(key)) {
                pref.edit().remove(key).apply()
            }
        }
    }

    fun putString(key: String, value: String) {
        logIfRunningInMain()
        preferences?.edit()?.putString(key, value)?.apply()
    }

    /**
     * Returns null both when preferences is unset and when the key is absent, so callers can tell
     * a missing key from a stored empty string.
     */
    fun getString(key: String): String? {
        logIfRunningInMain()
        return preferences?.let { pref ->
            if (pref.contains(key)) {
                pref.getString(key, "")
            } else {
                null
            }
        }
    }

    fun putLong(key: String, value: Long) {
        logIfRunningInMain()
        preferences?.edit()?.putLong(key, value)?.apply()
    }

    /**
     * This uses the same contains check as getString, so a stored 0 comes back as 0 and a missing
     * key as null.
     */
    fun getLong(key: String): Long? {
        logIfRunningInMain()
        return preferences?.let { pref ->
            if (pref.contains(key)) {
                pref.getLong(key, 0)
            } else {
                null
            }
        }
    }

    fun putInt(key: String, value: Int) {
        logIfRunningInMain()
        preferences?.edit()?.putInt(key, value)?.apply()
    }

    fun getInt(key: String): Int? {
        logIfRunningInMain()
        return preferences?.let { pref ->
            logIfRunningInMain()
            if (pref.contains(key)) {
                pref.getInt(key, 0)
            } else {
                null
            }
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        logIfRunningInMain()
        preferences?.edit()?.putBoolean(key, value)?.apply()
    }

    fun getBoolean(key: String): Boolean? {
        logIfRunningInMain()
        return preferences?.let { pref ->
            if (pref.contains(key)) {
                pref.getBoolean(key, false)
            } else {
                null
            }
        }
    }

    private fun logIfRunningInMain() {
        // Intentionally a no-op.
    }
}
