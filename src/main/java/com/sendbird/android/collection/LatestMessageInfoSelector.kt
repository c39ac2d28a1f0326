/*
 * Returns the group channel's latest message info as a selector function. The result is null when
 * the channel reports none.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.caching.LatestMessageInfo

internal object LatestMessageInfoSelector : (GroupChannel) -> LatestMessageInfo? {
    override fun invoke(it: GroupChannel): LatestMessageInfo? {
        return it.latestMessage
    }
}
