// Stands in for part of the chat SDK: a user or file message sent over REST (the fallback of a websocket send
// whose params ask for it): POST group_channels/{url}/messages or open_channels/{url}/messages.
package com.sendbird.android.internal.network.commands.api.message

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.UserMessageCreateParams
import okhttp3.RequestBody

private fun messagesUrl(openChannel: Boolean, channelUrl: String): String =
    (if (openChannel) ChatApi.OPENCHANNELS_CHANNELURL_MESSAGES else ChatApi.GROUPCHANNELS_CHANNELURL_MESSAGES)
        .publicUrl().format(channelUrl.urlEncodeUtf8())

internal class SendUserMessageRequest(
    openChannel: Boolean,
    channelUrl: String,
    val requestId: String,
    private val params: UserMessageCreateParams,
    override val currentUserId: String,
) : PostRequest {
    override val url: String = messagesUrl(openChannel, channelUrl)
    override val requestBody: RequestBody
        get() = JsonObject().apply {
            addProperty("message_type", "MESG")
            addProperty("user_id", currentUserId)
            addProperty("req_id", requestId)
            addProperty("message", params.message)
            params.data?.let { addProperty("data", it) }
            params.customType?.let { addProperty("custom_type", it) }
            if (params.parentMessageId > 0) addProperty("parent_message_id", params.parentMessageId)
            addProperty("mention_type", params.mentionType.value)
            params.mentionedUserIds?.let { ids -> add("mentioned_user_ids", JsonArray().apply { ids.forEach { add(it) } }) }
        }.toRequestBody()
}

/** [body] is the FILE command's body; the request adds the message type, the sender and the request id. */
internal class SendFileMessageRequest(
    openChannel: Boolean,
    channelUrl: String,
    val requestId: String,
    private val body: JsonObject,
    override val currentUserId: String,
) : PostRequest {
    override val url: String = messagesUrl(openChannel, channelUrl)
    override val requestBody: RequestBody
        get() = body.deepCopy().apply {
            addProperty("message_type", "FILE")
            addProperty("user_id", currentUserId)
            addProperty("req_id", requestId)
        }.toRequestBody()
}
