/*
 * Builds a DELETE request that unpins one message. It reuses the pin endpoint templates, chosen by
 * channel type with group channels as the default.
 */
package com.sendbird.android.internal.network.commands.api.message

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.DeleteRequest
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class UnpinMessageRequest(
    channelUrl: String,
    messageId: Long,
    isOpenChannel: Boolean = false,
) : DeleteRequest {
    /**
     * The same arguments give the same path as PinMessageRequest, and only the HTTP method
     * differs.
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
}
