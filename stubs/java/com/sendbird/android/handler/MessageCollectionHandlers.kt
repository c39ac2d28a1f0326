// Stands in for part of the chat SDK: the callbacks of the message collections (MessageCollection for a group
// channel, NotificationCollection for a feed channel), of their initialisation and of removing failed messages.
package com.sendbird.android.handler

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.collection.BaseChannelContext
import com.sendbird.android.collection.BaseMessageContext
import com.sendbird.android.collection.GroupChannelContext
import com.sendbird.android.collection.MessageContext
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.BaseMessage

interface BaseMessageCollectionHandler<T : BaseChannel, CC : BaseChannelContext, MC : BaseMessageContext> {
    fun onMessagesAdded(context: MC, channel: T, messages: List<BaseMessage>)
    fun onMessagesUpdated(context: MC, channel: T, messages: List<BaseMessage>)
    fun onMessagesDeleted(context: MC, channel: T, messages: List<BaseMessage>)
    fun onChannelUpdated(context: CC, channel: T)
    fun onChannelDeleted(context: CC, channelUrl: String)

    /** So many messages are missing that the collection should be made again rather than filled. */
    fun onHugeGapDetected()
}

interface MessageCollectionHandler : BaseMessageCollectionHandler<GroupChannel, GroupChannelContext, MessageContext>

/** Hears the collection's first messages: those from the local cache, then those from the server. */
interface MessageCollectionInitHandler {
    fun onCacheResult(cachedList: List<BaseMessage>?, e: SendbirdException?)
    fun onApiResult(apiResultList: List<BaseMessage>?, e: SendbirdException?)
}

fun interface RemoveFailedMessagesHandler {
    fun onResult(requestIds: List<String>?, e: SendbirdException?)
}
