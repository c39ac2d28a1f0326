/*
 * Builds the request that writes a string-to-string context map for one AI agent in one channel,
 * under the "context" key. Its URL and body match those of PatchContextRequest.
 */
package com.sendbird.android.internal.network.commands.api.aiagent

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toJsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class UpdateContextRequest(aiAgentId: String, channelUrl: String, private val context: Map<String, String>) : PutRequest {
    override val url: String = ChatApi.AI_AGENT_CHANNEL_CONTEXT_OBJECT.publicUrl().format(aiAgentId.urlEncodeUtf8(), channelUrl.urlEncodeUtf8())
    override val requestBody
        get() = JsonObject().apply {
            // The body is rebuilt from the map this object holds on each read of requestBody, so
            // it shows the map's contents at that moment.
            add("context", context.toJsonObject())
        }.toRequestBody()

    override val isCurrentUserRequired: Boolean
        get() = false
}
