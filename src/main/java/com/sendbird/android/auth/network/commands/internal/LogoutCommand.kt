/*
 * Data class connection command carrying a LogoutReason, so equality compares the reason.
 */
package com.sendbird.android.auth.network.commands.internal

import com.sendbird.android.auth.network.connection.LogoutReason

internal data class LogoutCommand(val reason: LogoutReason) : ConnectionCommand()
