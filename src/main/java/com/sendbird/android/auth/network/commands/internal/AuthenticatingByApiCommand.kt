/*
 * Holds the user id and optional auth token for an API-based authentication attempt.
 */
package com.sendbird.android.auth.network.commands.internal

internal class AuthenticatingByApiCommand(
    override val userId: String,
    override val authToken: String?
) : AuthenticatingCommand
