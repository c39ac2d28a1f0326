/*
 * Marker singleton that signals a lost network connection as a network state command.
 */
package com.sendbird.android.auth.network.commands.internal

object NetworkDisconnectedCommand : NetworkStateCommand
