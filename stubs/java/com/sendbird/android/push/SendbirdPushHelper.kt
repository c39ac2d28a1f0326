// Stands in for part of the chat SDK: keeps the app's push handler and hands it tokens and push data; a new token is
// registered with the chat service for the signed-in user (kept pending by the auth layer until one is).
package com.sendbird.android.push

import android.content.Context
import com.sendbird.android.SendbirdChat
import com.sendbird.android.auth.push.AuthPushTokenType

object SendbirdPushHelper {
    @Volatile
    private var handler: SendbirdPushHandler? = null

    @Volatile
    private var lastToken: String? = null

    @JvmStatic
    fun registerHandler(handler: SendbirdPushHandler) {
        this.handler = handler
        lastToken?.let { handler.onNewToken(it) }
    }

    @JvmStatic
    fun unregisterHandler() {
        handler = null
    }

    @JvmStatic
    fun onNewToken(token: String) {
        lastToken = token
        SendbirdChat.authMain?.currentUserManager
            ?.registerPushToken(AuthPushTokenType.GCM, token, handler?.isUniquePushToken() ?: false, false, false, null)
        handler?.onNewToken(token)
    }

    @JvmStatic
    fun onMessageReceived(context: Context, data: Map<String, String>) {
        handler?.onMessageReceived(context, data)
    }
}
