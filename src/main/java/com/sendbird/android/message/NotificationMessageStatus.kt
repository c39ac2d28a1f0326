package com.sendbird.android.message

/**
 * The notification status. This is for messaging notifications.
 */
enum class NotificationMessageStatus(val value: String) {

    /**
     * No status
     */
    NONE("NONE"),

    /**
     * Sent status
     */
    SENT("SENT"),

    /**
     * Read status
     */
    READ("READ");

    /**
     * Matching in from ignores case. Unknown values fall back to SENT, not NONE.
     */
    companion object {

        /** @suppress */
        internal fun from(value: String) = entries.find { it.value.equals(value, true) }
            ?: SENT
    }
}
