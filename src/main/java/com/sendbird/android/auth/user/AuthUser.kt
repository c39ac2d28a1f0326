/*
 * AuthUser builds a user's profile from a JSON object, falling back to the "guest_id", "name" and
 * "image" keys when "user_id", "nickname" or "profile_url" are absent. Later JSON is merged
 * through updateProperties, which overwrites only the fields it finds. Metadata is kept in a
 * concurrent map that the metadata request callbacks change only after the server reports success,
 * and only then is the caller's handler run. Equality and hashing depend on userId alone, and
 * toJson writes the fields back under the primary keys.
 */
package com.sendbird.android.auth.user

import com.google.gson.JsonObject
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.getAsStringListOrNull
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getBooleanOrNull
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.toJsonArray
import com.sendbird.android.auth.internal.utils.toJsonObject
import com.sendbird.android.auth.internal.utils.toStringMap
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.api.user.metadata.CreateUserMetaDataRequest
import com.sendbird.android.auth.network.commands.api.user.metadata.DeleteAllUserMetaDataRequest
import com.sendbird.android.auth.network.commands.api.user.metadata.DeleteUserMetaDataRequest
import com.sendbird.android.auth.network.commands.api.user.metadata.UpdateUserMetaDataRequest
import com.sendbird.android.auth.util.HashUtils
import com.sendbird.android.exception.SendbirdException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

