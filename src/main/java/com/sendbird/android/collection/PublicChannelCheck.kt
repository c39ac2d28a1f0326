/*
 * A predicate that returns the group channel's isPublic flag, so it holds only for public
 * channels.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.GroupChannel

internal object PublicChannelCheck : (GroupChannel) -> Boolean {
    override fun invoke(groupChannel: GroupChannel): Boolean {
        return groupChannel.isPublic
    }
}
