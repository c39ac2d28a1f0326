// Stands in for part of the chat SDK: a channel's messages around a time (message_ts), as many before and after it as
// the params ask, answered with "messages".
package com.sendbird.android.internal.network.commands.api.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.MessageListParams

internal class GetMessageListRequest(
    isByUrl: Boolean,
    channelUrl: String,
    private val messageId: Long,
    /** The time to load around (Right); Left is not used by the syncs. */
    private val timestamp: Either<Long, Long>,
    params: MessageListParams,
    private val source: GetMessagesSource,
    private val silent: Boolean,
    override val okHttpType: OkHttpType = OkHttpType.DEFAULT,
) : GetRequest {
    private val listParams = params

    override val url: String = (if (isByUrl) ChatApi.OPENCHANNELS_CHANNELURL_MESSAGES else ChatApi.GROUPCHANNELS_CHANNELURL_MESSAGES)
        .publicUrl().format(channelUrl.urlEncodeUtf8())

    override val params: Map<String, String>
        get() = linkedMapOf(
            "message_ts" to ((timestamp as? Either.Right)?.value ?: Long.MAX_VALUE).toString(),
            "prev_limit" to listParams.previousResultSize.toString(),
            "next_limit" to listParams.nextResultSize.toString(),
            "is_inclusive" to listParams.inclusive.toString(),
            "reverse" to listParams.reverse.toString(),
            "include_reply_type" to listParams.replyType.value,
            "sdk_source" to source.value,
        ).apply { if (messageId > 0) put("message_id", messageId.toString()) }

    override val isCurrentUserRequired: Boolean = false
    override val logEnabled: Boolean = !silent && okHttpType != OkHttpType.BACK_SYNC
}
