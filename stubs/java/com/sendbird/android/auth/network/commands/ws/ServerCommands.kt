// Stands in for part of the chat SDK: the server's EXPR (session expired, with the reason code) and USEV (user
// event: friends discovered) websocket commands.
package com.sendbird.android.auth.network.commands.ws

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.getIntOrDefault
import com.sendbird.android.auth.internal.utils.getJsonArrayOrNull
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.auth.user.UserEventCategory

/**
 * Fields are read once, at construction, from the parsed body: an EXPR without a reason gives
 * 400309, and non-object friend discoveries are dropped.
 */
internal class SessionExpiredCommand(payload: String) : ReceiveSBCommand(CommandType.EXPR, payload) {
    val reason: Int = json.getIntOrDefault("reason", 400309)
}

internal class UserEvent(context: SendbirdAuthContext, json: com.google.gson.JsonObject) {
    val category = UserEventCategory.from(json.getStringOrNull("category"))
    val friendDiscoveries: List<AuthUser> = json.getJsonObjectOrNull("data")?.getJsonArrayOrNull("friend_discoveries")
        ?.filter { it.isJsonObject }?.map { AuthUser(context, it.asJsonObject) } ?: emptyList()
}

internal class UserEventCommand(context: SendbirdAuthContext, payload: String) : ReceiveSBCommand(CommandType.USEV, payload) {
    val userEvent = UserEvent(context, json)
}
