package com.sendbird.android.internal.network.commands.api.user

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class GetMemberChangeLogsRequest(
    private val tokenOrTimestamp: Either<String, Long>,
    override val currentUserId: String?
) : GetRequest {
    override val url: String =
        String.format(ChatApi.USERS_USERID_MYGROUPCHANNELS_CHANNELURL_MEMBERS_CHANGELOGS.publicUrl(), currentUserId?.urlEncodeUtf8())
    override val isCurrentUserRequired: Boolean
        get() = true
    /**
     * Returns a copy, so later edits to mutableParams do not change a map already read.
     */
    override val params: Map<String, String>
        get() = mutableParams.toMap()

    /**
     * Exactly one of token or change_ts is set. Left sends the token; Right sends the timestamp as
     * text, e.g. 1700000000000 becomes "1700000000000".
     */
    internal val mutableParams: MutableMap<String, String> =
        linkedMapOf<String, String>().apply {
            when (tokenOrTimestamp) {
                is Either.Left<String> -> put("token", tokenOrTimestamp.value)
                is Either.Right<Long> -> put("change_ts", tokenOrTimestamp.value.toString())
            }
        }
}
