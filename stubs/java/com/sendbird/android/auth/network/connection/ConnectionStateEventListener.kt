// Stands in for the chat SDK's ConnectionStateEventListener: told of each connection command the state machine emits.
package com.sendbird.android.auth.network.connection

import com.sendbird.android.auth.network.commands.internal.ConnectionCommand

internal interface ConnectionStateEventListener {
    fun onConnectionCommand(command: ConnectionCommand)
}
