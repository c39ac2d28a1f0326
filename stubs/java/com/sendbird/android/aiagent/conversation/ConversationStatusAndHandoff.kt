// Stands in for part of the chat SDK: an AI-agent conversation's status and its hand-off record.
package com.sendbird.android.aiagent.conversation

import com.google.gson.JsonObject

enum class ConversationStatus(val value: String) {
    OPEN("open"),
    CLOSED("closed"),
    HANDED_OFF("handed_off");

    companion object {
        /** The status with the given wire value; an unknown value reads as [OPEN]. */
        @JvmStatic
        fun from(value: String?): ConversationStatus = values().firstOrNull { it.value == value } ?: OPEN
    }
}

/** The hand-off of a conversation to a human agent, as the server sent it. */
class Handoff internal constructor(obj: JsonObject) {
    internal val json: JsonObject = obj.deepCopy()

    internal fun toJson(): JsonObject = json.deepCopy()

    override fun equals(other: Any?): Boolean = other is Handoff && other.json == json
    override fun hashCode(): Int = json.hashCode()
    override fun toString(): String = "Handoff($json)"
}
