// Stands in for part of the chat SDK: a paged query over the current user's group channels; its filters and order
// are read by the local cache (BaseChannelDaoImpl / applyTo) and by the channel sync.
package com.sendbird.android.channel.query

import com.sendbird.android.SendbirdChat
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.SuperChannelFilter
import com.sendbird.android.exception.SendbirdQueryInProgressException
import com.sendbird.android.handler.GroupChannelsCallbackHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.query.channel.GetGroupChannelListRequest
import com.sendbird.android.params.GroupChannelListQueryParams

class GroupChannelListQuery internal constructor(
    internal val context: SendbirdContext,
    internal val channelManager: ChannelManager,
    internal val params: GroupChannelListQueryParams,
) {
    /** The paging token of the next page; empty before the first page. */
    internal var token: String = ""
    var hasNext: Boolean = true
        internal set

    val limit: Int get() = params.limit
    val order: GroupChannelListQueryOrder get() = params.order
    val includeEmpty: Boolean get() = params.includeEmpty
    val includeFrozen: Boolean get() = params.includeFrozen
    val includeChatNotification: Boolean get() = params.includeChatNotification
    val includeMetadata: Boolean get() = params.includeMetadata
    val superChannelFilter: SuperChannelFilter get() = params.superChannelFilter
    val publicChannelFilter: PublicChannelFilter get() = params.publicChannelFilter
    val myMemberStateFilter: MyMemberStateFilter get() = params.myMemberStateFilter
    val channelUrlsFilter: List<String>? get() = params.channelUrlsFilter
    val customTypesFilter: List<String>? get() = params.customTypesFilter
    val customTypeStartsWithFilter: String? get() = params.customTypeStartsWithFilter
    val channelNameContainsFilter: String? get() = params.channelNameContainsFilter
    val metaDataOrderKeyFilter: String? get() = params.metaDataOrderKeyFilter
    internal val userIdsIncludeFilterQueryType: String? get() = params.userIdsIncludeFilterQueryType
    internal val searchQuery: String? get() = params.searchQuery
    internal val searchFields: List<String>? get() = params.searchFields
    internal val unreadChannelFilter: String? get() = params.unreadChannelFilter
    internal val hiddenChannelFilter: String? get() = params.hiddenChannelFilter
    internal val metaDataKey: String? get() = params.metaDataKey
    internal val metaDataValues: List<String>? get() = params.metaDataValues
    internal val metaDataValueStartsWith: String? get() = params.metaDataValueStartsWith
    internal val aiAgentChannelFilter get() = params.aiAgentChannelFilter
    internal val deskChannelFilter get() = params.deskChannelFilter

    /** Channels created at or before / at or after this time (ms). */
    val createdBefore: Long? get() = params.createdBefore
    val createdAfter: Long? get() = params.createdAfter
    internal val createdBeforeSec: Long? get() = createdBefore?.div(1000)
    internal val createdAfterSec: Long? get() = createdAfter?.div(1000)

    @get:Synchronized
    var isLoading: Boolean = false
        private set

    /** Loads the next page of channels (an empty list once there is none); the handler gets them or the error. */
    @Synchronized
    fun next(handler: GroupChannelsCallbackHandler) {
        // The handler is called on the current thread here, and on the request queue's thread in
        // the response below. The public SDK instead delivers query callbacks on the UI thread by
        // default.
        if (isLoading) return handler.onResult(null, SendbirdQueryInProgressException())
        if (!hasNext) return handler.onResult(emptyList(), null)
        isLoading = true
        context.requestQueue.send(GetGroupChannelListRequest(this, context.currentUserId)) { response ->
            when (response) {
                is Response.Success -> {
                    token = response.value.getStringOrDefault("next", "").also { if (it.isEmpty()) hasNext = false }
                    val channels = response.value.getAsJsonObjectList("channels", emptyList()).map {
                        channelManager.upsertChannel(GroupChannel(context, channelManager, SendbirdChat.messageManager, it)) as GroupChannel
                    }
                    isLoading = false
                    handler.onResult(channels, null)
                }
                is Response.Failure -> {
                    isLoading = false
                    handler.onResult(null, response.e)
                }
            }
        }
    }
}

enum class PublicChannelFilter(val value: String) {
    ALL("all"),
    PUBLIC("public"),
    PRIVATE("private"),
}

enum class MyMemberStateFilter(val value: String) {
    ALL("all"),
    JOINED("joined_only"),
    INVITED("invited_only"),
    INVITED_BY_FRIEND("invited_by_friend"),
    INVITED_BY_NON_FRIEND("invited_by_non_friend"),
}
