/*
 * Maps a priority string to HIGH, NORMAL or LOW, ignoring case, and falls back to NORMAL for null
 * or unknown values.
 */
package com.sendbird.android.message

enum class NotificationPriority(val value: String) {
    HIGH("high"),
    NORMAL("normal"),
    LOW("low");

    companion object {

        /** @suppress */
        internal fun from(value: String?) = entries.find { it.value.equals(value, true) }
            ?: NORMAL
    }
}
