package com.sendbird.android.internal.network.commands.api.theme

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class GetNotificationTemplateRequest(
    key: String
) : GetRequest {
    /**
     * The key is URL-encoded before it is put into the path, so reserved characters stay inside
     * one segment.
     */
    override val url: String =
        String.format(ChatApi.NOTIFICATIONS_TEMPLATES_TEMPLATEID.publicUrl(), key.urlEncodeUtf8())
    override val isCurrentUserRequired: Boolean
        get() = false
}
