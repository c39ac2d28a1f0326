/*
 * Records the outcome of one API call as a stat of type API_RESULT: endpoint, method, success,
 * latency and an optional error code and description. toJson nests these fields under "data"
 * inside the base stat JSON. The snake_case keys there differ from the SerializedName keys that
 * Gson uses when it stores or reads the object.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.addIfNonNull

internal data class ApiResultStat(
    @SerializedName("endpoint")
    val endpoint: String,
    @SerializedName("httpMethod")
    val httpMethod: String,
    @SerializedName("isSucceeded")
    val isSucceeded: Boolean,
    @SerializedName("latency")
    val latency: Long,
    @SerializedName("errorCode")
    val errorCode: Int? = null,
    @SerializedName("errorDescription")
    val errorDescription: String? = null
) : DefaultStat(StatType.API_RESULT) {
    override fun toJson(): JsonObject {
        val data = JsonObject()
        data.addProperty("endpoint", endpoint)
        data.addProperty("success", isSucceeded)
        data.addProperty("latency", latency)
        data.addProperty("method", httpMethod)
        data.addIfNonNull("error_code", errorCode)
        data.addIfNonNull("error_description", errorDescription)

        return super.toJson().apply {
            add("data", data)
        }
    }
}
