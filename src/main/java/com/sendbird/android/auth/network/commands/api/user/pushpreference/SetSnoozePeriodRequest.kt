/*
 * Builds a PUT that turns snoozing on or off for the current user. It also sends the snooze start
 * and end timestamps to the push-preference URL.
 */
package com.sendbird.android.auth.network.commands.api.user.pushpreference

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.auth.network.commands.api.AuthApi
import okhttp3.RequestBody

internal class SetSnoozePeriodRequest(
    val enable: Boolean,
    val startTs: Long,
    val endTs: Long,
    override val currentUserId: String?
) : PutRequest {

    override val url: String =
        String.format(AuthApi.USERS_USERID_PUSHPREFERENCE.publicUrl(), currentUserId?.urlEncodeUtf8())

    /**
     * Both timestamps are sent even when enable is false, and their order is not checked here. For
     * example, true, 1000 and 2000 yield
     * {"snooze_enabled":true,"snooze_start_ts":1000,"snooze_end_ts":2000}.
     */
    override val requestBody: RequestBody get() = JsonObject().apply {
        addProperty("snooze_enabled", enable)
        addProperty("snooze_start_ts", startTs)
        addProperty("snooze_end_ts", endTs)
    }.toRequestBody()
}
