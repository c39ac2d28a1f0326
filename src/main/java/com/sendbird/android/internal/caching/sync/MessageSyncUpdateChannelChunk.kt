/*
 * Merges a newly fetched message chunk into a group channel when this object is invoked as a
 * function on that channel. When updateMessageChunk reports a change, it sets the shared
 * isChunkExtended flag, which the caller can read after the call, and upserts the sync's channel
 * through the channel manager so the stored channel holds the merged chunk. When it reports no
 * change, the flag is left as it was and nothing is saved.
 */
package com.sendbird.android.internal.caching.sync

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.message.MessageChunk
import kotlin.jvm.internal.Ref

// Update a channel with a given chunk.
internal class MessageSyncUpdateChannelChunk(
    private val newChunk: MessageChunk,
    private val isChunkExtended: Ref.BooleanRef,
    private val sync: MessageSync
) : (GroupChannel) -> Unit {
    override fun invoke(groupChannel: GroupChannel) {
        Logger.devt(
            PredefinedTag.MESSAGE_SYNC,
            "currentChunk: ${groupChannel.messageChunk}, newMessageChunk: $newChunk"
        )
        if (groupChannel.updateMessageChunk(newChunk)) {
            isChunkExtended.element = true
            Logger.devt(
                PredefinedTag.MESSAGE_SYNC,
                "mergedChunk: ${groupChannel.messageChunk}"
            )
            // This upserts sync.channel, not the groupChannel argument passed to invoke.
            sync.channelManager.upsertChannel(sync.channel)
        }
    }
}
