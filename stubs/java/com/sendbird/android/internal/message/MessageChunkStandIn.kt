// Stands in for part of the chat SDK: the time range of a channel's messages known to be synced with the server.
package com.sendbird.android.internal.message

import com.sendbird.android.message.BaseMessage

internal class MessageChunk(oldestTs: Long, latestTs: Long, prevSyncDone: Boolean = false) {
    var oldestTs: Long = oldestTs
        private set
    var latestTs: Long = latestTs
        private set

    /** Nothing older than [oldestTs] is left on the server. */
    var prevSyncDone: Boolean = prevSyncDone
        private set

    operator fun contains(ts: Long): Boolean = ts in oldestTs..latestTs

    /** Whether every message's creation time is inside the range. */
    fun contains(messages: List<BaseMessage>): Boolean = messages.all { it.createdAt in this }

    /** Widens the range to cover [other]; returns whether it changed. */
    fun merge(other: MessageChunk?): Boolean {
        if (other == null) return false
        val before = Triple(oldestTs, latestTs, prevSyncDone)
        if (other.oldestTs < oldestTs) {
            oldestTs = other.oldestTs
            prevSyncDone = other.prevSyncDone
        } else if (other.oldestTs == oldestTs) {
            prevSyncDone = prevSyncDone || other.prevSyncDone
        }
        if (other.latestTs > latestTs) latestTs = other.latestTs
        return before != Triple(oldestTs, latestTs, prevSyncDone)
    }

    /** Whether this range ends before [other] begins. */
    fun isOlderThan(other: MessageChunk): Boolean = latestTs < other.oldestTs

    fun copy(): MessageChunk = MessageChunk(oldestTs, latestTs, prevSyncDone)

    override fun equals(other: Any?): Boolean =
        other is MessageChunk && other.oldestTs == oldestTs && other.latestTs == latestTs && other.prevSyncDone == prevSyncDone

    override fun hashCode(): Int = (oldestTs * 31 + latestTs).hashCode() * 31 + prevSyncDone.hashCode()

    override fun toString(): String = "MessageChunk(oldestTs=$oldestTs, latestTs=$latestTs, prevSyncDone=$prevSyncDone)"

    companion object {
        /** The range the given messages span, or null when there are none. */
        fun from(messages: List<BaseMessage>, prevSyncDone: Boolean = false): MessageChunk? {
            val times = messages.filter { it.messageId > 0 }.map { it.createdAt }
            if (times.isEmpty()) return null
            return MessageChunk(times.min(), times.max(), prevSyncDone)
        }
    }
}
