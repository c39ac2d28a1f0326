/*
 * Builds the request that posts messenger settings for one AI agent. The agent id goes into the
 * URL and the remaining params fields become snake_case JSON keys. Unlike the other requests here,
 * it also overrides isSessionKeyRequired, and both flags are mutable vars that start as false.
 */
package com.sendbird.android.internal.network.commands.api.aiagent

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.toJsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.MessengerSettingsParams
import okhttp3.RequestBody

internal class PostMessengerSettingsRequest(private val settingsParams: MessengerSettingsParams) : PostRequest {
    override val url = ChatApi.AI_AGENT_MESSENGER_SETTINGS.publicUrl().format(settingsParams.aiAgentId.urlEncodeUtf8())

    override val requestBody: RequestBody
        get() = JsonObject().apply {
            addIfNonNull("user_id", settingsParams.userId)
            // Language is written with addProperty on every request, while the other fields go
            // through addIfNonNull. A null context stays null because toJsonObject is reached only
            // through the safe call.
            addProperty("language", settingsParams.language)
            addIfNonNull("country", settingsParams.country)
            addIfNonNull("context", settingsParams.context?.toJsonObject())
            addIfNonNull("known_active_channel_url", settingsParams.knownActiveChannelUrl)
        }.toRequestBody()

    override var isCurrentUserRequired: Boolean = false

    override var isSessionKeyRequired: Boolean = false
}
