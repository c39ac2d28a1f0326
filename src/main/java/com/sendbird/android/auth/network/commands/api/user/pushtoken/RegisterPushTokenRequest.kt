/*
 * Builds the POST that registers a push token for the current user. The URL holds the encoded user
 * id and the token type's value. The JSON body holds the token under a key chosen by type, plus
 * the uniqueness, always-push and device fields.
 */
package com.sendbird.android.auth.network.commands.api.user.pushtoken

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.auth.network.commands.api.AuthApi
import com.sendbird.android.auth.push.AuthPushTokenType
import com.sendbird.android.auth.user.PushDeviceInfo

import okhttp3.RequestBody

internal class RegisterPushTokenRequest(
    val type: AuthPushTokenType,
    val token: String,
    val unique: Boolean,
    val alwaysPushOn: Boolean,
    val pushDeviceInfo: PushDeviceInfo,
    val isInternal: Boolean,
    override val currentUserId: String?
) : PostRequest {
    override val url = AuthApi.USERS_USERID_PUSH_REGISTER.url(isInternal).format(
        currentUserId?.urlEncodeUtf8(),
        type.value
    )
    /**
     * Internal requests are not logged, and the same flag picks the URL variant above.
     */
    override val logEnabled: Boolean = !isInternal

    override val requestBody: RequestBody
        get() = JsonObject().apply {
            // There is no else branch, so every AuthPushTokenType constant needs a key here or the
            // expression will not compile. GCM, APNS and APNS_VOIP all share gcm_reg_token.
            val tokenKey: String = when (type) {
                AuthPushTokenType.GCM,
                AuthPushTokenType.APNS,
                AuthPushTokenType.APNS_VOIP -> "gcm_reg_token"
                AuthPushTokenType.HMS -> "huawei_device_token"
            }

            addProperty(tokenKey, token)
            addProperty("is_unique", unique)
            addProperty("always_push", alwaysPushOn)
            // Sent as true on every registration, whatever the arguments.
            addProperty(
                "system_push_enabled",
                true
            )
            addProperty("device_manufacturer", pushDeviceInfo.manufacturer)
            addProperty("device_os", pushDeviceInfo.osVersion)
        }.toRequestBody()
}
