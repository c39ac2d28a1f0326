package com.sendbird.android.internal.message

import com.sendbird.android.channel.GroupChannel

/**
 * Gets the message offset timestamp of the given [GroupChannel].
 */
internal object MessageOffsetGetter : (GroupChannel) -> Long? {
    /**
     * Returns null when the channel has no offset timestamp.
     */
    override fun invoke(groupChannel: GroupChannel): Long? = groupChannel.messageOffsetTimestamp
}
