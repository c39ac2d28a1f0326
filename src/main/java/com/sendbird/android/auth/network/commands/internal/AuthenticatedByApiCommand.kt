/*
 * Data class holding the session key, services and login info produced by authenticating through
 * the API.
 */
package com.sendbird.android.auth.network.commands.internal

import com.sendbird.android.auth.LoginInfo
import com.sendbird.android.auth.constant.Service

internal data class AuthenticatedByApiCommand(
    override val sessionKey: String?,
    override val services: List<Service>,
    val loginInfo: LoginInfo
) : AuthenticatedCommand
