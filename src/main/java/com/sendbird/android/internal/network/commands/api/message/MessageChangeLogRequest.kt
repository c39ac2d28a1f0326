/*
 * Builds a GET request for a channel's message change log. The open-channel or group-channel
 * endpoint is chosen once in init. The query map is rebuilt on each read of params from a
 * token-or-timestamp cursor, with the reply type and payload filter options added on top.
 */
package com.sendbird.android.internal.network.commands.api.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.putIfNonNull
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.message.ReplyType
import com.sendbird.android.params.common.MessagePayloadFilter
import com.sendbird.android.params.common.put

internal class MessageChangeLogRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    private val tokenOrTimestamp: Either<String, Long>,
    val messagePayloadFilter: MessagePayloadFilter,
    val replyType: ReplyType,
    override val okHttpType: OkHttpType = OkHttpType.DEFAULT,
) : GetRequest {
    override val url: String
    override var isCurrentUserRequired: Boolean = false
    override val params: Map<String, String>
        get() {
            val params = hashMapOf<String, String>()

            // Exactly one cursor key is set: a Left adds token through putIfNonNull, and a Right
            // adds change_ts as decimal text, so Right(1700) gives change_ts=1700.
            when (tokenOrTimestamp) {
                is Either.Left<String> -> params.putIfNonNull("token", tokenOrTimestamp.value)
                is Either.Right<Long> -> params["change_ts"] = "${tokenOrTimestamp.value}"
            }

            return params.apply {
                put("include_reply_type", replyType.value)
                // Adds whatever keys the payload filter contributes through the put extension, and
                // poll details are always requested.
                put(messagePayloadFilter)
                put("include_poll_details", "true")
            }
        }

    /**
     * Logging is off only for back-sync traffic, and every other OkHttpType keeps it on.
     */
    override val logEnabled: Boolean = okHttpType != OkHttpType.BACK_SYNC

    init {
        url = if (isOpenChannel) {
            String.format(
                ChatApi.OPENCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl(),
                channelUrl.urlEncodeUtf8()
            )
        } else {
            String.format(
                ChatApi.GROUPCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl(),
                channelUrl.urlEncodeUtf8()
            )
        }
    }
}
