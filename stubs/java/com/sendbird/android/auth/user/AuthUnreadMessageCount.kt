// Stands in for the chat SDK's AuthUnreadMessageCount: the user's total unread counts from the server's unread event.
package com.sendbird.android.auth.user

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getJsonObjectOrNull

class AuthUnreadMessageCount internal constructor() {
    var groupChannelCount: Int = 0
        private set
    private val customTypeCounts = mutableMapOf<String, Int>()
    val customTypeUnreadCountMap: Map<String, Int>
        get() = synchronized(customTypeCounts) { customTypeCounts.toMap() }

    // Takes the "all" count and the per-custom-type counts; returns whether anything changed.
    @Synchronized
    internal fun update(json: JsonObject): Boolean {
        var changed = false
        json.get("all")?.takeIf { it.isJsonPrimitive }?.asInt?.let {
            if (it != groupChannelCount) { groupChannelCount = it; changed = true }
        }
        json.getJsonObjectOrNull("custom_types")?.entrySet()?.forEach { (type, count) ->
            if (!count.isJsonPrimitive) return@forEach
            synchronized(customTypeCounts) {
                if (customTypeCounts.put(type, count.asInt) != count.asInt) changed = true
            }
        }
        return changed
    }

    @Synchronized
    internal fun init() {
        groupChannelCount = 0
        synchronized(customTypeCounts) { customTypeCounts.clear() }
    }
}
