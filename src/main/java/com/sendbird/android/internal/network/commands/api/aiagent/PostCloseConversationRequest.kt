/*
 * Builds the request that closes the AI agent conversation in one channel, identified only by its
 * encoded channel URL.
 */
package com.sendbird.android.internal.network.commands.api.aiagent

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import okhttp3.RequestBody

internal class PostCloseConversationRequest(channelUrl: String) : PostRequest {
    override val url = ChatApi.AI_AGENT_CLOSE_CONVERSATION.publicUrl().format(channelUrl.urlEncodeUtf8())

    /**
     * The body is serialized from a JsonObject with no properties and is built again on every
     * read.
     */
    override val requestBody: RequestBody
        get() = JsonObject().toRequestBody()

    override val isCurrentUserRequired: Boolean
        get() = false
}
