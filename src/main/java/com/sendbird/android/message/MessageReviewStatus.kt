/*
 * Lists review states with their wire strings; from matches them case-insensitively and returns
 * null when none match.
 */
package com.sendbird.android.message

enum class MessageReviewStatus(val value: String) {
    IN_REVIEW("InReview"),
    APPROVED("Approved");

    companion object {
        internal fun from(key: String?) = MessageReviewStatus.values().firstOrNull { it.value.equals(key, true) }
    }
}
