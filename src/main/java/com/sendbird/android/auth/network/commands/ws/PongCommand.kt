/*
 * Received PONG frame that exposes ts and sts as longs, each zero when missing.
 */
package com.sendbird.android.auth.network.commands.ws

import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.network.commands.CommandType

class PongCommand(payload: String) : ReceiveSBCommand(CommandType.PONG, payload) {
    val ts = json.getLongOrDefault("ts", 0L)
    val sts = json.getLongOrDefault("sts", 0L)
}
