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
    val metaData: Map<String, String> = obj.getAsJsonObject("metadata")?.entrySet()
        ?.associate { it.key to it.value.asString } ?: emptyMap()

    internal open fun toJson(): JsonObject = JsonObject().apply {
        addProperty("user_id", userId)
        addProperty("nickname", nickname)
        addProperty("profile_url", plainProfileImageUrl)
        addProperty("is_active", isActive)
        if (metaData.isNotEmpty()) add("metadata", JsonObject().apply { metaData.forEach { (k, v) -> addProperty(k, v) } })
    }

    override fun equals(other: Any?): Boolean = other is User && other.userId == userId
    override fun hashCode(): Int = userId.hashCode()
    override fun toString(): String = "User(userId='$userId', nickname='$nickname')"

    internal companion object {
        fun JsonObject.text(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
    }
}
