/*
 * Builds the request that creates feedback on one message. The URL names the channel and the
 * message, and the JSON body carries the rating and comment read from the params object;
 * PutAIAgentMessageFeedbackRequest uses the same URL template and body fields.
 */
package com.sendbird.android.internal.network.commands.api.aiagent

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.AIAgentMessageFeedbackCreateParams
import okhttp3.RequestBody

internal class PostAIAgentMessageFeedbackRequest(private val params: AIAgentMessageFeedbackCreateParams) : PostRequest {
    /**
     * Only the channel URL goes through urlEncodeUtf8, while the message id is inserted in its
     * plain toString form.
     */
    override val url = ChatApi.AI_AGENT_MESSAGE_FEEDBACK.publicUrl().format(
        params.channelUrl.urlEncodeUtf8(),
        params.messageId.toString()
    )

    override val requestBody: RequestBody
        get() = JsonObject().apply {
            // The rating is always added as its value property, but the comment goes through
            // addIfNonNull.
            addProperty("rating", params.rating.value)
            addIfNonNull("comment", params.comment)
        }.toRequestBody()

    override val isCurrentUserRequired: Boolean
        get() = false
}
