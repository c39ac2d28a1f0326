// Stands in for part of the chat SDK: the current user's group channel change logs since a token or a time
// (users/{user_id}/my_group_channels/changelogs), in the form of the tree's MyFeedChannelChangeLogRequest.
package com.sendbird.android.internal.network.commands.api.message

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.params.GroupChannelChangeLogsParams

internal class MyGroupChannelChangeLogRequest(
    private val tokenOrTimestamp: Either<String, Long>,
    private val changeLogsParams: GroupChannelChangeLogsParams,
    override val currentUserId: String?,
    override val okHttpType: OkHttpType = OkHttpType.DEFAULT,
) : GetRequest {
    /** Whether the call is counted as a paid API call (kept as the sync sets it). */
    var isPaidCall: Boolean = true

    override val url: String =
        String.format(ChatApi.USERS_USERID_MYGROUPCHANNELS_CHANGELOGS.publicUrl(), currentUserId?.urlEncodeUtf8())

    override val params: Map<String, String>
        get() = hashMapOf<String, String>().apply {
            when (tokenOrTimestamp) {
                is Either.Left -> put("token", tokenOrTimestamp.value)
                is Either.Right -> put("change_ts", tokenOrTimestamp.value.toString())
            }
            put("show_member", true.toString())
            put("show_empty", changeLogsParams.includeEmpty.toString())
            put("show_frozen", changeLogsParams.includeFrozen.toString())
        }

    override val paramsWithListValue: Map<String, Collection<String>>
        get() = changeLogsParams.customTypes?.takeIf { it.isNotEmpty() }?.let { mapOf("custom_types" to it) } ?: emptyMap()
}
