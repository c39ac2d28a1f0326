/*
 * Converts a session key and its services to and from a JSON object whose services field is one
 * comma-joined string of each service's value.
 */
package com.sendbird.android.auth.network.session

import com.google.gson.JsonObject
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.internal.utils.getStringOrNull

class SessionKeyInfo(val sessionKey: String, val services: List<Service>) {

    fun toJson(): JsonObject {
        return JsonObject().also { json ->
            json.addProperty("session_key", sessionKey)
            json.addProperty("services", services.joinToString(",") { it.value })
        }
    }

    companion object {
        fun fromJson(json: JsonObject): SessionKeyInfo? {
            val sessionKey = json.getStringOrNull("session_key")
            // Entries for which Service.from returns null are dropped, so unrecognised names
            // shrink the list rather than failing.
            val services = json.getStringOrNull("services")?.split(",")?.mapNotNull { Service.from(it) }
            // If either field is absent, null is returned instead of partial info.
            return if (sessionKey != null && services != null) SessionKeyInfo(sessionKey, services) else null
        }
    }
}
