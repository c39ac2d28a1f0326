/*
 * Holds the values sent as query parameters when opening a connection. It can be built field by
 * field, or from an auth context and a user ID. The secondary constructor URL-encodes the text
 * values, turns flags into 1/0 or 1/null, and reads the stored config timestamp.
 */
package com.sendbird.android.auth.network.ws

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.ExtensionFrom
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.pref.AppLifecyclePrefs

internal data class ConnectRequestUrlParams(
    val osVersion: String,
    val sdkVersion: String,
    val appId: String,
    val appVersion: String?,
    val extensionUserAgent: String?,
    val additionalData: String?,
    val userId: String?,
    val active: Int,
    val expiringSession: Int?,
    val useLocalCache: Int?,
    val useUIKitConfig: Boolean,
    val sbSdkUserAgent: String?,
    val configTs: Long
) {
    /**
     * If encoding yields null, the OS version, SDK version and app ID become empty strings. A
     * blank encoded app version becomes null. expiringSession and useLocalCache are 1 when enabled
     * and null otherwise, so they can be left out. configTs is 0 when no timestamp is stored.
     */
    constructor(
        context: SendbirdAuthContext,
        userId: String?
    ) : this(
        osVersion = urlEncodeUtf8(context.osVersion) ?: "",
        sdkVersion = urlEncodeUtf8(context.mainSdkVersion) ?: "",
        appId = urlEncodeUtf8(context.appId) ?: "",
        appVersion = context.appVersion?.let { urlEncodeUtf8(it) }?.takeIf { it.isNotBlank() },
        extensionUserAgent = urlEncodeUtf8(context.extensionUserAgent),
        additionalData = urlEncodeUtf8(Companion.additionalData),
        userId = urlEncodeUtf8(userId),
        active = if (context.isActive) 1 else 0,
        expiringSession = 1.takeIf { context.useSessionExpiration },
        useLocalCache = 1.takeIf { context.useLocalCache },
        useUIKitConfig = context.extensionUserAgents.containsKey(ExtensionFrom.UIKit),
        sbSdkUserAgent = urlEncodeUtf8(context.sbSdkUserAgent.toQueryParamFormat()),
        configTs = AppLifecyclePrefs.getLong("KEY_CURRENT_APP_CONFIG_TS") ?: 0L
    )

    companion object {
        // Recomputed on each read; joins the seven feature names with commas, e.g.
        // premium_feature_list,file_upload_size_limit,...
        internal val additionalData: String
            get() = listOf(
                "premium_feature_list",
                "file_upload_size_limit",
                "application_attributes",
                "emoji_hash",
                "notifications",
                "message_template",
                "ai_agent"
            ).joinToString(",")
    }
}
