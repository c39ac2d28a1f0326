// Stands in for part of the chat SDK: the base type of an app's push-message service (no FCM here).
package com.sendbird.android.push

import android.content.Context

abstract class SendbirdPushHandler {
    /** Called with each new device push token. */
    open fun onNewToken(token: String?) {}

    /** Called with the data of each push message that reaches the device. */
    open fun onMessageReceived(context: Context, data: Map<String, String>) {}

    /** Whether a newly registered token replaces all others of the user. */
    open fun isUniquePushToken(): Boolean = false
}
