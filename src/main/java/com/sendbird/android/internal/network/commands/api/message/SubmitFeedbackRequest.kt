/*
 * Builds a POST request that adds a rating, with an optional comment, to a group-channel message.
 * The path is fixed at construction from the encoded channel URL and the message id. The JSON body
 * is rebuilt on each read of requestBody.
 */
package com.sendbird.android.internal.network.commands.api.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.toRequestBody
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.message.FeedbackRating
import okhttp3.RequestBody

internal class SubmitFeedbackRequest(
    channelUrl: String,
    messageId: Long,
    private val feedbackRating: FeedbackRating,
    private val feedbackComment: String?,
) : PostRequest {
    /**
     * The template takes the encoded channel URL and then the message id, with no feedback id,
     * because this call creates a new entry.
     */
    override val url: String = String.format(
        ChatApi.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_FEEDBACKS.publicUrl(),
        channelUrl.urlEncodeUtf8(),
        messageId,
    )
    override val isCurrentUserRequired: Boolean = false
    override val requestBody: RequestBody
        get() {
            return JsonObject().apply {
                // rating carries the enum's value, and comment goes through addIfNonNull because
                // feedbackComment may be null.
                addProperty("rating", feedbackRating.value)
                addIfNonNull("comment", feedbackComment)
            }.toRequestBody()
        }
}
