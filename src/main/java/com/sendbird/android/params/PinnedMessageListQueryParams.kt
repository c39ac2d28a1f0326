package com.sendbird.android.params

import com.sendbird.android.channel.ChannelType
import com.sendbird.android.params.common.MessagePayloadParams

/**
 * Parameters for a pinned message list query.
 *
 * @property channelType The [ChannelType] of the channel.
 * @property channelUrl The URL of the channel whose pinned messages are queried.
 * @property limit The number of messages that you want to retrieve from a channel.
 * @property messagePayloadParams A [MessagePayloadParams] object.
 * @property includePollDetails A boolean value whether the list query includes poll details or not.
 */
public class PinnedMessageListQueryParams internal constructor(
    public var channelType: ChannelType,
    public var channelUrl: String
) {

    /**
     * The number of messages that you want to retrieve from a channel.
     */
    public var limit: Int? = null

    /**
     * A [MessagePayloadParams] object specifies the attributes of [BaseMessage] that are fetched along with the message data.
     */
    public var messagePayloadParams: MessagePayloadParams? = null

    /**
     * A boolean value whether the list query includes poll details or not.
     */
    public var includePollDetails: Boolean? = null

    /**
     * Creates a copy of this instance with the same field values.
     *
     * @param channelType The [ChannelType] of the channel.
     * @param channelUrl The URL of the channel whose pinned messages are queried.
     * @param limit The number of messages that you want to retrieve from a channel.
     * @param messagePayloadParams A [MessagePayloadParams] object.
     * @param includePollDetails A boolean value whether the list query includes poll details or not.
     */
    @JvmSynthetic
    public fun copy(
        channelType: ChannelType = this.channelType,
        channelUrl: String = this.channelUrl,
        limit: Int? = this.limit,
        messagePayloadParams: MessagePayloadParams? = this.messagePayloadParams,
        includePollDetails: Boolean? = this.includePollDetails
    ): PinnedMessageListQueryParams {
        // The constructor sets only channelType and channelUrl. The optional fields are assigned
        // afterwards, and null values stay null rather than being given defaults.
        return PinnedMessageListQueryParams(channelType, channelUrl).apply {
            this.limit = limit
            // A fresh MessagePayloadParams is made so the copy and this instance do not share one
            // mutable object. Changing flags on one then leaves the other as it was.
            this.messagePayloadParams = messagePayloadParams?.copy()
            this.includePollDetails = includePollDetails
        }
    }
}
