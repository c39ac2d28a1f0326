/*
 * Builds the request that marks the conversation in one channel as handed off. It sends a body
 * built from an empty JsonObject.
 */
package com.sendbird.android.internal.network.commands.api.channel.aiagent

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import okhttp3.RequestBody

internal class MarkConversationAsHandoffRequest(channelUrl: String) : PostRequest {
    override val url = ChatApi.AI_AGENT_MARK_CONVERSATION_AS_HANDOFF.publicUrl().format(channelUrl.urlEncodeUtf8())
    override val requestBody: RequestBody
        get() = JsonObject().toRequestBody()
    /**
     * This is declared as a var starting at false, so unlike the getter form in the feedback
     * requests it can be reassigned after construction.
     */
    override var isCurrentUserRequired: Boolean = false
}
