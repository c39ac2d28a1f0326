/*
 * Keeps a single encrypted session key in private shared preferences, beside a seed derived from
 * the user id that also feeds the cipher. saveSessionKey stores the seed and then the ciphertext
 * under an entry chosen by the algorithm type. decryptedSessionKey checks that the seed matches
 * the requesting user, takes the entry found by savedKey, decrypts it, and accepts both JSON and
 * older plain-string content. Only one user's data is held at a time.
 */
package com.sendbird.android.auth.network.session

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.gson.JsonObject
import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.AES256Chiper

class SessionKeyPrefs(context: Context) {
    /**
     * Opened lazily, so the preferences file is read only on first use.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.sendbird.sdk.messaging.keystore",
            Context.MODE_PRIVATE
        )
    }

    fun clearAll() {
        preferences.edit().clear().apply()
    }

    /**
     * Type 1 writes the legacy entry. Any other value writes the V2 entry and removes the legacy
     * one, so savedKey cannot fall back to stale data. Exceptions are only logged, and
     * Session.setSessionKey still returns true.
     */
    fun saveSessionKey(key: String, sessionKeyInfo: SessionKeyInfo, algorithmType: Int = 2) {
        try {
            // The seed is stored first so that a later decrypt for the same user finds a matching
            // seed.
            val seed = generateSeedAndSave(key)
            val data = AES256Chiper.encrypt(seed, sessionKeyInfo.toJson().toString(), algorithmType)
            val editor = preferences.edit()
            if (algorithmType == 1) {
                editor.putString(PREFERENCE_KEY_SESSION_KEY, data).apply()
            } else {
                editor.putString(PREFERENCE_KEY_SESSION_KEY_V2, data).apply {
                    editor.remove(PREFERENCE_KEY_SESSION_KEY).apply()
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    private fun generateSeedAndSave(key: String): String {
        val seed = generateSeed(key)
        preferences.edit().putString(PREFERENCE_KEY_SEED, seed).apply()
        return seed
    }

    /**
     * The same user id always produces the same NO_WRAP Base64 string, which lets
     * decryptedSessionKey compare ids by comparing seeds.
     */
    private fun generateSeed(key: String): String {
        return Base64.encodeToString(key.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    /**
     * Reads the session key saved for the given user id and decrypts it.
     *
     * Note that this API wrapping a AES256 API, you should not use the API on the main thread.
     *
     * @param key userId to read session key
     * @return decrypted session key
     */
    fun decryptedSessionKey(key: String): SessionKeyInfo? {
        val seed = preferences.getString(PREFERENCE_KEY_SEED, null)

        if (seed.isNullOrEmpty()) {
            // it has no saved info
            return null
        }

        // A different user id means the stored key belongs to someone else, so every entry,
        // including the seed, is wiped.
        if (generateSeed(key) != seed) {
            // seed belongs to another user: clear saved session information
            clearAll()
            return null
        }

        // With no stored entry the method returns null but leaves the seed in place.
        val (savedKeyValue, algorithm) = savedKey() ?: return null

        try {
            val data = AES256Chiper.decrypt(seed, savedKeyValue, algorithm)
            // If the decrypted text fails to parse as JSON, it is taken as a bare key and assumed
            // to cover both Chat and Feed.
            val json = try {
                GsonHolder.gson.fromJson(data, JsonObject::class.java)
            } catch (e: Exception) {
                // old format: plain session key without services
                return SessionKeyInfo(
                    data,
                    listOf(Service.Chat, Service.Feed)
                )
            }

            // May still return null when a JSON field is missing.
            return SessionKeyInfo.fromJson(json)
        } catch (e: Exception) {
            // Decryption failures are logged at dev level and fall through to null.
            Logger.dev(e)
        }

        return null
    }

    /**
     * V2 wins over legacy even when V2 holds an empty value, which gives null without checking
     * legacy. The Int is the algorithm type passed to decrypt.
     */
    fun savedKey(): Pair<String, Int>? {
        return if (preferences.contains(PREFERENCE_KEY_SESSION_KEY_V2)) {
            val value = preferences.getString(PREFERENCE_KEY_SESSION_KEY_V2, null)
            if (value.isNullOrEmpty()) {
                null
            } else {
                Pair(value, 2)
            }
        } else if (preferences.contains(PREFERENCE_KEY_SESSION_KEY)) {
            val value = preferences.getString(PREFERENCE_KEY_SESSION_KEY, null)
            if (value.isNullOrEmpty()) {
                null
            } else {
                Pair(value, 1)
            }
        } else {
            null
        }
    }

    private companion object {
        private const val PREFERENCE_KEY_SESSION_KEY = "PREFERENCE_KEY_SESSION_KEY"
        private const val PREFERENCE_KEY_SESSION_KEY_V2 = "PREFERENCE_KEY_SESSION_KEY_V2"
        private const val PREFERENCE_KEY_SEED = "PREFERENCE_KEY_SEED"
    }
}
