/*
 * Builds the GET request for the unread message count across the current user's AI-agent group
 * channels, sending the same filter set as the channel list request but with no token or limit.
 */
package com.sendbird.android.internal.network.commands.api.aiagent

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.AIAgentGroupChannelUnreadMessageCountParams

internal class GetAIAgentMyGroupChannelUnreadMessageCountRequest(
    private val unreadItemCountParams: AIAgentGroupChannelUnreadMessageCountParams,
    override val currentUserId: String?,
) : GetRequest {
    /**
     * The current user id is URL-encoded into the path; a null id gives a null format argument.
     */
    override val url = ChatApi.AI_AGENT_MY_GROUPCHANNEL_UNREAD_MESSAGE_COUNT.publicUrl()
        .format(currentUserId?.urlEncodeUtf8())

    override val params get() = mutableMapOf<String, String>().apply {
        put("ai_agent_channel_filter", unreadItemCountParams.aiAgentChannelFilter.value)
        put("desk_channel_filter", unreadItemCountParams.deskChannelFilter.value)
    }

    override val paramsWithListValue: Map<String, Collection<String>> get() {
        val result = mutableMapOf<String, Collection<String>>()
        // A null status filter and an empty one both leave the key out; otherwise each status is
        // sent by its value string.
        unreadItemCountParams.aiAgentConversationStatusFilter?.map { it.value }?.toList()
            ?.takeIf { it.isNotEmpty() }?.let { result["ai_agent_conversation_status_filter"] = it }
        // Ids and URLs are URL-encoded, with the raw string kept if encoding returns null, and are
        // sent only when the list is non-empty.
        unreadItemCountParams.aiAgentIds.map { it.urlEncodeUtf8() ?: it }
            .takeIf { it.isNotEmpty() }?.let { result["ai_agent_ids"] = it }
        unreadItemCountParams.pinnedChannelUrls.map { it.urlEncodeUtf8() ?: it }
            .takeIf { it.isNotEmpty() }?.let { result["pinned_channel_urls"] = it }
        return result
    }
}
