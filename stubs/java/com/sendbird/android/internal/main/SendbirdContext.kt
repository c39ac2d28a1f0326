// Stands in for part of the chat SDK: the per-app state its models and managers share.
package com.sendbird.android.internal.main

import android.content.Context
import com.sendbird.android.auth.SendbirdAuthMain
import com.sendbird.android.auth.network.RequestQueue
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.user.User

class SendbirdContext(
    val applicationContext: Context,
    val appId: String,
    var useLocalCache: Boolean = false,
) {
    /** The context SendbirdChatMainProvider makes for a chat main: the init params' app over [authMain]. */
    internal constructor(initParams: com.sendbird.android.params.InitParams, authMain: SendbirdAuthMain) :
        this(initParams.context.applicationContext, initParams.appId, initParams.useCaching) {
        this.authMain = authMain
    }

    @Volatile
    var currentUser: User? = null

    /** The session's key for files that need auth; set from the login. */
    @Volatile
    var eKey: String = ""

    val currentUserId: String
        get() = currentUser?.userId ?: ""

    /** The app's auth layer: its request queue sends the chat layer's REST requests and websocket commands. */
    @Volatile
    internal var authMain: SendbirdAuthMain? = null

    internal val requestQueue: RequestQueue
        get() = authMain?.requestQueue ?: throw SendbirdException("SendbirdChat instance hasn't been initialized.", 800100)

    val isLoggedOut: Boolean
        get() = currentUser == null
}
