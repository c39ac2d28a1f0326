/*
 * A function object that calls the optional disconnect handler and does nothing when it is null.
 */
package com.sendbird.android.auth.network

internal class DisconnectAction(private val handler: (() -> Unit)?) : (() -> Unit) {
    override fun invoke() {
        handler?.invoke()
    }
}
