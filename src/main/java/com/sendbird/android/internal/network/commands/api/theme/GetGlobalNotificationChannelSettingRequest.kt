package com.sendbird.android.internal.network.commands.api.theme

import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class GetGlobalNotificationChannelSettingRequest : GetRequest {
    override val url: String = ChatApi.NOTIFICATIONS_SETTINGS.publicUrl()
    /**
     * Fetched without requiring a current user, unlike the member change-log request.
     */
    override val isCurrentUserRequired: Boolean
        get() = false
}
