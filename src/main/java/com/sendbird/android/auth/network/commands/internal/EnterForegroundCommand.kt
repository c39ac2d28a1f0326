/*
 * Carries whether a WebSocket is in use, so it is a class rather than a singleton.
 */
package com.sendbird.android.auth.network.commands.internal

import com.sendbird.android.auth.network.commands.InternalCommand

internal class EnterForegroundCommand(val isUsingWebSocket: Boolean) : InternalCommand