class AuthUser internal constructor(
    internal val context: SendbirdAuthContext,
    json: JsonObject,
) {
    /**
     * If neither key is present, the id becomes the literal text "Failed to parse user id." and
     * not null, so later requests still send that text as the id.
     */
    val userId: String = json.getStringOrNull("user_id")
        ?: json.getStringOrDefault("guest_id", "Failed to parse user id.")
    var nickname: String = json.getStringOrNull("nickname")
        ?: json.getStringOrDefault("name", "")

    var plainProfileImageUrl: String = json.getStringOrNull("profile_url")
        ?: json.getStringOrDefault("image", "")

    val profileUrl: String
        get() {
            return if (requireAuth) {
                "$plainProfileImageUrl?auth=${context.eKey}"
            } else {
                plainProfileImageUrl
            }
        }

    // Profile image URL hosted on a known domain, with the "profile_images" path segment removed.
    val originalProfileUrl: String
        get() {
            if (plainProfileImageUrl.isEmpty()) {
                return ""
            }

            try {
                val url = URL(plainProfileImageUrl)
                val protocol = url.protocol
                val host = url.host
                val path = url.path

                // Only http and https URLs are accepted; any other protocol gives an empty result.
                if (protocol == null || (!protocol.equals("https", ignoreCase = true) && !protocol.equals("http", ignoreCase = true))) {
                    return ""
                }

                val sendbirdedDomains = listOf("sendbird.com", "intoz.com", "sendbirdtest.com")
                var isSendbirdUrl = false

                // This is a substring match on the host, and the first domain found decides the
                // outcome: the loop stops there even when the path lacks "profile_images/".
                for (domain in sendbirdedDomains) {
                    if (host.contains(domain)) {
                        if (path.contains("profile_images/")) {
                            isSendbirdUrl = true
                        }
                        break
                    }
                }

                if (isSendbirdUrl) {
                    return plainProfileImageUrl.replace("/profile_images/", "/")
                }
            } catch (exception: Exception) {
                // A malformed URL is logged and falls through to the empty result instead of
                // throwing.
                Logger.w(exception)
            }

            return ""
        }

    var preferredLanguages: List<String>? = null

    var friendDiscoveryKey: String? = json.getStringOrNull("friend_discovery_key")

    var friendName: String? = json.getStringOrNull("friend_name")

    @Suppress("PropertyName")
    val _metaData: MutableMap<String, String> = ConcurrentHashMap<String, String>().also { map ->
        json.getJsonObjectOrNull("metadata")?.toStringMap()?.let { map.putAll(it) }
    }

    /**
     * Returns a copy, so callers can iterate it while callbacks keep changing the backing map.
     */
    val metaData: Map<String, String>
        get() = _metaData.toMap()

    var isOnline: Boolean? = json.getBooleanOrNull("is_online")

    var lastSeenAt: Long = json.getLongOrDefault("last_seen_at", 0L)

    var isActive: Boolean = json.getBooleanOrDefault("is_active", true)

    /**
     * The private setter means only updateProperties can change this after construction.
     */
    var requireAuth: Boolean = json.getBooleanOrDefault("require_auth_for_profile_image", false)
        private set

    /**
     * This must stay below the preferredLanguages declaration, because initializers run in order
     * and that property's null initializer would otherwise overwrite the parsed list.
     */
    init {
        parsePreferredLanguages(json)
    }

    internal fun parsePreferredLanguages(obj: JsonObject) {
        preferredLanguages = obj.getAsStringListOrNull("preferred_languages")
    }

    /**
     * Merges without clearing: absent keys leave values as they are, and metadata entries are
     * added or overwritten but never removed. Only the primary keys are read here, so "name" or
     * "image" have no effect.
     */
    fun updateProperties(obj: JsonObject) {
        obj.getStringOrNull("nickname")?.let { nickname = it }
        obj.getStringOrNull("profile_url")?.let { plainProfileImageUrl = it }
        obj.getStringOrNull("friend_discovery_key")?.let { friendDiscoveryKey = it }
        obj.getStringOrNull("friend_name")?.let { friendName = it }
        obj.getBooleanOrNull("is_online")?.let { isOnline = it }
        obj.getLongOrNull("last_seen_at")?.let { lastSeenAt = it }
        obj.getBooleanOrNull("is_active")?.let { isActive = it }
        obj.getBooleanOrNull("require_auth_for_profile_image")?.let { requireAuth = it }
        obj.getJsonObjectOrNull("metadata")?.run { toStringMap()?.let { _metaData.putAll(it) } }
        obj.getAsStringListOrNull("preferred_languages")?.let {
            preferredLanguages = it
        }
    }

    /**
     * The server's returned map, not the requested one, is merged into the local metadata and
     * passed to the handler; on failure the local map is left unchanged.
     */
    internal fun createMetaData(
        metaDataMap: Map<String, String>,
        handler: (Either<Map<String, String>, SendbirdException>) -> Unit = {},
    ) {
        val command = CreateUserMetaDataRequest(userId, metaDataMap)
        context.requestQueue.send(command) { result ->
            when (result) {
                is Response.Success -> {
                    val responseMetaData = result.value.toStringMap()
                    responseMetaData.forEach {
                        _metaData[it.key] = it.value
                    }
                    handler(Either.Left(responseMetaData))
                }

                is Response.Failure -> {
                    handler(Either.Right(result.e))
                }
            }
        }
    }

    internal fun updateMetaData(
        metaDataMap: Map<String, String>,
        handler: (Either<Map<String, String>, SendbirdException>) -> Unit = {},
    ) {
        // Same flow as createMetaData: the response map is merged and forwarded on success, and
        // only the error is passed on failure.
        val command = UpdateUserMetaDataRequest(userId, metaDataMap, true)
        context.requestQueue.send(command) { result ->
            when (result) {
                is Response.Success -> {
                    val responseMetaData = result.value.toStringMap()
                    responseMetaData.forEach {
                        _metaData[it.key] = it.value
                    }
                    handler(Either.Left(responseMetaData))
                }

                is Response.Failure -> {
                    handler(Either.Right(result.e))
                }
            }
        }
    }

    /**
     * Each call copies the whole map through metaData before the lookup.
     */
    fun getMetaData(key: String): String? {
        return metaData[key]
    }

    /**
     * The local entry is removed only after the server confirms, so a failed request keeps it.
     */
    fun deleteMetaData(key: String, handler: (SendbirdException?) -> Unit = {}) {
        val command = DeleteUserMetaDataRequest(userId, key)
        context.requestQueue.send(command) { result ->
            when (result) {
                is Response.Success -> {
                    _metaData.remove(key)
                    handler(null)
                }

                is Response.Failure -> {
                    handler(result.e)
                }
            }
        }
    }

    /**
     * The local map is cleared only on success; on failure the handler gets the error and the
     * metadata stays.
     */
    fun deleteAllMetaData(handler: (SendbirdException?) -> Unit = {}) {
        val command = DeleteAllUserMetaDataRequest(userId)
        context.requestQueue.send(command) { result ->
            when (result) {
                is Response.Success -> {
                    _metaData.clear()
                    handler(null)
                }

                is Response.Failure -> {
                    handler(result.e)
                }
            }
        }
    }

    /**
     * Two instances with the same userId are equal even if their other fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AuthUser
        return userId == other.userId
    }

    override fun hashCode(): Int {
        // Hashes userId only, which keeps it consistent with equals.
        return HashUtils.generateHashCode(userId)
    }

    /**
     * Writes the plain profile URL without the auth query, and under the primary keys, so the
     * result can be parsed back by the constructor. A null isOnline is written as a JSON null.
     */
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

    override fun toString(): String {
        // Uses the metaData snapshot, so it prints a copy of the map taken at that moment.
        return "AuthUser(userId='$userId', nickname='$nickname', plainProfileImageUrl='$plainProfileImageUrl', friendDiscoveryKey=$friendDiscoveryKey, friendName='$friendName', metaData=$metaData, isOnline=$isOnline, lastSeenAt=$lastSeenAt, isActive=$isActive, preferredLanguages=$preferredLanguages, requireAuth=$requireAuth)"
    }

}
