// Stands in for part of the chat SDK: how BaseMessageCollection's calls on its handler (by channel, source and
// messages) reach the handler's own callbacks: each hands on to the tree's closure that wraps the source in the
// context the handler's type takes (BaseMessageCollectionNotify*Closure, ChannelDeletedEventNotifier).
package com.sendbird.android.collection

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.handler.BaseMessageCollectionHandler
import com.sendbird.android.message.BaseMessage

internal fun BaseMessageCollectionHandler<*, *, *>.onMessagesAdded(channel: BaseChannel, source: CollectionEventSource, messages: List<BaseMessage>) =
    BaseMessageCollectionNotifyMessagesAddedClosure(channel, source, messages).invoke(this)

internal fun BaseMessageCollectionHandler<*, *, *>.onMessagesUpdated(channel: BaseChannel, source: CollectionEventSource, messages: List<BaseMessage>) =
    BaseMessageCollectionNotifyMessagesUpdatedClosure(channel, source, messages).invoke(this)

internal fun BaseMessageCollectionHandler<*, *, *>.onMessagesDeleted(channel: BaseChannel, source: CollectionEventSource, messages: List<BaseMessage>) =
    BaseMessageCollectionNotifyMessagesDeletedClosure(channel, source, messages).invoke(this)

internal fun BaseMessageCollectionHandler<*, *, *>.onChannelUpdated(channel: BaseChannel, source: CollectionEventSource, eventDetail: EventDetail) =
    BaseMessageCollectionNotifyChannelUpdatedClosure(channel, source, eventDetail).invoke(this)

internal fun BaseMessageCollectionHandler<*, *, *>.onChannelDeleted(source: CollectionEventSource, eventDetail: EventDetail, channelUrl: String) =
    ChannelDeletedEventNotifier(source, eventDetail, channelUrl).invoke(this)
