package com.sendbird.android.internal.network.commands.api.uikit

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class GetUIKitConfigurationRequest(
    val appId: String
) : GetRequest {
    override val url: String = ChatApi.SDK_UIKIT_CONFIGURATION.url(true)
    override val isCurrentUserRequired: Boolean
        get() = false

    /**
     * Falls back to the raw app ID if encoding returns null, so app_id is always present.
     */
    override val params: Map<String, String> =
        mapOf("app_id" to (appId.urlEncodeUtf8() ?: appId))
}
