// Stands in for part of the chat SDK: one page of the current user's group channels (a query's settings as
// parameters), answered with "channels", the "next" page token (empty on the last page) and the server time "ts".
package com.sendbird.android.internal.network.commands.api.query.channel

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class GetGroupChannelListRequest(private val query: GroupChannelListQuery, override val currentUserId: String) : GetRequest {
    override val url: String = ChatApi.USERS_USERID_MYGROUPCHANNELS.publicUrl().format(currentUserId.urlEncodeUtf8())

    override val params: Map<String, String>
        get() = linkedMapOf(
            "token" to query.token,
            "limit" to query.limit.toString(),
            "order" to query.order.value,
            "show_member" to "true",
            "show_empty" to query.includeEmpty.toString(),
            "show_frozen" to query.includeFrozen.toString(),
        )
}
