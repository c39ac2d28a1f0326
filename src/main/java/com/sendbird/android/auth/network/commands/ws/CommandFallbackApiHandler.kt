/*
 * Single-method callback that produces a received command by another API call and may throw
 * SendbirdException.
 */
package com.sendbird.android.auth.network.commands.ws

import com.sendbird.android.exception.SendbirdException

fun interface CommandFallbackApiHandler {
    @Throws(SendbirdException::class)
    fun runFallbackApi(): ReceiveSBCommand
}
