// Stands in for part of the chat SDK: the per-app state its models and managers share.
package com.sendbird.android.internal.main

import android.content.Context
import com.sendbird.android.auth.network.RestRequestQueue
import com.sendbird.android.user.User

class SendbirdContext(
    val applicationContext: Context,
    val appId: String,
    var useLocalCache: Boolean = false,
) {
    @Volatile
    var currentUser: User? = null

    /** The session's key for files that need auth; set from the login. */
    @Volatile
    var eKey: String = ""

    val currentUserId: String
        get() = currentUser?.userId ?: ""

    /** Sends the chat layer's REST requests. */
    internal val requestQueue = RestRequestQueue()

    val isLoggedOut: Boolean
        get() = currentUser == null
}
