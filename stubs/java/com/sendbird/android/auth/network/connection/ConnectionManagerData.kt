// Stands in for the chat SDK's ConnectionManagerData: the token and the websocket host a connection uses.
package com.sendbird.android.auth.network.connection

internal data class ConnectionManagerData(val accessToken: String?, val websocketHost: String) {
    val authToken: String? get() = accessToken
    val wsHostUrl: String get() = websocketHost
}
