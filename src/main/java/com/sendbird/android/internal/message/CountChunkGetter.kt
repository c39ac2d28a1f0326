package com.sendbird.android.internal.message

import com.sendbird.android.channel.GroupChannel

/**
 * Gets the [MessageChunk] of the given [GroupChannel].
 */
internal object CountChunkGetter : (GroupChannel) -> MessageChunk? {
    /**
     * Returns null when the channel has no message chunk.
     */
    override fun invoke(it: GroupChannel): MessageChunk? = it.messageChunk
}
