/*
 * A singleton function that returns a GroupChannel's messageChunk unchanged, which may be null.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.message.MessageChunk

internal object BaseMessageCollectionRunPostDisposeJobsMessageChunkClosure : (GroupChannel) -> MessageChunk? {
    override fun invoke(it: GroupChannel) = it.messageChunk
}
