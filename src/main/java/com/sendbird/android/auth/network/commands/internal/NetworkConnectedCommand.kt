/*
 * NetworkStateCommand that carries whether a WebSocket is in use once the network connects.
 */
package com.sendbird.android.auth.network.commands.internal

internal class NetworkConnectedCommand(val isUsingWebSocket: Boolean) : NetworkStateCommand
