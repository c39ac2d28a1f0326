/*
 * Returns the group channel's message chunk as the starting chunk. The result is nullable, so
 * callers must handle a channel without one.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.message.MessageChunk

internal object InitialMessageChunkSelector : (GroupChannel) -> MessageChunk? {
    override fun invoke(it: GroupChannel): MessageChunk? {
        return it.messageChunk
    }
}
