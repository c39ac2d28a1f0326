/*
 * Payload-free singleton ConnectionCommand, told apart from InternalDisconnectedCommand only by
 * its type.
 */
package com.sendbird.android.auth.network.commands.internal

internal object ExternalDisconnectedCommand : ConnectionCommand()
