/*
 * Builds a POST request that pins one message. It picks the open-channel or group-channel pin
 * endpoint from a flag that defaults to group channels.
 */
package com.sendbird.android.internal.network.commands.api.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import okhttp3.RequestBody

internal class PinMessageRequest(
    channelUrl: String,
    messageId: Long,
    isOpenChannel: Boolean = false,
) : PostRequest {
    /**
     * Both templates take the encoded channel URL and then the message id, so only the template
     * changes between channel types.
     */
    override val url = String.format(
        if (isOpenChannel) {
            ChatApi.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_PIN
        } else {
            ChatApi.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_PIN
        }.publicUrl(),
        channelUrl.urlEncodeUtf8(),
        messageId
    )
    override var isCurrentUserRequired: Boolean = false
    override val requestBody: RequestBody
        get() {
            // The body is an empty JSON object.
            return JsonObject().toRequestBody()
        }
}
