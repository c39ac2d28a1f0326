package com.sendbird.android.channel

import com.google.gson.JsonObject

/**
 * Represents a list of notification templates with its JSON payload.
 *
 * @param obj JsonObject containing the template list
 */
@Suppress("JoinDeclarationAndAssignment")
internal class NotificationTemplateList internal constructor(private val obj: JsonObject) {
    /**
     * Returns the complete JSON payload as a string.
     */
    val jsonPayload: String
        get() = obj.toString()

    /**
     * Serializes the whole template list on every call, so cost grows with list size.
     */
    override fun toString(): String {
        return "NotificationTemplateList(jsonPayload='$jsonPayload')"
    }
}
