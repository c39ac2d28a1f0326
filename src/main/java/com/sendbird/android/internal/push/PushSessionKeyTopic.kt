/*
 * Maps topic strings to push session key topics.
 */
package com.sendbird.android.internal.push

internal enum class PushSessionKeyTopic(
    internal val value: String
) {
    DELIVERY_RECEIPT("delivery_receipt"),
    PUSH_ACKNOWLEDGEMENT("push_acknowledgement");

    companion object {
        fun from(value: String): PushSessionKeyTopic? {
            // Matching ignores case, and an unknown string gives null.
            return values().firstOrNull { it.value.equals(value, true) }
        }
    }
}
