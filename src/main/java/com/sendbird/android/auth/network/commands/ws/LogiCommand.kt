/*
 * Outgoing LOGI request whose body sends the token, written as JSON null when absent, and the
 * expiring-session flag as 1 or 0. The request is marked to be cancelled on socket disconnection.
 */
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonObject
import com.sendbird.android.auth.network.commands.CommandType

class LogiCommand(val token: String?, val expiringSession: Boolean) : SendSBCommand(CommandType.LOGI) {
    override val cancelOnSocketDisconnection = true
    override val body: JsonObject
        get() = JsonObject().apply {
            addProperty("token", token)
            addProperty("expiring_session", if (expiringSession) 1 else 0)
        }
}
