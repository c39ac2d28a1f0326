@file:JvmName("SendbirdAuthMainProviderKt")

package com.sendbird.android.auth

import com.sendbird.android.auth.network.client.ApiClient
import com.sendbird.android.auth.network.ws.WebSocketClient
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.util.createApiClient
import com.sendbird.android.auth.util.createRequestQueue
import com.sendbird.android.auth.util.createWebSocketClient

internal val defaultWebSocketClientProvider = WebSocketClientProvider { createWebSocketClient(it) }
internal val defaultRequestQueueProvider = RequestQueueProvider { main: SendbirdAuthMain, apiClient: ApiClient, webSocketClient: WebSocketClient ->
    createRequestQueue(
        main,
        apiClient,
        webSocketClient
    )
}

internal val defaultApiClientProvider = ApiClientProvider { main: SendbirdAuthMain, baseUrl: String, statCollectorManager: StatCollectorManager ->
    createApiClient(
        main,
        baseUrl,
        statCollectorManager
    )
}
