/*
 * Parses notification settings from a JSON object into read-only fields, and toJson writes them
 * back under the same keys. Building an instance has a side effect: an enabled payload stores a
 * flag in LocalCachePrefs.
 */
package com.sendbird.android

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.addIfNotEmpty
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getJsonObjectOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toStringMap
import com.sendbird.android.auth.pref.LocalCachePrefs

internal class NotificationInfo(json: JsonObject) {
    val isEnabled = json.getBooleanOrDefault("enabled", false)
    /**
     * An absent feed_channels key becomes an empty map rather than null.
     */
    val feedChannels = json.getJsonObjectOrDefault("feed_channels", JsonObject()).toStringMap()
    val templateListToken = json.getStringOrNull("template_list_token")
    val settingsUpdatedAt = json.getLongOrDefault("settings_updated_at", 0L)

    /**
     * This only ever writes true, so a payload whose enabled is false or missing leaves the flag's
     * earlier value untouched.
     */
    init {
        if (isEnabled) {
            LocalCachePrefs.putBoolean("KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS", true)
        }
    }

    /**
     * True when feed_channels held at least one entry; an absent key yields the empty default, so
     * the result is false.
     */
    internal fun hasFeedChannels(): Boolean = feedChannels.isNotEmpty()

    fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("enabled", isEnabled)
            addIfNotEmpty("feed_channels", feedChannels)
            addIfNonNull("template_list_token", templateListToken)
            addProperty("settings_updated_at", settingsUpdatedAt)
        }
    }

    override fun toString(): String {
        return "NotificationInfo(isEnabled=$isEnabled, feedChannels=$feedChannels, templateListToken=$templateListToken, settingsUpdatedAt=$settingsUpdatedAt)"
    }
}
