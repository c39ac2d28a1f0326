/*
 * Persists push device tokens in a private SharedPreferences file, one string set per
 * PushTokenType keyed by its value, plus a last-deleted timestamp. The synchronized methods read
 * the current set, merge or subtract, and write the result back in a single edit.
 */
package com.sendbird.android.internal.pref

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.sendbird.android.push.PushTokenType

internal class DeviceTokenCachePrefs(context: Context) {
    private val preferences by lazy {
        context.getSharedPreferences(PREFERENCE_FILE_NAME_DEVICE_TOKEN_CACHE, Context.MODE_PRIVATE)
    }

    /**
     * Reads 0 until a value is stored. clearAll resets it to that default, while
     * removeAllDeviceTokens leaves it in place.
     */
    internal var deviceTokenLastDeletedAt: Long
        get() = preferences.getLong(DEVICE_TOKEN_LAST_DELETED_AT, 0)
        set(value) {
            preferences.edit { putLong(DEVICE_TOKEN_LAST_DELETED_AT, value) }
        }

    /**
     * Totals the tokens across every type; for example, 2 tokens under one type and 1 under
     * another give 3.
     */
    internal val deviceTokenCount: Int
        get() = PushTokenType.values().sumOf { getDeviceTokens(it).count() }

    internal fun getDeviceTokens(pushTokenType: PushTokenType): Set<String> {
        // Gives an empty set when the key is absent, and toSet hands the caller its own copy.
        return preferences.getStringSet(pushTokenType.value, mutableSetOf())?.toSet().orEmpty()
    }

    /**
     * Locks this instance so the read and the write-back act as one step, so concurrent appends
     * don't drop each other's tokens. Duplicates collapse because the result is a set.
     */
    @Synchronized
    internal fun appendDeviceTokens(pushTokenType: PushTokenType, tokens: Collection<String>) {
        preferences.edit {
            putStringSet(pushTokenType.value, getDeviceTokens(pushTokenType) + tokens)
        }
    }

    @Synchronized
    internal fun removeDeviceTokens(pushTokenType: PushTokenType, tokens: Collection<String>) {
        preferences.edit {
            putStringSet(pushTokenType.value, getDeviceTokens(pushTokenType) - tokens.toSet())
        }
    }

    @Synchronized
    internal fun removeAllDeviceTokens() {
        preferences.edit {
            // Only the token keys are removed; the last-deleted timestamp survives.
            PushTokenType.values().forEach { remove(it.value) }
        }
    }

    @Synchronized
    internal fun clearAll() {
        preferences.edit { clear() }
    }

    private companion object {
        const val DEVICE_TOKEN_LAST_DELETED_AT = "device_token_last_deleted_at"
    }
}
