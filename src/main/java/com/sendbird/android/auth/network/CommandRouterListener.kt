/*
 * Keeps only the RequestQueueImpl it was built with and calls it directly, on the delivering
 * thread, with no filtering.
 */
package com.sendbird.android.auth.network

import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.CommandListener

// Forwards every routed command to RequestQueueImpl.onCommand.
internal class CommandRouterListener(private val impl: RequestQueueImpl) : CommandListener {
    override fun onCommand(command: Command) {
        impl.onCommand(command)
    }
}
