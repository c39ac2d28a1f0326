/*
 * Holds one page of poll change logs from the server: the polls updated, the ids of deleted polls,
 * the token for the next page and whether more pages remain. The secondary constructor builds it
 * from a JSON response. It turns each "updated" object into a Poll and uses an empty list when
 * "updated" or "deleted" is absent. "next" and "has_more" are read with the OrThrow getters.
 */
package com.sendbird.android.internal.caching.sync

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getAsLongList
import com.sendbird.android.auth.internal.utils.getBooleanOrThrow
import com.sendbird.android.auth.internal.utils.getStringOrThrow
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.poll.PollManager
import com.sendbird.android.poll.Poll

internal class PollChangeLogsResult(
    val updatedPolls: List<Poll>,
    val deletedPollIds: List<Long>,
    val token: String,
    val hasMore: Boolean,
) {
    /**
     * Newest updatedAt among the updated polls, or 0 when there are none; for example, polls
     * updated at 100 and 250 give 250.
     */
    val latestUpdatedTs: Long = updatedPolls.maxOfOrNull { it.updatedAt } ?: 0

    constructor(context: SendbirdContext, pollManager: PollManager, response: JsonObject) : this(
        updatedPolls = response.getAsJsonObjectList("updated", emptyList())
            .map { Poll.newInstance(context, pollManager, it) },
        deletedPollIds = response.getAsLongList("deleted", emptyList()),
        token = response.getStringOrThrow("next"),
        hasMore = response.getBooleanOrThrow("has_more")
    )

    override fun toString(): String =
        "PollChangeLogsResult{" +
            "updatedPolls=$updatedPolls" +
            ", deletedPollIds=$deletedPollIds" +
            ", token='$token'" +
            ", hasMore=$hasMore" +
            ", latestUpdatedTs=$latestUpdatedTs" +
            '}'
}
