// Stands in for the chat SDK's AuthUser (the signed-in user's profile): the tree's own AuthUser.kt is left out (its
// public metadata functions expose the internal Either); this keeps the profile members the tree reads.
package com.sendbird.android.auth.user

import com.google.gson.JsonObject
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.getAsStringListOrNull
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getBooleanOrNull
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toJsonArray
import com.sendbird.android.auth.internal.utils.toJsonObject
import com.sendbird.android.auth.internal.utils.toStringMap
import java.util.concurrent.ConcurrentHashMap

class AuthUser internal constructor(internal val context: SendbirdAuthContext, json: JsonObject) {
    val userId: String = json.getStringOrNull("user_id") ?: json.getStringOrDefault("guest_id", "Failed to parse user id.")
    var nickname: String = json.getStringOrNull("nickname") ?: json.getStringOrDefault("name", "")
    var plainProfileImageUrl: String = json.getStringOrNull("profile_url") ?: json.getStringOrDefault("image", "")
    var friendDiscoveryKey: String? = json.getStringOrNull("friend_discovery_key")
    var friendName: String? = json.getStringOrNull("friend_name")
    var isOnline: Boolean? = json.getBooleanOrNull("is_online")
    var lastSeenAt: Long = json.getLongOrDefault("last_seen_at", 0L)
    var isActive: Boolean = json.getBooleanOrDefault("is_active", true)
    var requireAuth: Boolean = json.getBooleanOrDefault("require_auth_for_profile_image", false)
        private set
    var preferredLanguages: List<String>? = json.getAsStringListOrNull("preferred_languages")

    @Suppress("PropertyName")
    val _metaData: MutableMap<String, String> = ConcurrentHashMap<String, String>().also { map ->
        json.getJsonObjectOrNull("metadata")?.toStringMap()?.let { map.putAll(it) }
    }
    val metaData: Map<String, String> get() = _metaData.toMap()

    val profileUrl: String
        get() = if (requireAuth) "$plainProfileImageUrl?auth=${context.eKey}" else plainProfileImageUrl

    internal fun parsePreferredLanguages(obj: JsonObject) {
        preferredLanguages = obj.getAsStringListOrNull("preferred_languages")
    }

    fun updateProperties(obj: JsonObject) {
        obj.getStringOrNull("nickname")?.let { nickname = it }
        obj.getStringOrNull("profile_url")?.let { plainProfileImageUrl = it }
        obj.getStringOrNull("friend_discovery_key")?.let { friendDiscoveryKey = it }
        obj.getStringOrNull("friend_name")?.let { friendName = it }
        obj.getBooleanOrNull("is_online")?.let { isOnline = it }
        obj.getLongOrNull("last_seen_at")?.let { lastSeenAt = it }
        obj.getBooleanOrNull("is_active")?.let { isActive = it }
        obj.getBooleanOrNull("require_auth_for_profile_image")?.let { requireAuth = it }
        obj.getJsonObjectOrNull("metadata")?.toStringMap()?.let { _metaData.putAll(it) }
        obj.getAsStringListOrNull("preferred_languages")?.let { preferredLanguages = it }
    }

    override fun equals(other: Any?): Boolean = other is AuthUser && userId == other.userId

    override fun hashCode(): Int = userId.hashCode()

    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("user_id", userId)
        addProperty("nickname", nickname)
        addProperty("profile_url", plainProfileImageUrl)
        addIfNonNull("friend_discovery_key", friendDiscoveryKey)
        addIfNonNull("friend_name", friendName)
        add("metadata", _metaData.toJsonObject())
        addProperty("last_seen_at", lastSeenAt)
        addProperty("is_active", isActive)
        addIfNonNull("preferred_languages", preferredLanguages?.toJsonArray())
        addProperty("require_auth_for_profile_image", requireAuth)
        addProperty("is_online", isOnline)
    }
}
