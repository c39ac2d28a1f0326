/*
 * Builds a GET request for the current user's channel change log, limited to feed channels. The
 * user id is encoded into the path at construction. Query parameters are rebuilt on every read of
 * params from the token-or-timestamp cursor and the caller's includeEmpty setting.
 */
package com.sendbird.android.internal.network.commands.api.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.putIfNonNull
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.FeedChannelChangeLogsParams

internal class MyFeedChannelChangeLogRequest(
    private val tokenOrTimestamp: Either<String, Long>,
    private val changeLogsParams: FeedChannelChangeLogsParams,
    override val currentUserId: String?,
) : GetRequest {
    /**
     * currentUserId is nullable, and when it is null the safe call hands null to String.format,
     * which writes the text null into the path.
     */
    override val url: String =
        String.format(ChatApi.USERS_USERID_MYGROUPCHANNELS_CHANGELOGS.publicUrl(), currentUserId?.urlEncodeUtf8())
    override val params: Map<String, String>
        get() = hashMapOf<String, String>().apply {
            when (tokenOrTimestamp) {
                is Either.Left<String> -> putIfNonNull("token", tokenOrTimestamp.value)
                is Either.Right<Long> -> put("change_ts", tokenOrTimestamp.value.toString())
            }

            put("show_member", true.toString())
            put("show_read_receipt", true.toString())
            put("show_delivery_receipt", true.toString())
            // Only show_empty depends on the params object, and the other four flags are fixed to
            // true.
            put("show_empty", changeLogsParams.includeEmpty.toString())
            put("is_feed_channel", true.toString())
        }
    /**
     * No multi-valued query parameters are sent, and each read returns a new empty map.
     */
    override val paramsWithListValue: MutableMap<String, MutableCollection<String>>
        get() = hashMapOf()
}
