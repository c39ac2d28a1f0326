/*
 * Payload-free singleton ConnectionCommand, told apart from ExternalDisconnectedCommand only by
 * its type.
 */
package com.sendbird.android.auth.network.commands.internal

internal object InternalDisconnectedCommand : ConnectionCommand()
