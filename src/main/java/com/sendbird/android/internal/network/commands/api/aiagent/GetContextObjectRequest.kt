/*
 * Builds the GET request for the context object of one AI agent in one channel, URL-encoding both
 * ids into the path in that order; it is marked as not requiring a current user.
 */
package com.sendbird.android.internal.network.commands.api.aiagent

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class GetContextObjectRequest(aiAgentId: String, channelUrl: String) : GetRequest {
    override val url = ChatApi.AI_AGENT_CHANNEL_CONTEXT_OBJECT.publicUrl()
        .format(
            aiAgentId.urlEncodeUtf8(),
            channelUrl.urlEncodeUtf8(),
        )

    override val isCurrentUserRequired = false
}
