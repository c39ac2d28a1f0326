// Stands in for part of the chat SDK: a chat user as read from the user JSON.
package com.sendbird.android.user

import com.google.gson.JsonObject
import com.sendbird.android.internal.main.SendbirdContext

open class User(internal val context: SendbirdContext?, obj: JsonObject) {
    val userId: String = obj.text("user_id") ?: obj.text("guest_id") ?: ""
    var nickname: String = obj.text("nickname") ?: ""
        internal set
    var plainProfileImageUrl: String = obj.text("profile_url") ?: ""
        internal set
    val profileUrl: String get() = plainProfileImageUrl
    val isActive: Boolean = obj.get("is_active")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: true
    /** Whether the profile image needs the session's auth to be fetched. */
    val requireAuth: Boolean = obj.get("require_auth_for_profile_image")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
    val metaData: Map<String, String> = obj.getAsJsonObject("metadata")?.entrySet()
        ?.associate { it.key to it.value.asString } ?: emptyMap()

    internal open fun toJson(): JsonObject = JsonObject().apply {
        addProperty("user_id", userId)
        addProperty("nickname", nickname)
        addProperty("profile_url", plainProfileImageUrl)
        addProperty("is_active", isActive)
        addProperty("require_auth_for_profile_image", requireAuth)
        if (metaData.isNotEmpty()) add("metadata", JsonObject().apply { metaData.forEach { (k, v) -> addProperty(k, v) } })
    }

    /** A hash of the user's content: the cache rewrites a row only when it changed. */
    internal val _dbHash: Int get() = toJson().toString().hashCode()

    internal fun serialize(): ByteArray = toJson().toString().toByteArray()

    /** Takes the newer nickname and profile image of the same user from [user]. */
    internal fun updateProperties(user: User) {
        if (user.userId != userId) return
        nickname = user.nickname
        plainProfileImageUrl = user.plainProfileImageUrl
    }

    internal fun clone(): User = User(context, toJson())

    override fun equals(other: Any?): Boolean = other is User && other.userId == userId
    override fun hashCode(): Int = userId.hashCode()
    override fun toString(): String = "User(userId='$userId', nickname='$nickname')"

    internal companion object {
        fun JsonObject.text(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

        fun buildFromSerializedData(data: ByteArray): User? = try {
            User(com.sendbird.android.internal.channel.ChannelManager.current?.context, com.google.gson.JsonParser.parseString(String(data)).asJsonObject)
        } catch (e: RuntimeException) {
            null
        }
    }
}
