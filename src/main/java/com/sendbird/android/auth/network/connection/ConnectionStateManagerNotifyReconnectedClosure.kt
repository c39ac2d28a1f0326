/*
 * Broadcast action that calls onReconnectSucceeded on whichever connection handler it is invoked
 * with.
 */
package com.sendbird.android.auth.network.connection

import com.sendbird.android.auth.handler.AuthConnectionHandler

internal object ConnectionStateManagerNotifyReconnectedClosure :
    ((AuthConnectionHandler) -> Unit) by { broadcast ->
        broadcast.onReconnectSucceeded()
    }
