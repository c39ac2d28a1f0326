/*
 * Checks whether the captured chunk covers the channel's latest message, meaning latestTs is at
 * least its createdAt, so latestTs 1000 against createdAt 900 gives true.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.message.MessageChunk

internal class LatestMessageCheck(
    private val messageChunk: MessageChunk,
) : (GroupChannel) -> Boolean {
    override fun invoke(groupChannel: GroupChannel): Boolean {
        // With no latest message the fallback is Long.MAX_VALUE, so the check fails unless
        // latestTs equals it.
        return messageChunk.latestTs >= (groupChannel.latestMessage?.createdAt ?: Long.MAX_VALUE)
    }
}
