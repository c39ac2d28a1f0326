/*
 * Receives each dispatched Command, and must call completionHandler so that a blocking dispatch
 * can finish.
 */
package com.sendbird.android.auth.eventdispatcher

import com.sendbird.android.auth.network.commands.Command

internal fun interface EventListener {
    fun onEvent(command: Command, completionHandler: () -> Unit)
}
