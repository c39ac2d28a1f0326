/*
 * Delivers a channel-updated event to a collection handler, choosing the callback and context type
 * from the handler's type and the channel's runtime type. A MessageCollectionHandler is only
 * called with a GroupChannel in a GroupChannelContext, and a NotificationCollectionHandler only
 * with a FeedChannel in a FeedChannelContext. Any other pairing leaves invoke doing nothing.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.handler.BaseMessageCollectionHandler
import com.sendbird.android.handler.MessageCollectionHandler
import com.sendbird.android.handler.NotificationCollectionHandler

internal class BaseMessageCollectionNotifyChannelUpdatedClosure(
    private val channel: BaseChannel,
    private val collectionEventSource: CollectionEventSource,
    private val eventDetail: EventDetail,
) : (BaseMessageCollectionHandler<*, *, *>) -> Unit {
    override fun invoke(handler: BaseMessageCollectionHandler<*, *, *>) {
        when (handler) {
            is MessageCollectionHandler -> {
                (channel as? GroupChannel)?.let { channel ->
                    val collectionContext = GroupChannelContext(collectionEventSource, eventDetail)
                    // A new context is built on every call and carries the stored eventDetail.
                    handler.onChannelUpdated(collectionContext, channel)
                }
            }
            is NotificationCollectionHandler -> {
                (channel as? FeedChannel)?.let { channel ->
                    val collectionContext = FeedChannelContext(collectionEventSource, eventDetail)
                    handler.onChannelUpdated(collectionContext, channel)
                }
            }
        }
    }
}
