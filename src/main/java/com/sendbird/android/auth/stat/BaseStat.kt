/*
 * Common base for all stats: a type, a device timestamp and a formatted date, the last two filled
 * at construction. toJson builds the top-level object that subclasses extend, and date falls back
 * to the raw timestamp text when formatting yields null.
 */
package com.sendbird.android.auth.stat

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.sendbird.android.auth.internal.utils.getDeviceTimestamp
import com.sendbird.android.auth.internal.utils.toDateString

internal sealed class BaseStat(
    @SerializedName("type")
    val type: StatType,
    @SerializedName("ts")
    internal val ts: Long = getDeviceTimestamp(),
    @SerializedName("date")
    internal val date: String = ts.toDateString("yyyy-MM-dd HH:mm:ss") ?: ts.toString(),
) {
    open fun toJson(): JsonObject {
        val data = JsonObject()
        data.addProperty("stat_type", type.value)
        data.addProperty("ts", ts)
        data.addProperty("date", date)
        return data
    }
}
