/*
 * Builds the GET request for changes to the current user's AI-agent group channels since a point
 * given either as a paging token or as a timestamp.
 */
package com.sendbird.android.internal.network.commands.api.aiagent

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.AIAgentGroupChannelChangeLogsParams

internal class GetAIAgentMyGroupChannelChangeLogRequest(
    private val tokenOrTimestamp: Either<String, Long>,
    private val changeLogsParams: AIAgentGroupChannelChangeLogsParams,
    override val currentUserId: String?,
) : GetRequest {
    override val url = ChatApi.AI_AGENT_MY_GROUPCHANNEL_CHANGE_LOGS.publicUrl()
        .format(currentUserId?.urlEncodeUtf8())

    override val params: Map<String, String> get() {
        val result = mutableMapOf<String, String>()
        // Exactly one of "token" or "change_ts" is sent: a Left token gives token=value, and a
        // Right such as 1700 gives change_ts="1700".
        when (tokenOrTimestamp) {
            is Either.Left -> result["token"] = tokenOrTimestamp.value
            is Either.Right -> result["change_ts"] = tokenOrTimestamp.value.toString()
        }
        // The channel and desk filters are sent on every call, whichever start point was given.
        result["ai_agent_channel_filter"] = changeLogsParams.aiAgentChannelFilter.value
        result["desk_channel_filter"] = changeLogsParams.deskChannelFilter.value
        return result
    }

    override val paramsWithListValue: Map<String, Collection<String>> get() {
        val result = mutableMapOf<String, Collection<String>>()
        // Agent ids and pinned channel URLs are URL-encoded, keeping the raw string if encoding
        // returns null, and are omitted when empty.
        changeLogsParams.aiAgentIds.map { it.urlEncodeUtf8() ?: it }
            .takeIf { it.isNotEmpty() }?.let { result["ai_agent_ids"] = it }
        changeLogsParams.pinnedChannelUrls
            .map { it.urlEncodeUtf8() ?: it }
            .takeIf { it.isNotEmpty() }
            ?.let { result["pinned_channel_urls"] = it }
        return result
    }
}
