/*
 * Broadcast action that calls onConnectionDelayed on the connection handler it is given, passing
 * the retryAfter value fixed when the instance was built.
 */
package com.sendbird.android.auth.network.connection

import com.sendbird.android.auth.handler.AuthConnectionHandler

internal class ConnectionStateManagerNotifyConnectionDelayedClosure(
    private val retryAfter: Long,
) : ((AuthConnectionHandler) -> Unit) by { broadcast ->
    broadcast.onConnectionDelayed(
        retryAfter,
    )
}
