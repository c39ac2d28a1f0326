/*
 * Caches push device tokens in their own preferences file as one string set per AuthPushTokenType
 * value, plus the last deletion time, which reads 0 until set. Set updates read, modify and write
 * under the instance lock, so concurrent calls on one instance keep each other's tokens.
 */
package com.sendbird.android.auth.pref

import android.content.Context
import android.content.SharedPreferences
import com.sendbird.android.auth.push.AuthPushTokenType

// Local device token cache
internal class DeviceTokenCachePrefs(context: Context) {
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFERENCE_FILE_NAME_DEVICE_TOKEN_CACHE, Context.MODE_PRIVATE)
    }

    var deviceTokenLastDeletedAt: Long
        get() = preferences.getLong("device_token_last_deleted_at", 0L)
        set(value) {
            preferences.edit().putLong("device_token_last_deleted_at", value).apply()
        }

    val deviceTokenCount: Int
        get() = AuthPushTokenType.values().sumBy { pushTokenType ->
            getDeviceTokens(pushTokenType).size
        }

    /**
     * Returns a copy of the stored set, or an empty set when the type has no entry.
     */
    fun getDeviceTokens(pushTokenType: AuthPushTokenType): Set<String> =
        preferences.getStringSet(pushTokenType.value, mutableSetOf())?.toSet() ?: emptySet()

    @Synchronized
    fun appendDeviceTokens(pushTokenType: AuthPushTokenType, tokens: Collection<String>) {
        // This is a set union, so stored {a, b} plus [b, c] saves {a, b, c}.
        preferences.edit()
            .putStringSet(pushTokenType.value, getDeviceTokens(pushTokenType) + tokens)
            .apply()
    }

    @Synchronized
    internal fun removeDeviceTokens(pushTokenType: AuthPushTokenType, tokens: Collection<String>) {
        // This is a set difference, so {a, b, c} minus [b, x] saves {a, c}, and tokens not present
        // are ignored.
        preferences.edit()
            .putStringSet(pushTokenType.value, getDeviceTokens(pushTokenType) - tokens.toSet())
            .apply()
    }

    @Synchronized
    internal fun removeAllDeviceTokens() {
        // Only the per-type token keys are removed, so deviceTokenLastDeletedAt survives, unlike
        // with clearAll.
        val editor = preferences.edit()
        AuthPushTokenType.values().forEach { pushTokenType ->
            editor.remove(pushTokenType.value)
        }
        editor.apply()
    }

    @Synchronized
    internal fun clearAll() {
        preferences.edit().clear().apply()
    }
}
