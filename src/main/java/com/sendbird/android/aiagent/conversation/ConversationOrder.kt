package com.sendbird.android.aiagent.conversation

/**
 * value is the JSON string for each order; from() matches it exactly, case-sensitive.
 */
public enum class ConversationOrder(val value: String) {

    /**
     * The ordering is based on the date of creation.
     */
    CREATED_AT("created_at"),

    /**
     * The ordering is based on the last updated time.
     */
    UPDATED_AT("updated_at");

    public companion object {
        // Unknown values fall back to UPDATED_AT.
        @JvmStatic
        internal fun from(value: String): ConversationOrder {
            return values().find { it.value == value } ?: UPDATED_AT
        }
    }
}
