// Stands in for the chat SDK's LogiEventCommand (the server's LOGI reply, succeeded or failed); the tree's own file is
// left out because its public members expose the internal LoginInfo and ConnectionConfig, which stay internal here.
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sendbird.android.auth.LoginInfo
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getIntOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.network.connection.ConnectionConfig
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException

abstract class LogiEventCommand private constructor(payload: String) : ReceiveSBCommand(CommandType.LOGI, payload) {

    class Succeeded(context: SendbirdAuthContext, payload: String) : LogiEventCommand(payload) {
        internal val loginInfo = LoginInfo(context, json)
        val user: AuthUser get() = loginInfo.user
        val sessionKey: String get() = loginInfo.sessionKey ?: ""
        val eKey: String get() = loginInfo.eKey ?: ""
        internal val connectionConfig: ConnectionConfig get() = loginInfo.connectionConfig
    }

    class Failed(val exception: SendbirdException, payload: String) : LogiEventCommand(payload)

    companion object {
        // An error reply or one without a user id is Failed; so is a reply whose login info cannot be read.
        internal fun parse(context: SendbirdAuthContext, payload: String): LogiEventCommand {
            val json = try {
                JsonParser.parseString(payload).asJsonObject
            } catch (e: Exception) {
                JsonObject()
            }
            if (json.getBooleanOrDefault("error", false)) {
                return Failed(SendbirdException(json.getStringOrDefault("message", ""), json.getIntOrDefault("code", 0)), payload)
            }
            if (!json.has("user_id")) return Failed(SendbirdException("No user_id in the LOGI response"), payload)
            return try {
                Succeeded(context, payload)
            } catch (e: Exception) {
                Failed(SendbirdException(e), payload)
            }
        }
    }
}
