/*
 * Describes the outcome of one web socket connection attempt as a WS_CONNECT stat. Gson can read
 * it through the annotated names. toJson builds a separate payload object and attaches it under
 * "data" to the JSON from DefaultStat. equals, hashCode and toString are written by hand over the
 * nine fields declared here.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.addIfNonNull

/**
 * The alternate camelCase names are also accepted when Gson reads JSON. Gson writes only the first
 * name, which matches the keys toJson uses.
 */
internal data class WebSocketConnectionStat(
    @SerializedName("connection_id") val connectionId: String,
    @SerializedName(value = "host_url", alternate = ["hostUrl"]) val hostUrl: String,
    @SerializedName(value = "success", alternate = ["isSucceeded"]) val success: Boolean,
    @SerializedName("latency") val webSocketOpenedLatency: Long,
    @SerializedName("accum_trial") val accumulatedTrial: Int,
    @SerializedName("logi_latency") val logiReceivedLatency: Long? = null,
    @SerializedName(value = "error_code", alternate = ["errorCode"]) val errorCode: Int? = null,
    @SerializedName(value = "error_description", alternate = ["errorDescription"]) val errorDescription: String? = null,
    @SerializedName("is_soft_rate_limited") val isSoftRateLimited: Boolean = false
) : DefaultStat(StatType.WS_CONNECT) {
    /**
     * The three nullable fields go through addIfNonNull, and the other six are always added. The
     * payload is nested under "data" rather than merged into the parent's top-level keys.
     */
    override fun toJson(): JsonObject {
        val json = JsonObject()
        json.addProperty("connection_id", connectionId)
        json.addProperty("host_url", hostUrl)
        json.addProperty("success", success)
        json.addProperty("latency", webSocketOpenedLatency)
        json.addProperty("accum_trial", accumulatedTrial)
        json.addIfNonNull("logi_latency", logiReceivedLatency)
        json.addIfNonNull("error_code", errorCode)
        json.addIfNonNull("error_description", errorDescription)
        json.addProperty("is_soft_rate_limited", isSoftRateLimited)

        return super.toJson().apply { add("data", json) }
    }

    /**
     * Compares only the fields declared in this class. Nothing held by DefaultStat takes part in
     * the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebSocketConnectionStat) return false

        if (connectionId != other.connectionId) return false
        if (hostUrl != other.hostUrl) return false
        if (success != other.success) return false
        if (webSocketOpenedLatency != other.webSocketOpenedLatency) return false
        if (accumulatedTrial != other.accumulatedTrial) return false
        if (logiReceivedLatency != other.logiReceivedLatency) return false
        if (errorCode != other.errorCode) return false
        if (errorDescription != other.errorDescription) return false
        if (isSoftRateLimited != other.isSoftRateLimited) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal stats hash alike. It combines them with the usual
     * multiply-by-31 step, with booleans counted as 1 or 0 and nulls as 0. For example, success
     * true adds 1 before the next multiplication.
     */
    override fun hashCode(): Int {
        var result = connectionId.hashCode()
        result = 31 * result + hostUrl.hashCode()
        result = 31 * result + (if (success) 1 else 0)
        result = 31 * result + webSocketOpenedLatency.hashCode()
        result = 31 * result + accumulatedTrial.hashCode()
        result = 31 * result + (logiReceivedLatency?.hashCode() ?: 0)
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (errorDescription?.hashCode() ?: 0)
        result = 31 * result + (if (isSoftRateLimited) 1 else 0)

        return result
    }

    /**
     * Nullable fields that are unset print as "null" instead of being left out.
     */
    override fun toString(): String {
        return "WebSocketConnectionStat(" +
                "connectionId=$connectionId, " +
                "hostUrl=$hostUrl, " +
                "success=$success, " +
                "webSocketOpenedLatency=$webSocketOpenedLatency, " +
                "accumulatedTrial=$accumulatedTrial, " +
                "logiReceivedLatency=$logiReceivedLatency, " +
                "errorCode=$errorCode, " +
                "errorDescription=$errorDescription, " +
                "isSoftRateLimited=$isSoftRateLimited)"
    }
}
