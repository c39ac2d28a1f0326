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
        this.initParams = initParams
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

    /** The auth layer's connection settings (back-sync call count and delay), defaults before init. */
    internal val connectionConfig: com.sendbird.android.auth.network.connection.ConnectionConfig
        get() = authMain?.context?.connectionConfig ?: com.sendbird.android.auth.network.connection.ConnectionConfig()

    /** Change logs without a token start here: the first connection time the auth layer keeps. */
    internal val changelogBaseTs: Long
        get() = authMain?.context?.changelogBaseTs ?: Long.MAX_VALUE

    /** The settings the SDK was set up with (the local cache's maximum size). */
    internal var initParams: com.sendbird.android.params.InitParams = com.sendbird.android.params.InitParams(appId, applicationContext, useLocalCache)
}
