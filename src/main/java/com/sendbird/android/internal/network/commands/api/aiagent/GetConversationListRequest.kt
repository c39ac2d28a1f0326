/*
 * Builds the GET request for the user's AI agent conversations, paged by token and filtered by
 * status and agent, with a fixed URL and no current user required.
 */
package com.sendbird.android.internal.network.commands.api.aiagent

import com.sendbird.android.auth.internal.utils.putIf
import com.sendbird.android.auth.internal.utils.putIfNonNull
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.ConversationListQueryParams

internal class GetConversationListRequest(
    private val token: String,
    private val conversationParams: ConversationListQueryParams,
) : GetRequest {
    override val url = ChatApi.AI_AGENT_MY_CONVERSATIONS.publicUrl()

    override val params get() = mutableMapOf<String, String>().apply {
        // An empty token is left out, and a null status or agent id is not sent, while reverse and
        // order are always sent.
        putIf("token", token) { token.isNotEmpty() }
        putIfNonNull("status", conversationParams.status?.value)
        putIfNonNull("bot_userid", conversationParams.aiAgentId)
        put("reverse", conversationParams.reverse.toString())
        put("order", conversationParams.order.value)
    }

    override val isCurrentUserRequired = false

    /**
     * Selects the DEFAULT OkHttp client type for this call.
     */
    override val okHttpType = OkHttpType.DEFAULT
}
