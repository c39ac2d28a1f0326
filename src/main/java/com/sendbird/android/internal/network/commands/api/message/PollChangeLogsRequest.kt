/*
 * Builds a GET request for a channel's poll change log. The endpoint is chosen by channel type at
 * construction, and query parameters are rebuilt on each read from a token-or-timestamp cursor
 * plus a page limit.
 */
package com.sendbird.android.internal.network.commands.api.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.putIfNonNull
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class PollChangeLogsRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    private val tokenOrTimestamp: Either<String, Long>,
    private val limit: Int = 100,
) : GetRequest {
    override val url: String = if (isOpenChannel) {
        String.format(
            ChatApi.OPENCHANNELS_POLLS_CHANGELOG.publicUrl(),
            channelUrl.urlEncodeUtf8()
        )
    } else {
        String.format(
            ChatApi.GROUPCHANNELS_POLLS_CHANGELOG.publicUrl(),
            channelUrl.urlEncodeUtf8()
        )
    }
    override var isCurrentUserRequired: Boolean = false
    override val params: Map<String, String>
        get() {
            return hashMapOf<String, String>().apply {
                // A Left cursor adds token and a Right adds change_ts as decimal text, so the two
                // keys never appear together.
                when (tokenOrTimestamp) {
                    is Either.Left<String> -> putIfNonNull("token", tokenOrTimestamp.value)
                    is Either.Right<Long> -> put("change_ts", tokenOrTimestamp.value.toString())
                }
                // limit defaults to 100 and is sent as given, with no range check here.
                put("limit", limit.toString())
            }
        }
}
