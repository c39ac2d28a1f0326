/*
 * Contract for commands that report authentication, exposing the granted services and a nullable
 * session key.
 */
package com.sendbird.android.auth.network.commands.internal

import com.sendbird.android.auth.constant.Service

internal interface AuthenticatedCommand : AuthenticationCommand {
    val services: List<Service>
    val sessionKey: String?
}
