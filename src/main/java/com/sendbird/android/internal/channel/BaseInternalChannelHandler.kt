package com.sendbird.android.internal.channel

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.poll.PollVoteEvent

internal interface BaseInternalChannelHandler {
    /**
     * Called when the conversation of a channel is handed off.
     *
     * @param channel The channel that was updated.
     */
    fun onConversationHandedOff(channel: BaseChannel)

    /**
     * Called when the ack of a message update is received.
     */
    fun onMessageUpdateAckReceived(channel: BaseChannel, message: BaseMessage)

    /**
     * Called when a CSAT is submitted in the channel.
     *
     * @param channel the updated channel
     */
    fun onCSATSubmitted(channel: BaseChannel)

    fun onLocalMessageUpserted(upsertResult: MessageUpsertResult)
    fun onFeedbackUpdated(message: BaseMessage)
    fun onPollVoteAckReceived(channel: GroupChannel, event: PollVoteEvent)
    fun onLocalMessageCancelled(canceledMessage: BaseMessage)

    /**
     * Called when the message offset timestamp of the channel changes.
     *
     * @param channel The channel that was updated.
     */
    fun onMessageOffsetTimestampChanged(channel: BaseChannel)
}
