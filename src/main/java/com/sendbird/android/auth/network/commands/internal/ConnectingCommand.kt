/*
 * Connection command carrying the user id and optional auth token. As a data class, it compares by
 * both values.
 */
package com.sendbird.android.auth.network.commands.internal

internal data class ConnectingCommand(
    override val userId: String,
    override val authToken: String?
) : ConnectionCommand(), AuthenticatingCommand
