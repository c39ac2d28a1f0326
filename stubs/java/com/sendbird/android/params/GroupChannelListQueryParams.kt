// Stands in for part of the chat SDK: the settings of a group channel list query.
package com.sendbird.android.params

import com.sendbird.android.channel.SuperChannelFilter
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.channel.query.MyMemberStateFilter
import com.sendbird.android.channel.query.PublicChannelFilter

class GroupChannelListQueryParams @JvmOverloads constructor(
    var order: GroupChannelListQueryOrder = GroupChannelListQueryOrder.LATEST_LAST_MESSAGE,
    var limit: Int = 20,
    var includeEmpty: Boolean = true,
    var includeFrozen: Boolean = true,
) {
    var includeChatNotification: Boolean = false
    var includeMetadata: Boolean = true
    var superChannelFilter: SuperChannelFilter = SuperChannelFilter.ALL
    var publicChannelFilter: PublicChannelFilter = PublicChannelFilter.ALL
    var myMemberStateFilter: MyMemberStateFilter = MyMemberStateFilter.ALL
    var channelUrlsFilter: List<String>? = null
    var customTypesFilter: List<String>? = null
    var customTypeStartsWithFilter: String? = null
    var channelNameContainsFilter: String? = null
    var metaDataOrderKeyFilter: String? = null
    var createdBefore: Long? = null
    var createdAfter: Long? = null

    /** Members filter: how [filter]'s user ids must match the members ("include_in", "exactly_in"); unset, no filter. */
    var filterMode: String? = null
    var filter: List<String>? = null
    var userIdsIncludeFilterQueryType: String? = null
    var searchQuery: String? = null
    var searchFields: List<String>? = null
    /**
     * These filters are plain strings here and accept any text, unlike the SDK's own params, where
     * the member query type, the unread filter and the hidden filter are enums
     * (GroupChannelListQueryType, UnreadChannelFilter, HiddenChannelFilter).
     */
    var unreadChannelFilter: String? = null
    var hiddenChannelFilter: String? = null
    var metaDataKey: String? = null
    var metaDataValues: List<String>? = null
    var metaDataValueStartsWith: String? = null
    var aiAgentChannelFilter: com.sendbird.android.channel.AIAgentChannelFilter? = null
    var deskChannelFilter: com.sendbird.android.channel.DeskChannelFilter? = null
}
