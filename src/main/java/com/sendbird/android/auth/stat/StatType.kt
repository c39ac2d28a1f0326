/*
 * Lists the stat kinds, each with its wire string, a config group that is DEFAULT unless one is
 * given, and an external flag. The from function maps a string back to its kind.
 */
package com.sendbird.android.auth.stat

import com.google.gson.annotations.SerializedName

internal enum class StatType(
    val value: String,
    val statConfigType : StatConfigType = StatConfigType.DEFAULT,
    val isExternal: Boolean = false,
) {
    /**
     * Each annotation repeats the constant's value, so Gson uses the same string as value.
     */
    @SerializedName("api:result") API_RESULT("api:result"),
    @SerializedName("ws:connect") WS_CONNECT("ws:connect"),
    @SerializedName("ws:disconnect") WS_DISCONNECT("ws:disconnect"),
    @SerializedName("feature:local_cache") FEATURE_LOCAL_CACHE("feature:local_cache", StatConfigType.DAILY),
    @SerializedName("feature:local_cache_event") FEATURE_LOCAL_CACHE_EVENT("feature:local_cache_event"),
    /**
     * This is the only kind marked external and the only one in the NOTIFICATION group.
     */
    @SerializedName("noti:stats") NOTIFICATION_STATS("noti:stats", StatConfigType.NOTIFICATION, true),
    ;

    companion object {
        /**
         * Matching ignores case. A null input equals no value, so it falls through and returns
         * null.
         */
        fun from(value: String?): StatType? {
            StatType.values().forEach {
                if (it.value.equals(value, true)) {
                    return it
                }
            }

            return null
        }
    }
}
