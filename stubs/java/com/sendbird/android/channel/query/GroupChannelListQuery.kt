// Stands in for part of the chat SDK: a paged query over the current user's group channels; its filters and order
// are read by the local cache (BaseChannelDaoImpl / applyTo) and by the channel sync.
package com.sendbird.android.channel.query

import com.sendbird.android.channel.SuperChannelFilter
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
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

    /** Channels created at or before / at or after this time (ms). */
    val createdBefore: Long? get() = params.createdBefore
    val createdAfter: Long? get() = params.createdAfter
    internal val createdBeforeSec: Long? get() = createdBefore?.div(1000)
    internal val createdAfterSec: Long? get() = createdAfter?.div(1000)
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
