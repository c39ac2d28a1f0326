// Stands in for part of the chat SDK: keeps the app's push handler and hands it tokens and push data.
package com.sendbird.android.push

import android.content.Context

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
        handler?.onNewToken(token)
    }

    @JvmStatic
    fun onMessageReceived(context: Context, data: Map<String, String>) {
        handler?.onMessageReceived(context, data)
    }
}
