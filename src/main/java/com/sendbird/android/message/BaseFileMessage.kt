/*
 * Defines a sealed base for messages that carry a file. It adds no state and only forwards its
 * three construction paths to BaseMessage: from a JsonObject, from channel, request id, creation
 * time, sender and sending status, or from those plus an originalMessage.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.user.Sender

sealed class BaseFileMessage : BaseMessage {
    constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject) : super(context, channelManager, obj)

    constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        requestId: String,
        createdAt: Long,
        sender: Sender,
        sendingStatus: SendingStatus
    ) : super(context, channelManager, channel, requestId, createdAt, sender, sendingStatus)

    constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        requestId: String,
        createdAt: Long,
        sender: Sender,
        sendingStatus: SendingStatus,
        originalMessage: BaseMessage
    ) : super(context, channelManager, channel, requestId, createdAt, sender, sendingStatus, originalMessage)

    /**
     * Redeclared abstract so that every subclass must supply a copy() that returns a
     * BaseFileMessage.
     */
    abstract override fun copy(): BaseFileMessage
}
