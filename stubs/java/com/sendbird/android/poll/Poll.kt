// Stands in for part of the chat SDK: a poll attached to a message, its options' vote counts, and the
// update/vote events the cache applies to it.
package com.sendbird.android.poll

import com.google.gson.JsonObject

class Poll internal constructor(
    val id: Long,
    val messageId: Long,
    title: String,
    updatedAt: Long,
    voteCounts: Map<Long, Int> = emptyMap(),
) {
    var title: String = title
        private set
    var updatedAt: Long = updatedAt
        private set

    /** Votes per option id. */
    val voteCounts: MutableMap<Long, Int> = voteCounts.toMutableMap()

    internal fun toJson(): JsonObject = JsonObject().apply {
        addProperty("id", id)
        addProperty("message_id", messageId)
        addProperty("title", title)
        addProperty("updated_at", updatedAt)
        add("vote_counts", JsonObject().apply { voteCounts.forEach { (option, n) -> addProperty(option.toString(), n) } })
    }

    /** Takes the event's poll when it is newer; returns whether anything changed. */
    internal fun applyPollUpdateEvent(event: PollUpdateEvent): Boolean {
        val newer = event.poll
        if (newer.id != id || newer.updatedAt < updatedAt) return false
        title = newer.title
        updatedAt = newer.updatedAt
        voteCounts.clear()
        voteCounts.putAll(newer.voteCounts)
        return true
    }

    /** Sets the vote counts the event carries when it is newer; returns whether anything changed. */
    internal fun applyPollVoteEvent(event: PollVoteEvent): Boolean {
        if (event.pollId != id || event.ts < updatedAt) return false
        voteCounts.putAll(event.voteCounts)
        updatedAt = event.ts
        return true
    }

    internal companion object {
        /** A poll of the server's JSON (poll change logs). */
        fun newInstance(
            @Suppress("UNUSED_PARAMETER") context: com.sendbird.android.internal.main.SendbirdContext,
            @Suppress("UNUSED_PARAMETER") pollManager: com.sendbird.android.internal.poll.PollManager,
            obj: JsonObject,
        ): Poll = fromJson(obj)

        fun fromJson(obj: JsonObject): Poll = Poll(
            obj.get("id").asLong, obj.get("message_id")?.asLong ?: 0L, obj.get("title")?.asString ?: "",
            obj.get("updated_at")?.asLong ?: 0L,
            obj.getAsJsonObject("vote_counts")?.entrySet()?.associate { it.key.toLong() to it.value.asInt } ?: emptyMap(),
        )
    }
}

class PollUpdateEvent internal constructor(val poll: Poll) {
    val messageId: Long get() = poll.messageId
}

class PollVoteEvent internal constructor(val pollId: Long, val messageId: Long, val ts: Long, val voteCounts: Map<Long, Int>)
