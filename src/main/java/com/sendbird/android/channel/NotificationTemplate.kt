package com.sendbird.android.channel

import com.google.gson.JsonObject

/**
 * Represents a notification template with its JSON payload.
 *
 * @param obj JsonObject containing the template data
 */
@Suppress("JoinDeclarationAndAssignment")
internal class NotificationTemplate internal constructor(private val obj: JsonObject) {
    /**
     * Returns the complete JSON payload as a string.
     */
    val jsonPayload: String
        get() = obj.toString()

    /**
     * Serializes the whole JSON object on every call, so cost grows with payload size.
     */
    override fun toString(): String {
        return "NotificationTemplate(jsonPayload='$jsonPayload')"
    }
}
