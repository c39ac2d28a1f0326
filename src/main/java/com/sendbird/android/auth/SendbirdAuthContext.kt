/*
 * Holds per-app state shared across the auth SDK: fixed init values, the current user, network and
 * connection settings, and the user-agent strings. Most fields are mutable vars that other
 * components update. requestQueue is lateinit and must be assigned before it is read. Network
 * connectivity is read from and written to the NetworkReceiver rather than stored here.
 */
package com.sendbird.android.auth

import android.content.Context
import android.os.Build
import com.sendbird.android.auth.handler.AuthConnectionHandler
import com.sendbird.android.auth.internal.Broadcaster
import com.sendbird.android.auth.internal.ExtensionFrom
import com.sendbird.android.auth.network.CompressionType
import com.sendbird.android.auth.network.RequestQueue
import com.sendbird.android.auth.network.connection.ConnectionConfig
import com.sendbird.android.auth.sb.SbSdkUserAgent
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.internal.sb.SendbirdSdkInfo
import java.util.concurrent.ConcurrentHashMap

internal class SendbirdAuthContext(
    val applicationContext: Context,
    val appId: String,
    var appVersion: String?,
    var useLocalCache: Boolean,
    val useDnsFallback: Boolean,
    val networkReceiver: NetworkReceiver,
    var isActive: Boolean,
    mainSdkInfo: SendbirdSdkInfo,
    val connectionHandlerBroadcaster: Broadcaster<AuthConnectionHandler>
) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var requestQueue: RequestQueue

    var appInfo: AuthAppInfo? = null
    var currentUser: AuthUser? = null
    /**
     * Derived only from currentUser, so clearing the user is what marks the context logged out.
     */
    val isLoggedOut: Boolean
        get() = currentUser == null

    val authSdkVersion: String = "1.0.15"
    val osVersion = Build.VERSION.SDK_INT.toString()
    var sbSdkUserAgent = SbSdkUserAgent(mainSdkInfo)
    val mainSdkVersion: String
        get() = sbSdkUserAgent.mainSdkInfo.version

    /**
     * Created on first use. Each entry maps an extension to its version, which extensionUserAgent
     * folds into the user-agent string.
     */
    val extensionUserAgents: MutableMap<ExtensionFrom, String> by lazy { ConcurrentHashMap<ExtensionFrom, String>() }

    /**
     * Rebuilt on every read: "Android/", then the Core entry for version 1.0.15, then a "/" and
     * each registered extension's entry in map iteration order.
     */
    val extensionUserAgent: String get() {
        return StringBuilder("Android/").apply {
            append(ExtensionFrom.Core.getValue("1.0.15"))
            extensionUserAgents.entries.forEach { append("/").append(it.key.getValue(it.value)) }
        }.toString()
    }

    var eKey = ""
    var isWebSocketConnected = false
    var useSessionExpiration = false
    var mockAPIFailure = false
    var mockAPIFailureEndpoint: String? = null
    /**
     * Starts at Long.MAX_VALUE until a real base timestamp is assigned.
     */
    var changelogBaseTs = Long.MAX_VALUE

    fun update(appVersion: String?) {
        this.appVersion = appVersion
    }

    var connectionConfig = ConnectionConfig()
    /**
     * The setter writes straight through to networkReceiver, so the new value is visible to
     * anything else that reads that receiver.
     */
    var isNetworkConnected: Boolean
        get() = networkReceiver.isConnected ?: false // If null, consider disconnected.
        set(value) {
            networkReceiver.isConnected = value
        }
    var isNetworkAwarenessReconnection = true
    val authOptions: AuthOptions = AuthOptions()
    internal val compressionType = CompressionType.GZIP
}
