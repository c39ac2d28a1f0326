/*
 * A function object that calls the optional socket-disconnect handler and does nothing when it is
 * null.
 */
package com.sendbird.android.auth.network

internal class DisconnectWebSocketAction(private val handler: (() -> Unit)?) : (() -> Unit) {
    override fun invoke() {
        handler?.invoke()
    }
}
