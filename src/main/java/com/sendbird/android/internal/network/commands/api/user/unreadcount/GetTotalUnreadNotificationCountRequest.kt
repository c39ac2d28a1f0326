package com.sendbird.android.internal.network.commands.api.user.unreadcount

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class GetTotalUnreadNotificationCountRequest(
    override val currentUserId: String?
    ) : GetRequest {
        /**
         * The user ID is URL-encoded into the path once, when the request is constructed.
         */
        override val url: String =
            String.format(ChatApi.NOTIFICATIONS_USERID_UNREADMESSAGECOUNT.publicUrl(), currentUserId?.urlEncodeUtf8())
    }
