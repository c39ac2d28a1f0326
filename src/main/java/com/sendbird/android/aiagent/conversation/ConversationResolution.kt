/*
 * Records whether a conversation was resolved and what determined it, read from and written to
 * JSON under is_resolved and determined_by.
 */
package com.sendbird.android.aiagent.conversation

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrDefault

internal data class ConversationResolution(
    val isResolved: Boolean,
    val determinedBy: String
) {
    /**
     * Absent keys become false and an empty string through the OrDefault readers.
     */
    constructor(obj: JsonObject): this(
        isResolved = obj.getBooleanOrDefault("is_resolved", false),
        determinedBy = obj.getStringOrDefault("determined_by", "")
    )

    internal fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("is_resolved", isResolved)
            addProperty("determined_by", determinedBy)
        }
    }
}
