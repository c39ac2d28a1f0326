/*
 * Internal command asking for a notification collection refresh, carrying a WebSocket usage flag.
 */
package com.sendbird.android.internal.command

import com.sendbird.android.auth.network.commands.InternalCommand

internal class RefreshNotificationCollectionCommand(
    val isUsingWebSocket: Boolean,
) : InternalCommand
