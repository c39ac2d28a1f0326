// Stands in for the chat SDK's SessionKeyInfo (a session key and the services it covers); the tree's own file is left
// out because its public constructor exposes the internal Service, so here the services are internal.
package com.sendbird.android.auth.network.session

import com.google.gson.JsonObject
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.internal.utils.getStringOrNull

class SessionKeyInfo internal constructor(val sessionKey: String, internal val services: List<Service>) {

    fun toJson(): JsonObject = JsonObject().also { json ->
        json.addProperty("session_key", sessionKey)
        json.addProperty("services", services.joinToString(",") { it.value })
    }

    companion object {
        internal fun fromJson(json: JsonObject): SessionKeyInfo? {
            val sessionKey = json.getStringOrNull("session_key") ?: return null
            val services = json.getStringOrNull("services")?.split(",")?.mapNotNull { Service.from(it) } ?: return null
            return SessionKeyInfo(sessionKey, services)
        }
    }
}
