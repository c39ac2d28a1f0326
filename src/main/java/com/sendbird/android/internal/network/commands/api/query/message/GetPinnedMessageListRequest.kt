/*
 * Builds the unauthenticated GET request for a channel's pinned messages. The channel type picks
 * the path, and the channel URL is encoded into it. The query holds paging values, optional
 * message-payload options and a poll-details flag. Each optional value is added only when present.
 */
package com.sendbird.android.internal.network.commands.api.query.message

import com.sendbird.android.auth.internal.utils.putIfNonNull
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.common.MessagePayloadParams
import com.sendbird.android.params.common.put

internal class GetPinnedMessageListRequest(
    channelType: ChannelType,
    private val channelUrl: String?,
    private val token: String,
    private val limit: Int?,
    private val messagePayloadParams: MessagePayloadParams?,
    private val includePollDetails: Boolean?
) : GetRequest {
    
    /**
     * Only OPEN picks the open-channel path, and every other channel type falls through to the
     * group-channel path.
     */
    override val url: String = if (channelType == ChannelType.OPEN) {
        String.format(ChatApi.OPENCHANNELS_CHANNELURL_PINNED_MESSAGES.publicUrl(), channelUrl.urlEncodeUtf8())
    } else {
        String.format(ChatApi.GROUPCHANNELS_CHANNELURL_PINNED_MESSAGES.publicUrl(), channelUrl.urlEncodeUtf8())
    }
    
    override val isCurrentUserRequired: Boolean = false
    
    override val params: Map<String, String>
        get() = LinkedHashMap<String, String>().apply {
            // An empty token is treated like no token and is left out, while limit is left out
            // only when it is null.
            if (token.isNotEmpty()) {
                put("token", token)
            }
            putIfNonNull("limit", limit?.toString())
            // The payload params are merged into the same map through the imported put extension.
            messagePayloadParams?.let {
                put(it)
            }
            includePollDetails?.let {
                put("include_poll_details", it.toString())
            }
        }
}
