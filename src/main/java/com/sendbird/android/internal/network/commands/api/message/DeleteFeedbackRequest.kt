/*
 * Builds a DELETE request that removes one feedback entry from a group-channel message. The path
 * is fixed at construction from the encoded channel URL, the message id and the feedback id. The
 * body is an empty JSON object, built anew on each read.
 */
package com.sendbird.android.internal.network.commands.api.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.DeleteRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import okhttp3.RequestBody

internal class DeleteFeedbackRequest(
    channelUrl: String,
    messageId: Long,
    feedbackId: Long,
) : DeleteRequest {
    override val url: String = String.format(
        ChatApi.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_FEEDBACKS_FEEDBACKID.publicUrl(),
        channelUrl.urlEncodeUtf8(),
        messageId,
        feedbackId,
    )
    override val isCurrentUserRequired: Boolean = false
    override val requestBody: RequestBody
        get() = JsonObject().toRequestBody()
}
