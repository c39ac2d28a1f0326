// Stands in for part of the chat SDK: one page of the current user's group channels (a query's settings as
// parameters, each filter sent only when set), answered with "channels", the "next" page token (empty on the last page)
// and the server time "ts". The channel sync builds it from every setting; a query's own next() from the query.
package com.sendbird.android.internal.network.commands.api.query.channel

import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.channel.AIAgentChannelFilter
import com.sendbird.android.channel.DeskChannelFilter
import com.sendbird.android.channel.SuperChannelFilter
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.channel.query.MyMemberStateFilter
import com.sendbird.android.channel.query.PublicChannelFilter
import com.sendbird.android.internal.network.commands.api.ChatApi

internal class GetGroupChannelListRequest(
    private val token: String,
    private val limit: Int,
    private val includeEmpty: Boolean,
    private val includeFrozen: Boolean,
    private val order: String,
    private val metaDataOrderKeyFilter: String?,
    private val userIdsFilterMode: String?,
    private val userIdsFilter: List<String>?,
    private val userIdsIncludeFilterQueryType: String?,
    private val searchQuery: String?,
    private val searchFields: List<String>?,
    private val customTypeStartsWithFilter: String?,
    private val myMemberStateFilter: MyMemberStateFilter,
    private val channelUrlsFilter: List<String>?,
    private val channelNameContainsFilter: String?,
    private val customTypesFilter: List<String>?,
    private val includeMetadata: Boolean,
    private val superChannelFilter: SuperChannelFilter,
    private val publicChannelFilter: PublicChannelFilter,
    private val unreadChannelFilter: String?,
    private val hiddenChannelFilter: String?,
    private val metaDataKey: String?,
    private val metaDataValues: List<String>?,
    private val metaDataValueStartsWith: String?,
    private val includeChatNotification: Boolean,
    private val createdBeforeSec: Long?,
    private val createdAfterSec: Long?,
    private val isFeedChannel: Boolean,
    override val currentUserId: String,
    override val okHttpType: OkHttpType,
    private val aiAgentChannelFilter: AIAgentChannelFilter?,
    private val deskChannelFilter: DeskChannelFilter?,
) : GetRequest {
    constructor(query: GroupChannelListQuery, currentUserId: String) : this(
        query.token, query.limit, query.includeEmpty, query.includeFrozen, query.order.value, query.metaDataOrderKeyFilter,
        query.params.filterMode, query.params.filter, query.userIdsIncludeFilterQueryType, query.searchQuery,
        query.searchFields, query.customTypeStartsWithFilter, query.myMemberStateFilter, query.channelUrlsFilter,
        query.channelNameContainsFilter, query.customTypesFilter, query.includeMetadata, query.superChannelFilter,
        query.publicChannelFilter, query.unreadChannelFilter, query.hiddenChannelFilter, query.metaDataKey,
        query.metaDataValues, query.metaDataValueStartsWith, query.includeChatNotification, query.createdBeforeSec,
        query.createdAfterSec, false, currentUserId, OkHttpType.DEFAULT, query.aiAgentChannelFilter, query.deskChannelFilter,
    )

    /** Whether the call is counted as a paid API call (kept as the sync sets it). */
    var isPaidCall: Boolean = true

    override val url: String = ChatApi.USERS_USERID_MYGROUPCHANNELS.publicUrl().format(currentUserId.urlEncodeUtf8())

    override val params: Map<String, String>
        get() = linkedMapOf(
            "token" to token,
            "limit" to limit.toString(),
            "order" to order,
            "show_member" to "true",
            "show_empty" to includeEmpty.toString(),
            "show_frozen" to includeFrozen.toString(),
            "show_metadata" to includeMetadata.toString(),
            "include_chat_notification" to includeChatNotification.toString(),
            "member_state_filter" to myMemberStateFilter.value,
            "super_mode" to superChannelFilter.value,
            "public_mode" to publicChannelFilter.value,
            "is_feed_channel" to isFeedChannel.toString(),
        ).apply {
            fun putIfSet(key: String, value: Any?) {
                when (value) {
                    null -> {}
                    is List<*> -> put(key, value.joinToString(","))
                    else -> put(key, value.toString())
                }
            }
            putIfSet("metadata_order_key", metaDataOrderKeyFilter)
            userIdsFilterMode?.let { mode -> putIfSet("members_$mode", userIdsFilter) }
            putIfSet("query_type", userIdsIncludeFilterQueryType)
            putIfSet("search_query", searchQuery)
            putIfSet("search_fields", searchFields)
            putIfSet("custom_type_startswith", customTypeStartsWithFilter)
            putIfSet("channel_urls", channelUrlsFilter)
            putIfSet("name_contains", channelNameContainsFilter)
            putIfSet("custom_types", customTypesFilter)
            putIfSet("unread_filter", unreadChannelFilter)
            putIfSet("hidden_mode", hiddenChannelFilter)
            putIfSet("metadata_key", metaDataKey)
            putIfSet("metadata_values", metaDataValues)
            putIfSet("metadata_value_startswith", metaDataValueStartsWith)
            putIfSet("created_before", createdBeforeSec)
            putIfSet("created_after", createdAfterSec)
            putIfSet("ai_agent_channel_filter", aiAgentChannelFilter?.value)
            putIfSet("desk_channel_filter", deskChannelFilter?.value)
        }
}
