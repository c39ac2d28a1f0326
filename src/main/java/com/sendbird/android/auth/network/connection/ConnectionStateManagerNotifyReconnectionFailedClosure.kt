/*
 * Broadcast action that calls onReconnectFailed on whichever connection handler it is invoked
 * with.
 */
package com.sendbird.android.auth.network.connection

import com.sendbird.android.auth.handler.AuthConnectionHandler

internal object ConnectionStateManagerNotifyReconnectionFailedClosure :
    ((AuthConnectionHandler) -> Unit) by { broadcast ->
        broadcast.onReconnectFailed()
    }
