/*
 * A single-method factory that creates a WebSocketClient for a given SendbirdAuthMain.
 */
package com.sendbird.android.auth

import com.sendbird.android.auth.network.ws.WebSocketClient

internal fun interface WebSocketClientProvider {
    fun provide(main: SendbirdAuthMain): WebSocketClient
}
