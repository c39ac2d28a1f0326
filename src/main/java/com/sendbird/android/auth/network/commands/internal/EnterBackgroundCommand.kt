/*
 * Singleton with no data; an InternalCommand, not a ConnectionCommand.
 */
package com.sendbird.android.auth.network.commands.internal

import com.sendbird.android.auth.network.commands.InternalCommand

internal object EnterBackgroundCommand : InternalCommand
