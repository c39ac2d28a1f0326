/*
 * Tracks three timestamps and merges newer values from another offset under a lock. update returns
 * PUBLIC when the message offset or deletion timestamp changed, INTERNAL when only the purge
 * offset rose, and NONE otherwise. from parses JSON, using -1 for missing fields so that update
 * skips them.
 */
package com.sendbird.android.channel

import com.google.gson.JsonElement
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.internal.utils.toJsonObjectOrNull
import com.sendbird.android.internal.log.Logger
import kotlin.math.max

internal data class MessageOffset(
    var messageOffsetTimestamp: Long = 0L,
    var messageDeletionTimestamp: Long = 0L,
    var appConfigMessagePurgeOffset: Long = 0L
) {

    enum class UpdateResult {
        PUBLIC,
        INTERNAL,
        NONE
    }

    /**
     * Largest of the three timestamps. Example: 100, 250 and 0 give 250.
     */
    fun max(): Long {
        return max(messageOffsetTimestamp, max(messageDeletionTimestamp, appConfigMessagePurgeOffset))
    }

    @Synchronized
    fun update(messageOffset: MessageOffset): UpdateResult {
        Logger.dev("this: $this, new message offset: $messageOffset")
        var result = UpdateResult.NONE

        val newTsMessageOffset = messageOffset.messageOffsetTimestamp
        val newMessageDeletionTs = messageOffset.messageDeletionTimestamp
        // The purge offset only ever increases. Its INTERNAL result is replaced by PUBLIC if a
        // later step also changes a value.
        if (appConfigMessagePurgeOffset < messageOffset.appConfigMessagePurgeOffset) {
            appConfigMessagePurgeOffset = messageOffset.appConfigMessagePurgeOffset
            result = UpdateResult.INTERNAL
        }

        // Any non-negative value that differs is taken, so this offset can move backward. The
        // deletion timestamp below only moves forward.
        if (newTsMessageOffset >= 0 && messageOffsetTimestamp != newTsMessageOffset) {
            messageOffsetTimestamp = newTsMessageOffset
            result = UpdateResult.PUBLIC
        }

        if (newMessageDeletionTs >= 0 && messageDeletionTimestamp < newMessageDeletionTs) {
            messageDeletionTimestamp = newMessageDeletionTs
            result = UpdateResult.PUBLIC
        }

        return result
    }

    companion object {
        internal fun from(value: JsonElement): MessageOffset {
            // Input that is not a JSON object yields an offset with all three values at 0.
            val json = value.toJsonObjectOrNull() ?: return MessageOffset()
            return MessageOffset(
                messageOffsetTimestamp = json.getLongOrDefault("ts_message_offset", -1L),
                messageDeletionTimestamp = json.getLongOrDefault("message_purge_offset", -1L)
            )
        }
    }
}
