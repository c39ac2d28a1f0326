// Stands in for the chat SDK's ConnectionConfig: the connection settings a LOGI reply carries (ping, pong timeout,
// background duration, reconnect back-off, back-sync limits), kept across launches as JSON.
package com.sendbird.android.auth.network.connection

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull
import kotlin.math.min
import kotlin.math.pow

/**
 * Starts from fixed defaults, and upsert overwrites only the keys that are present as primitives,
 * so a partial reply keeps earlier values; toJson writes every field back in the same shape.
 * bc_duration is held in milliseconds but read and written in seconds. With the defaults, retry 2
 * waits min(3·2², 20) s, which is 12000 ms.
 */
internal class ConnectionConfig(json: JsonElement? = null) {
    var pingInterval: Int = 15
    var pongTimeout: Int = 5
    var bcDuration: Long = 0L
    var lastConnectedAt: Long = 0L
    var reconnectInterval: Float = 3f
    var reconnectMaxInterval: Float = 20f
    var reconnectMultiplier: Float = 2f
    var maxRetryCount: Int = -1
    var backSyncApiCallCount: Int = 1
    var backSyncApiDelayMs: Long = 500L

    init {
        json?.takeIf { it.isJsonObject }?.let { upsert(it.asJsonObject) }
    }

    // Back-off: the first interval grows by the multiplier per retry, capped at the maximum; seconds to millis.
    fun getRetryDelayMillis(retryCount: Int): Float =
        min(reconnectInterval * reconnectMultiplier.pow(retryCount), reconnectMaxInterval) * 1000f

    fun upsert(json: JsonObject) {
        json.get("ping_interval")?.takeIf { it.isJsonPrimitive }?.let { pingInterval = it.asInt }
        json.get("pong_timeout")?.takeIf { it.isJsonPrimitive }?.let { pongTimeout = it.asInt }
        json.get("bc_duration")?.takeIf { it.isJsonPrimitive }?.let { bcDuration = it.asLong * 1000 }
        json.get("login_ts")?.takeIf { it.isJsonPrimitive }?.let { lastConnectedAt = it.asLong }
        json.getJsonObjectOrNull("reconnect")?.let { reconnect ->
            reconnect.get("interval")?.takeIf { it.isJsonPrimitive }?.let { reconnectInterval = it.asFloat }
            reconnect.get("max_interval")?.takeIf { it.isJsonPrimitive }?.let { reconnectMaxInterval = it.asFloat }
            reconnect.get("mul")?.takeIf { it.isJsonPrimitive }?.let { reconnectMultiplier = it.asFloat }
            reconnect.get("retry_cnt")?.takeIf { it.isJsonPrimitive }?.let { maxRetryCount = it.asInt }
        }
        json.getJsonObjectOrNull("back_sync")?.let { backSync ->
            backSync.get("api_call_count")?.takeIf { it.isJsonPrimitive }?.let { backSyncApiCallCount = it.asInt }
            backSync.get("api_delay_ms")?.takeIf { it.isJsonPrimitive }?.let { backSyncApiDelayMs = it.asLong }
        }
    }

    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("ping_interval", pingInterval)
        addProperty("pong_timeout", pongTimeout)
        addProperty("bc_duration", bcDuration / 1000)
        addProperty("login_ts", lastConnectedAt)
        add("reconnect", JsonObject().apply {
            addProperty("interval", reconnectInterval)
            addProperty("max_interval", reconnectMaxInterval)
            addProperty("mul", reconnectMultiplier)
            addProperty("retry_cnt", maxRetryCount)
        })
        add("back_sync", JsonObject().apply {
            addProperty("api_call_count", backSyncApiCallCount)
            addProperty("api_delay_ms", backSyncApiDelayMs)
        })
    }
}
