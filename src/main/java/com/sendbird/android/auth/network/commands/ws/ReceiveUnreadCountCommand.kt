/*
 * Holds the unread-count JSON taken from a received frame, which ReceiveSBCommand passes in as a
 * deep copy.
 */
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonObject
import com.sendbird.android.auth.network.commands.Command

class ReceiveUnreadCountCommand(val json: JsonObject) : Command {
    override fun toString() = "ReceiveUnreadCountCommand(json=$json)"
}
