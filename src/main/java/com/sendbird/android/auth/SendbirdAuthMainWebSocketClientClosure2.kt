/*
 * Supplies a WebSocketClient on demand; each call asks the provider for a fresh one built from the
 * captured main.
 */
package com.sendbird.android.auth

import com.sendbird.android.auth.network.ws.WebSocketClient

internal class SendbirdAuthMainWebSocketClientClosure2(
    private val webSocketClientProvider: WebSocketClientProvider,
    private val main: SendbirdAuthMain
) : () -> WebSocketClient {
    override fun invoke(): WebSocketClient {
        return webSocketClientProvider.provide(main)
    }
}
