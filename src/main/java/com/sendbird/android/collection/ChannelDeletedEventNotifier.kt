/*
 * Delivers a channel-deleted event to a collection handler, wrapping the stored event source and
 * detail in a context that fits the handler's type.
 */
package com.sendbird.android.collection

import com.sendbird.android.handler.BaseMessageCollectionHandler
import com.sendbird.android.handler.MessageCollectionHandler
import com.sendbird.android.handler.NotificationCollectionHandler

internal class ChannelDeletedEventNotifier(
    private val collectionEventSource: CollectionEventSource,
    private val eventDetail: EventDetail,
    private val channelUrl: String,
) : (BaseMessageCollectionHandler<*, *, *>) -> Unit {
    override fun invoke(handler: BaseMessageCollectionHandler<*, *, *>) {
        handler.let {
            // Message handlers get a GroupChannelContext and notification handlers get a
            // FeedChannelContext. Any other handler type matches no branch and receives nothing.
            when (it) {
                is MessageCollectionHandler -> it.onChannelDeleted(
                    GroupChannelContext(
                        collectionEventSource,
                        eventDetail,
                    ),
                    channelUrl
                )
                is NotificationCollectionHandler -> it.onChannelDeleted(
                    FeedChannelContext(
                        collectionEventSource,
                        eventDetail,
                    ),
                    channelUrl
                )
            }
        }
    }
}
