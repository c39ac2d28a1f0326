// Stands in for part of the chat SDK: the auth layer's per-app state. The tree's own SendbirdAuthContext.kt is left
// out of the build: a public class there exposes internal types (RequestQueue, Broadcaster, SbSdkUserAgent).
package com.sendbird.android.auth

import android.content.Context
import android.os.Build
import com.sendbird.android.auth.network.connection.ConnectionConfig

class SendbirdAuthContext(
    val applicationContext: Context,
    val appId: String,
    var appVersion: String?,
    var useLocalCache: Boolean,
    val useDnsFallback: Boolean,
    var isActive: Boolean,
) {
    val authSdkVersion: String = "1.0.15"
    val osVersion: String = Build.VERSION.SDK_INT.toString()

    var appInfo: AuthAppInfo? = null
    val authOptions: AuthOptions = AuthOptions()

    var eKey = ""
    var isWebSocketConnected = false
    var useSessionExpiration = false
    var mockAPIFailure = false
    var mockAPIFailureEndpoint: String? = null
    var changelogBaseTs = Long.MAX_VALUE
    var isNetworkConnected: Boolean = true
    var isNetworkAwarenessReconnection = true
    internal var connectionConfig = ConnectionConfig()

    fun update(appVersion: String?) {
        this.appVersion = appVersion
    }
}
