/*
 * Callback that receives a nullable notification template together with a nullable
 * SendbirdException.
 */
package com.sendbird.android.handler

import com.sendbird.android.channel.NotificationTemplate
import com.sendbird.android.exception.SendbirdException

internal interface NotificationTemplateHandler {
    public fun onResult(notificationTemplate: NotificationTemplate?, e: SendbirdException?)
}
