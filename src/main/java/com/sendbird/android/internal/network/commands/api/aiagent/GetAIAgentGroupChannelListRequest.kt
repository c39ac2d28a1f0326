/*
 * Builds the GET request for the current user's AI-agent group channel list, with the user id in
 * the path, scalar filters in params and multi-valued filters in paramsWithListValue.
 */
package com.sendbird.android.internal.network.commands.api.aiagent

import com.sendbird.android.auth.internal.utils.putIf
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.AIAgentGroupChannelListQueryParams

internal class GetAIAgentGroupChannelListRequest(
    private val token: String,
    private val groupChannelListQueryParams: AIAgentGroupChannelListQueryParams,
    override val currentUserId: String?,
) : GetRequest {
    /**
     * A null currentUserId gives a null format argument.
     */
    override val url = ChatApi.AI_AGENT_MY_GROUPCHANNEL_LIST.publicUrl()
        .format(currentUserId?.urlEncodeUtf8())

    /**
     * A getter, so the map is rebuilt from the query params on each read rather than fixed at
     * construction.
     */
    override val params get() = mutableMapOf<String, String>().apply {
        // An empty token is left out, so a first page sends no "token" key at all.
        putIf("token", token) { token.isNotEmpty() }
        put("limit", groupChannelListQueryParams.limit.toString())
        put("ai_agent_channel_filter", groupChannelListQueryParams.aiAgentChannelFilter.value)
        put("desk_channel_filter", groupChannelListQueryParams.deskChannelFilter.value)
    }

    /**
     * Each list filter is added only when it is non-empty, so an empty list sends no key.
     */
    override val paramsWithListValue: Map<String, Collection<String>> get() {
        val result = mutableMapOf<String, Collection<String>>()
        groupChannelListQueryParams.aiAgentConversationStatusFilter?.map { it.value }?.toList()
            ?.takeIf { it.isNotEmpty() }?.let { result["ai_agent_conversation_status_filter"] = it }
        // Each id is URL-encoded, falling back to the raw string if encoding returns null.
        groupChannelListQueryParams.aiAgentIds
            .map { it.urlEncodeUtf8() ?: it }
            .takeIf { it.isNotEmpty() }?.let { result["ai_agent_ids"] = it }
        groupChannelListQueryParams.pinnedChannelUrls.map { it.urlEncodeUtf8() ?: it }
            .takeIf { it.isNotEmpty() }
            ?.let { result["pinned_channel_urls"] = it }
        return result
    }
}
