/*
 * Builds the GET request that lists the current user's feed channels from the user's group-channel
 * path. It pages by token and limit. It always asks for read receipts, delivery receipts and
 * members, and sorts by latest last message. The only caller choice besides paging is whether
 * empty channels are included.
 */
package com.sendbird.android.internal.network.commands.api.query.channel

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class GetFeedChannelListRequest(
    private val token: String,
    private val limit: Int,
    private val includeEmpty: Boolean,
    override val currentUserId: String?,
) : GetRequest {
    /**
     * The user id is URL-encoded before it fills the path template, so ids with reserved
     * characters stay in a single path segment.
     */
    override val url: String =
        String.format(ChatApi.USERS_USERID_MYGROUPCHANNELS.publicUrl(), currentUserId?.urlEncodeUtf8())

    override val okHttpType: OkHttpType
        get() = OkHttpType.DEFAULT

    override val params: Map<String, String>
        get() = LinkedHashMap<String, String>().apply {
            put("token", token)
            put("limit", limit.toString())
            put("show_read_receipt", "true")
            put("show_delivery_receipt", "true")
            put("show_member", "true")
            put("is_feed_channel", "true")
            // Both values of includeEmpty are sent as "true" or "false", so show_empty is always
            // present.
            put("show_empty", includeEmpty.toString())
            put("order", GroupChannelListQueryOrder.LATEST_LAST_MESSAGE.value)
        }

    /**
     * A new empty map is returned on each access, so this request adds no list-valued query
     * parameters.
     */
    override val paramsWithListValue: Map<String, Collection<String>>
        get() = LinkedHashMap()
}
