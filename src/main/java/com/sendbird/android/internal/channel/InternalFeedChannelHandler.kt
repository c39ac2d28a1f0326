/*
 * Forms the base for internal feed-channel handlers by forwarding internal callbacks to an
 * optional wrapped BaseInternalChannelHandler. When that wrapped handler is null, every forwarded
 * call does nothing. Two open hooks, for last-read and notification-status updates, are not
 * forwarded; they have empty bodies for subclasses to override.
 */
package com.sendbird.android.internal.channel

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.handler.FeedChannelHandler
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.poll.PollVoteEvent

/**
 * The wrapped handler is fixed at construction, so a handler built with null can never forward the
 * callbacks it overrides.
 */
internal abstract class InternalFeedChannelHandler(private val internalChannelHandler: BaseInternalChannelHandler?) : FeedChannelHandler(),
    BaseInternalChannelHandler {
    override fun onMessageOffsetTimestampChanged(channel: BaseChannel) {
        internalChannelHandler?.onMessageOffsetTimestampChanged(channel)
    }

    /**
     * Subclasses that need last-read timestamps must override this, since the wrapped handler
     * never receives it from here.
     */
    open fun onMyLastReadUpdated(channel: BaseChannel, timestamp: Long) {
    }

    override fun onLocalMessageUpserted(upsertResult: MessageUpsertResult) {
        internalChannelHandler?.onLocalMessageUpserted(upsertResult)
    }

    override fun onLocalMessageCancelled(canceledMessage: BaseMessage) {
        internalChannelHandler?.onLocalMessageCancelled(canceledMessage)
    }

    override fun onMessageUpdateAckReceived(channel: BaseChannel, message: BaseMessage) {
        internalChannelHandler?.onMessageUpdateAckReceived(channel, message)
    }

    override fun onPollVoteAckReceived(channel: GroupChannel, event: PollVoteEvent) {
        internalChannelHandler?.onPollVoteAckReceived(channel, event)
    }

    /**
     * Notification status changes are delivered only to subclass overrides; the default ignores
     * the message list, including an empty one.
     */
    open fun onNotificationMessageStatusUpdated(channel: BaseChannel, messages: List<BaseMessage>) {}

    override fun onFeedbackUpdated(message: BaseMessage) {
        internalChannelHandler?.onFeedbackUpdated(message)
    }

    override fun onCSATSubmitted(channel: BaseChannel) {
        internalChannelHandler?.onCSATSubmitted(channel)
    }

    override fun onConversationHandedOff(channel: BaseChannel) {
        internalChannelHandler?.onConversationHandedOff(channel)
    }
}
