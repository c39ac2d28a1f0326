/*
 * Factory seam that builds a RequestQueue from the main object plus the API and web socket
 * clients.
 */
package com.sendbird.android.auth

import com.sendbird.android.auth.network.RequestQueue
import com.sendbird.android.auth.network.client.ApiClient
import com.sendbird.android.auth.network.ws.WebSocketClient

internal fun interface RequestQueueProvider {
    fun provide(
        main: SendbirdAuthMain,
        apiClient: ApiClient,
        webSocketClient: WebSocketClient
    ): RequestQueue
}
