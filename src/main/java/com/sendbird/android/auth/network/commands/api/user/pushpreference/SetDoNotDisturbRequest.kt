/*
 * Builds a PUT that writes the current user's do-not-disturb window to the push-preference URL.
 * The enable flag, the start and end hour and minute, and the timezone are sent together as one
 * JSON object.
 */
package com.sendbird.android.auth.network.commands.api.user.pushpreference

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.auth.network.commands.api.AuthApi
import okhttp3.RequestBody

internal class SetDoNotDisturbRequest(
    val enable: Boolean,
    val startHour: Int,
    val startMin: Int,
    val endHour: Int,
    val endMin: Int,
    val timezone: String,
    override val currentUserId: String?
) : PutRequest {

    override val url: String =
        String.format(AuthApi.USERS_USERID_PUSHPREFERENCE.publicUrl(), currentUserId?.urlEncodeUtf8())

    /**
     * This is rebuilt on each read, and values are sent as given, with no range check here. For
     * example, true, 22:30 to 7:00 and "UTC" give
     * {"do_not_disturb":true,"start_hour":22,"start_min":30,"end_hour":7,"end_min":0,"timezone":"UTC"}.
     */
    override val requestBody: RequestBody get() = JsonObject().apply {
        addProperty("do_not_disturb", enable)
        addProperty("start_hour", startHour)
        addProperty("start_min", startMin)
        addProperty("end_hour", endHour)
        addProperty("end_min", endMin)
        addProperty("timezone", timezone)
    }.toRequestBody()
}
