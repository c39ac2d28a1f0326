/*
 * Parses a login response JsonObject into user, key, connection, app and stat settings once, at
 * construction. As a data class, equality and hashing use only context and json.
 */
package com.sendbird.android.auth

import com.google.gson.JsonObject
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.internal.utils.getAsStringList
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toJsonObjectOrDefault
import com.sendbird.android.auth.network.connection.ConnectionConfig
import com.sendbird.android.auth.stat.StatConfig
import com.sendbird.android.auth.user.AuthUser

internal data class LoginInfo(
    val context: SendbirdAuthContext,
    val json: JsonObject
) {
    val user: AuthUser = AuthUser(context, json)
    val sessionKey = json.getStringOrNull("key")
    val eKey = json.getStringOrNull("ekey")
    val newKey = json.getStringOrNull("new_key")
    val connectionConfig = ConnectionConfig(json)
    val appInfo = AuthAppInfo(json)
    /**
     * A missing timestamp reads as 0.
     */
    val deviceTokenLastDeletedAt =
        json.getLongOrDefault("device_token_last_deleted_at", 0)
    /**
     * Names for which Service.from returns null are dropped, so unknown services are ignored.
     */
    val services = json.getAsStringList("services", emptyList()).mapNotNull { Service.from(it) }
    /**
     * Keyed by each entry name, with every value passed through toJsonObjectOrDefault using an
     * empty JsonObject as the default; a missing log_publish_config yields an empty map.
     */
    val statConfigs: Map<String, StatConfig> = json.getJsonObjectOrNull("log_publish_config")
        ?.entrySet()
        ?.associateBy(
            keySelector = { it.key },
            valueTransform = { StatConfig(it.value.toJsonObjectOrDefault(JsonObject())) }
        ) ?: emptyMap()
}
