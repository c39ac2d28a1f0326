/*
 * Delivers a messages-added event to a collection handler, matching handler type to channel type:
 * MessageCollectionHandler with GroupChannel, and NotificationCollectionHandler with FeedChannel.
 * Mismatched pairs and other handler types are skipped, so no callback runs.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.handler.BaseMessageCollectionHandler
import com.sendbird.android.handler.MessageCollectionHandler
import com.sendbird.android.handler.NotificationCollectionHandler
import com.sendbird.android.message.BaseMessage

internal class BaseMessageCollectionNotifyMessagesAddedClosure(
    private val channel: BaseChannel,
    private val collectionEventSource: CollectionEventSource,
    private val messages: List<BaseMessage>,
) : (BaseMessageCollectionHandler<*, *, *>) -> Unit {
    override fun invoke(handler: BaseMessageCollectionHandler<*, *, *>) {
        when (handler) {
            is MessageCollectionHandler -> {
                (channel as? GroupChannel)?.let {
                    // Indexing messages[0] requires a non-empty list on this path, and the first
                    // message's sendingStatus stands for the whole batch in the context.
                    val collectionContext = MessageContext(collectionEventSource, messages[0].sendingStatus)
                    handler.onMessagesAdded(collectionContext, it, messages)
                }
            }
            is NotificationCollectionHandler -> {
                (channel as? FeedChannel)?.let {
                    // Notification contexts carry only the event source.
                    val collectionContext = NotificationContext(collectionEventSource)
                    handler.onMessagesAdded(collectionContext, it, messages)
                }
            }
        }
    }
}
