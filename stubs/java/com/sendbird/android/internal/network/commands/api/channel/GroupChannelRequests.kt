// Stands in for part of the chat SDK: the REST requests of group channels (one channel, create one) and the
// application's user list.
package com.sendbird.android.internal.network.commands.api.channel

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.GroupChannelCreateParams
import okhttp3.RequestBody

internal class GetGroupChannelRequest(channelUrl: String, override val currentUserId: String, isInternal: Boolean = false) : GetRequest {
    override val url: String = ChatApi.GROUPCHANNELS_CHANNELURL.url(isInternal).format(channelUrl.urlEncodeUtf8())
    override val params: Map<String, String> = mapOf("show_member" to "true", "show_read_receipt" to "true")
}

internal class CreateGroupChannelRequest(private val createParams: GroupChannelCreateParams, override val currentUserId: String) : PostRequest {
    override val url: String = ChatApi.GROUPCHANNELS.publicUrl()
    override val requestBody: RequestBody
        get() = JsonObject().apply {
            add("user_ids", JsonArray().apply { createParams.userIds.forEach { add(it) } })
            addProperty("is_distinct", createParams.isDistinct)
            createParams.name?.let { addProperty("name", it) }
            createParams.coverUrl?.let { addProperty("cover_url", it) }
            createParams.customType?.let { addProperty("custom_type", it) }
        }.toRequestBody()
}

internal class GetUserListRequest(private val token: String, private val limit: Int, override val currentUserId: String) :
    GetRequest {
    override val url: String = ChatApi.USERS.publicUrl()
    override val params: Map<String, String> get() = mapOf("token" to token, "limit" to limit.toString())
}
