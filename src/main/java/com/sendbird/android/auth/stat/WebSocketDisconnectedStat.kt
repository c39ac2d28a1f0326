/*
 * Records a websocket disconnection as a stat. Its JSON is the base stat JSON with a nested "data"
 * object holding the success flag, error code and description. The companion holds reason strings
 * for the description field.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

internal data class WebSocketDisconnectedStat(
    @SerializedName("success")
    val success: Boolean = true,
    @SerializedName("error_code")
    val errorCode: Int,
    @SerializedName("error_description")
    val errorDescription: String
) : DefaultStat(StatType.WS_DISCONNECT) {
    /**
     * Builds on the JSON from super and adds one "data" object. For example, success=false,
     * errorCode=400309 and errorDescription="session_expired" gives
     * "data":{"success":false,"error_code":400309,"error_description":"session_expired"}.
     */
    override fun toJson(): JsonObject {
        return super.toJson().apply {
            add(
                "data",
                JsonObject().apply {
                    addProperty("success", success)
                    addProperty("error_code", errorCode)
                    addProperty("error_description", errorDescription)
                }
            )
        }
    }

    /**
     * The JSON values do not always match the constant names: NETWORK_DISCONNECTED is
     * "network_closed" and PING_PONG_TIMEOUT is "ping_pong_timedout".
     */
    companion object {
        const val EXPLICIT_DISCONNECT = "explicit_disconnect"
        const val EXPLICIT_DISCONNECT_WEBSOCKET = "explicit_disconnect_websocket"
        const val EXPLICIT_RECONNECT = "explicit_reconnect"
        const val SESSION_EXPIRED = "session_expired"
        const val BACKGROUND = "background"
        const val NETWORK_DISCONNECTED = "network_closed"
        const val PING_PONG_TIMEOUT = "ping_pong_timedout"
        const val SOCKET_CONNECTION_FAILED = "socket_connection_failed"
    }
}
