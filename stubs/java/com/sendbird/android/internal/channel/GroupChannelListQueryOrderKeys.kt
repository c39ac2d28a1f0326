// Stands in for part of the chat SDK: the local-cache preference key under which the channel sync keeps its paging
// token, one per channel list order.
package com.sendbird.android.internal.channel

import com.sendbird.android.channel.query.GroupChannelListQueryOrder

internal fun GroupChannelListQueryOrder.lastSyncedToken(): String = "KEY_CHANNEL_SYNC_LAST_TOKEN_$value"
