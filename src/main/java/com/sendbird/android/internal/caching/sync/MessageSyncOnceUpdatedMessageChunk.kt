package com.sendbird.android.internal.caching.sync

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.message.MessageChunk

// Gets the current message chunk of a channel.
internal object MessageSyncOnceUpdatedMessageChunk : (GroupChannel) -> MessageChunk? {
    /**
     * May return null, since a channel's message chunk is nullable here.
     */
    override fun invoke(it: GroupChannel): MessageChunk? {
        return it.messageChunk
    }
}
