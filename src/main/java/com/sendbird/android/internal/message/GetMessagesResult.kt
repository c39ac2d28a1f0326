/*
 * Holds one loaded page of messages with optional hasNext and continuity flags; toString reports
 * only the message count, not the message contents.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.message.BaseMessage

internal data class GetMessagesResult(
    val messages: List<BaseMessage>,
    val hasNext: Boolean? = null,
    val isContinuous: Boolean? = null
) {
    override fun toString(): String {
        return "messages: ${messages.size}, hasNext: $hasNext, isContinuous: $isContinuous"
    }
}
