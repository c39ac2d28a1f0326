/*
 * Builds a PUT that updates device details for one push token. The path holds the encoded user id,
 * the token type and the encoded token from PushData, and the JSON body holds the device
 * manufacturer and OS version.
 */
package com.sendbird.android.auth.network.commands.api.user.pushtoken

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.auth.network.commands.api.AuthApi
import com.sendbird.android.auth.user.PushData
import com.sendbird.android.auth.user.PushDeviceInfo

import okhttp3.RequestBody

internal class UpdateDevicePushInfoRequest(
    pushData: PushData,
    val pushDeviceInfo: PushDeviceInfo,
    override val currentUserId: String?
) : PutRequest {
    override val url = AuthApi.USERS_USERID_PUSH_UPDATE.publicUrl().format(
        currentUserId?.urlEncodeUtf8(),
        pushData.tokenType,
        pushData.token.urlEncodeUtf8()
    )

    override val requestBody: RequestBody
        get() = JsonObject().apply {
            addProperty("device_manufacturer", pushDeviceInfo.manufacturer)
            addProperty("device_os", pushDeviceInfo.osVersion)
        }.toRequestBody()
}
