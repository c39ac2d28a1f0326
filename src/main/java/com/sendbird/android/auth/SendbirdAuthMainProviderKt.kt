/*
 * Defines the default factories that SendbirdAuthMainProvider uses when none are passed. Each
 * lambda delegates to an extension function on the SendbirdAuthMain it receives and passes its
 * other arguments through unchanged.
 */
@file:JvmName("SendbirdAuthMainProviderKt")

package com.sendbird.android.auth

import com.sendbird.android.auth.network.client.ApiClient
import com.sendbird.android.auth.network.ws.WebSocketClient
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.util.createApiClient
import com.sendbird.android.auth.util.createRequestQueue
import com.sendbird.android.auth.util.createWebSocketClient

internal val defaultWebSocketClientProvider = WebSocketClientProvider { it.createWebSocketClient() }
/**
 * The queue is built from whichever API and socket clients the caller supplies, not from fields
 * read off main.
 */
internal val defaultRequestQueueProvider = RequestQueueProvider { main: SendbirdAuthMain, apiClient: ApiClient, webSocketClient: WebSocketClient ->
    main.createRequestQueue(apiClient,
        webSocketClient
    )
}

internal val defaultApiClientProvider = ApiClientProvider { main: SendbirdAuthMain, baseUrl: String, statCollectorManager: StatCollectorManager ->
    main.createApiClient(baseUrl,
        statCollectorManager
    )
}
