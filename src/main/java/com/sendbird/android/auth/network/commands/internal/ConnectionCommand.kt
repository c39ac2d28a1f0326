/*
 * Sealed base class, so a when over its subclasses can be exhaustive without an else branch.
 */
package com.sendbird.android.auth.network.commands.internal

import com.sendbird.android.auth.network.commands.InternalCommand

internal sealed class ConnectionCommand : InternalCommand
