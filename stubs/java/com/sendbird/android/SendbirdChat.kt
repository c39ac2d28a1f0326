// Stands in for the chat SDK's front object SendbirdChat (absent from the tree): init keeps the app's auth layer
// (SendbirdAuth, one per app id) and connect/disconnect run the user's websocket session through it.
package com.sendbird.android

import android.content.Context
import com.sendbird.android.auth.AuthConnectionState
import com.sendbird.android.auth.SendbirdAuth
import com.sendbird.android.auth.SendbirdAuthInitParams
import com.sendbird.android.auth.SendbirdAuthMain
import com.sendbird.android.auth.SendbirdAuthMainProvider
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.internal.sb.SendbirdPlatform
import com.sendbird.android.internal.sb.SendbirdProduct
import com.sendbird.android.internal.sb.SendbirdSdkInfo
import com.sendbird.android.user.User

object SendbirdChat {
    const val VERSION = "4.0.0"

    @Volatile
    internal var authMain: SendbirdAuthMain? = null
        private set

    /** Sets up the SDK for [appId]; the handler hears success, or failure for an empty app id. */
    @JvmStatic
    fun init(appId: String, context: Context, handler: InitResultHandler) {
        if (appId.isBlank()) {
            handler.onInitFailed(SendbirdInvalidArgumentsException("App ID must not be empty."))
            return
        }
        if (authMain?.context?.appId != appId) {
            authMain = SendbirdAuth.getOrCreate(
                SendbirdAuthInitParams(
                    context.applicationContext, appId, null, false, false,
                    SendbirdSdkInfo(SendbirdProduct.CHAT, SendbirdPlatform.ANDROID, VERSION), SendbirdAuthMainProvider()
                )
            )
        }
        handler.onInitSucceed()
    }

    /** Opens the user's session; the handler gets the signed-in user or the error. */
    @JvmStatic
    fun connect(userId: String, authToken: String?, handler: ((User?, SendbirdException?) -> Unit)?) {
        val main = authMain ?: run {
            handler?.invoke(null, SendbirdException("SendbirdChat instance hasn't been initialized.", 800100))
            return
        }
        main.connect(userId, authToken) { user, e -> handler?.invoke(user?.let { User(null, it.toJson()) }, e) }
    }

    @JvmStatic
    fun disconnect(handler: (() -> Unit)?) {
        authMain?.disconnect(handler) ?: handler?.invoke()
    }

    @JvmStatic
    val connectionState: ConnectionState
        get() = when (authMain?.connectionState) {
            AuthConnectionState.OPEN -> ConnectionState.OPEN
            AuthConnectionState.CONNECTING -> ConnectionState.CONNECTING
            else -> ConnectionState.CLOSED
        }
}
