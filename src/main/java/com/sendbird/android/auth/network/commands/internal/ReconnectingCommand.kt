/*
 * Connection command that marks a reconnect attempt and carries the lazyCallAllowed flag.
 */
package com.sendbird.android.auth.network.commands.internal

internal data class ReconnectingCommand(
    val lazyCallAllowed: Boolean,
) : ConnectionCommand()
