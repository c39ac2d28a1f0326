/*
 * Marker interface that groups internal commands reporting a change in network state.
 */
package com.sendbird.android.auth.network.commands.internal

import com.sendbird.android.auth.network.commands.InternalCommand

interface NetworkStateCommand : InternalCommand
