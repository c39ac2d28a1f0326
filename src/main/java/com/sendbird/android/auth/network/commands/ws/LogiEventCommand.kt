/*
 * Turns a received LOGI payload into one of two sealed outcomes. Succeeded has accessors that all
 * read from a LoginInfo built from the parsed JSON, while Failed carries a SendbirdException. Only
 * parse chooses between them, because the base constructor is private. It checks the error flag
 * first, then the presence of user_id, and only then builds Succeeded, turning any exception from
 * that step into Failed.
 */
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sendbird.android.auth.LoginInfo
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getIntOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.log.PredefinedTag
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.network.connection.ConnectionConfig
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException

internal sealed class LogiEventCommand private constructor(payload: String) :
    ReceiveSBCommand(CommandType.LOGI, payload) {

    class Succeeded(
        context: SendbirdAuthContext,
        payload: String,
    ) : LogiEventCommand(payload) {
        /**
         * Built eagerly at construction, so parse can catch any exception it throws.
         */
        val loginInfo = LoginInfo(context, json)

        val user: AuthUser
            get() = loginInfo.user

        val sessionKey: String?
            get() = loginInfo.sessionKey

        val eKey: String?
            get() = loginInfo.eKey

        val connectionConfig: ConnectionConfig
            get() = loginInfo.connectionConfig
    }

    class Failed(
        val exception: SendbirdException,
        payload: String,
    ) : LogiEventCommand(payload)

    companion object {
        internal fun parse(
            context: SendbirdAuthContext,
            payload: String,
        ): LogiEventCommand {
            // A payload that cannot be parsed, or is not an object, becomes an empty object, which
            // then fails the user_id check below.
            val json = try {
                JsonParser.parseString(payload).asJsonObject
            } catch (e: Exception) {
                JsonObject()
            }
            Logger.devt(PredefinedTag.CONNECTION, "LOGI RECEIVED: ")
            // A payload with error set to true yields Failed even when user_id is present; a
            // missing message and code become an empty string and 0.
            val hasError = json.getBooleanOrDefault("error", false)
            if (hasError) {
                val errorMessage = json.getStringOrDefault("message", "")
                val code = json.getIntOrDefault("code", 0)
                return Failed(SendbirdException(errorMessage, code), payload)
            }

            if (!json.has("user_id")) {
                Logger.devt(PredefinedTag.CONNECTION, "No user_id in the LOGI response")
                return Failed(SendbirdException("No user_id in the LOGI response"), payload)
            }

            // A failure inside LoginInfo is converted rather than propagated, so callers get
            // Failed instead of an exception.
            return try {
                Succeeded(context, payload)
            } catch (e: Exception) {
                Failed(SendbirdException(e), payload)
            }
        }
    }
}
