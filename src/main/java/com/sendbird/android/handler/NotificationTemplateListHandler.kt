/*
 * Callback that receives a nullable notification template list along with a hasMore flag, a
 * nullable token string and a nullable SendbirdException.
 */
package com.sendbird.android.handler

import com.sendbird.android.channel.NotificationTemplateList
import com.sendbird.android.exception.SendbirdException

internal interface NotificationTemplateListHandler {
    public fun onResult(
            notificationTemplateList: NotificationTemplateList?,
            hasMore: Boolean,
            token: String?,
            e: SendbirdException?
    )
}
