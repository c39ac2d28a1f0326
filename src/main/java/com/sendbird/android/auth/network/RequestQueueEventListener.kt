/*
 * Adds one callback for authentication commands to the command and connection-state callbacks.
 * RequestQueueImpl calls it after handling those commands itself.
 */
package com.sendbird.android.auth.network

import com.sendbird.android.auth.network.commands.CommandListener
import com.sendbird.android.auth.network.commands.internal.AuthenticationCommand
import com.sendbird.android.auth.network.connection.ConnectionStateEventListener

internal interface RequestQueueEventListener : CommandListener, ConnectionStateEventListener {
    fun onAuthenticationCommand(command: AuthenticationCommand)
}
