/*
 * Callbacks a socket client uses to report opening, closing, errors and incoming messages, each
 * tagged with the socket's ID.
 */
package com.sendbird.android.auth.network.ws

import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.exception.SendbirdException

internal interface WebSocketClientEventListener {
    fun onOpened(webSocketId: String, dnsLookUpResult: DnsLookUpResult?)

    fun onClosed(
        webSocketId: String,
        unexpectedly: Boolean,
        e: SendbirdException,
        code: Int
    )

    /**
     * In PongTimeoutHandler, unexpectedly is true when disconnect was not called first, and
     * dnsLookUpResult is passed as null.
     */
    fun onError(
        webSocketId: String,
        unexpectedly: Boolean,
        dnsLookUpResult: DnsLookUpResult?,
        e: SendbirdException
    )

    fun onMessage(
        webSocketId: String,
        payload: String
    )
}
