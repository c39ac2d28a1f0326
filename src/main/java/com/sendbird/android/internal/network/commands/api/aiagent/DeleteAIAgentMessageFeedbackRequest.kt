/*
 * Builds the DELETE request that removes feedback on an AI agent message, placing the channel URL
 * and message id into the endpoint path.
 */
package com.sendbird.android.internal.network.commands.api.aiagent

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.DeleteRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.AIAgentMessageFeedbackDeleteParams

internal class DeleteAIAgentMessageFeedbackRequest(params: AIAgentMessageFeedbackDeleteParams) :
    DeleteRequest {
    /**
     * The channel URL is URL-encoded and the message id turned to a string, and they fill the
     * template's placeholders in that order.
     */
    override val url =
        ChatApi.AI_AGENT_MESSAGE_FEEDBACK.publicUrl().format(
            params.channelUrl.urlEncodeUtf8(),
            params.messageId.toString(),
        )

    /**
     * Marks the request as not requiring a current user.
     */
    override val isCurrentUserRequired = false
}
