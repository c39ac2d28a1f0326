/*
 * Contract for commands that begin authentication, with a user id and an optional token.
 */
package com.sendbird.android.auth.network.commands.internal

internal interface AuthenticatingCommand : AuthenticationCommand {
    val userId: String
    val authToken: String?
}
