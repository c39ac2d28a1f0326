/*
 * Pairs a group channel with the list order, an optional comparison baseline, paging and emptiness
 * flags, and two channel predicates, so that code sorting or placing the channel has all its
 * inputs in one value.
 */
package com.sendbird.android.internal.channel

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQueryOrder

internal data class GroupChannelSortData(
    val order: GroupChannelListQueryOrder,
    val channel: GroupChannel,
    val baseValue: GroupChannelSortComparisonData?,
    val hasMore: Boolean,
    val listEmpty: Boolean,
    val channelBelongsTo: (GroupChannel) -> Boolean,
    val containsChannel: (GroupChannel) -> Boolean
) {
    /**
     * Shows the channel only by its url and name, and the two predicates in Kotlin's default form
     * for function values, so log lines stay short.
     */
    override fun toString(): String {
        return "GroupChannelSortData(order=$order, channel=${channel.url} / ${channel.name}, baseValue=$baseValue, " +
            "hasMore=$hasMore, listEmpty=$listEmpty, channelBelongsTo=$channelBelongsTo, " +
            "containsChannel=$containsChannel)"
    }
}
