// Stands in for part of the chat SDK: the REST request that marks a channel read for the user (up to now), or only the
// given messages when [messageIds] are named. The answer holds the read time ("ts") and the unread count left.
package com.sendbird.android.internal.network.commands.api.channel.group

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import okhttp3.RequestBody

internal class MarkAsReadRequest(
    channelUrl: String,
    private val userId: String,
    private val messageIds: List<Long>? = null,
) : PutRequest {
    override val url: String = ChatApi.GROUPCHANNELS_CHANNELURL_MESSAGES_MARKASREAD.publicUrl().format(channelUrl.urlEncodeUtf8())
    override val currentUserId: String = userId
    override val requestBody: RequestBody
        get() = JsonObject().apply {
            addProperty("user_id", userId)
            messageIds?.let { ids -> add("message_ids", JsonArray().apply { ids.forEach { add(it) } }) }
        }.toRequestBody()
}
