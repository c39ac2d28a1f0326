/*
 * Describes one user who reacted to a message: id, nickname and profile image URL, with an
 * optional auth key added to the URL. Instances come from create, which reads a user JSON object,
 * or from bytes through the companion serializer. That serializer expects the single-entry
 * {userId: user} shape that toJson produces. updateProperties refreshes the nickname and image URL
 * from a cached User with the same id. Equality and hash code depend on userId alone.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.SendbirdChat
import com.sendbird.android.auth.internal.utils.getBooleanOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toJsonObjectOrNull
import com.sendbird.android.internal.ByteSerializer
import com.sendbird.android.internal.di.EKeyProvider
import com.sendbird.android.auth.util.HashUtils
import com.sendbird.android.user.User

/**
 * Represents a user who reacted to the message.
 */
class ReactedUserInfo internal constructor(
    val userId: String,
    private val eKeyProvider: EKeyProvider,
    nickname: String = "",
    plainProfileImageUrl: String = "",
    internal val requireAuth: Boolean = false
) {
    /**
     * Gets the nickname of the user.
     *
     * @see [User.getNickname]
     */
    var nickname: String = nickname
        private set

    /**
     * Gets the URL of the user's profile image.
     *
     * @see [User.getProfileUrl]
     */
    val profileUrl: String
        get() = if (requireAuth) "$plainProfileImageUrl?auth=${eKeyProvider.provide()}" else plainProfileImageUrl

    /**
     * Gets the plain URL of the user's profile image.
     *
     * @see [User.getPlainProfileImageUrl]
     */
    var plainProfileImageUrl: String = plainProfileImageUrl
        /**
         * Only updateProperties changes this after construction. profileUrl is derived from it on
         * every read: when requireAuth is true, "img.png" becomes "img.png?auth=" followed by the
         * key eKeyProvider returns at that moment.
         */
        private set

    /**
     * Updates properties by using a [cachedUser].
     */
    internal fun updateProperties(cachedUser: User) {
        // A cached user with a different id is ignored, so a mismatched cache entry cannot
        // overwrite this user's data.
        if (this.userId != cachedUser.userId) {
            return
        }

        if (this.nickname != cachedUser.nickname) {
            nickname = cachedUser.nickname
        }

        if (this.plainProfileImageUrl != cachedUser.plainProfileImageUrl) {
            plainProfileImageUrl = cachedUser.plainProfileImageUrl
        }
    }

    /** @suppress */
    internal fun toJson(): JsonObject {
        // Fields are nested under the user id as key, e.g. {"u1": {"nickname": ..., "profile_url":
        // ..., "require_auth_for_profile_image": ...}}; the serializer's fromJson reads this shape
        // back.
        val userJson = JsonObject().apply {
            addProperty("nickname", nickname)
            addProperty("profile_url", plainProfileImageUrl)
            addProperty("require_auth_for_profile_image", requireAuth)
        }
        return JsonObject().apply {
            add(userId, userJson)
        }
    }

    /** @suppress */
    override fun equals(other: Any?): Boolean {
        // Only userId is compared, so two entries for the same user with different nicknames are
        // equal; hashCode hashes userId alone to stay consistent with this.
        if (this === other) return true
        if (other !is ReactedUserInfo) return false
        if (userId != other.userId) return false
        return true
    }

    /** @suppress */
    override fun hashCode(): Int {
        return HashUtils.generateHashCode(userId)
    }

    /** @suppress */
    override fun toString(): String {
        return "ReactedUserInfo(userId='$userId', nickname='$nickname', plainProfileImageUrl='$plainProfileImageUrl', requireAuth=$requireAuth)"
    }

    companion object {
        private val serializer: ByteSerializer<ReactedUserInfo> =
            object : ByteSerializer<ReactedUserInfo>() {
                override fun toJson(instance: ReactedUserInfo): JsonObject {
                    return instance.toJson()
                }

                override fun fromJson(jsonObject: JsonObject): ReactedUserInfo? {
                    // The lambda below reads context.eKey each time it is called, so profileUrl
                    // uses the key current at read time rather than at deserialization.
                    val sendbirdChatMain =
                        SendbirdChat.sendbirdChatMain(false)
                    // An empty JSON object gives null; entries after the first are ignored.
                    val userJsonObject = jsonObject.entrySet().firstOrNull() ?: return null
                    return create(
                        userId = userJsonObject.key,
                        obj = userJsonObject.value.toJsonObjectOrNull(),
                        eKeyProvider = { sendbirdChatMain.context.eKey }
                    )
                }
            }

        /**
         * Creates a [ReactedUserInfo] from the given user JSON object.
         */
        internal fun create(
            userId: String,
            obj: JsonObject?,
            eKeyProvider: EKeyProvider
        ): ReactedUserInfo {
            // A missing nickname or URL becomes an empty string and a missing auth flag becomes
            // false, so a null obj gives a user with only an id.
            return ReactedUserInfo(
                userId = userId,
                eKeyProvider = eKeyProvider,
                nickname = obj?.getStringOrNull("nickname") ?: "",
                plainProfileImageUrl = obj?.getStringOrNull("profile_url") ?: "",
                requireAuth = obj?.getBooleanOrNull("require_auth_for_profile_image") ?: false
            )
        }

        /**
         * Rebuilds a [ReactedUserInfo] from serialized bytes.
         */
        @JvmStatic
        fun buildFromSerializedData(data: ByteArray): ReactedUserInfo? {
            // Can return null, for example when the decoded JSON has no user entry.
            return serializer.deserialize(data)
        }
    }
}
