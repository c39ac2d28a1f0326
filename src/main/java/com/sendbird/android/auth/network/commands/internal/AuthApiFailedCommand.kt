/*
 * Wraps a SendbirdException as an authentication command for a failed API call.
 */
package com.sendbird.android.auth.network.commands.internal

import com.sendbird.android.exception.SendbirdException

internal class AuthApiFailedCommand(val cause: SendbirdException) : AuthenticationCommand
