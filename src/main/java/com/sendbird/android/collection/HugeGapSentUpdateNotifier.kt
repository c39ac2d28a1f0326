/*
 * After a huge-gap fill, reports the given messages to the captured collection as updated, tagged
 * with the message-sent event source rather than a fill source.
 */
package com.sendbird.android.collection

import com.sendbird.android.message.BaseMessage

internal class HugeGapSentUpdateNotifier(
    private val collection: BaseMessageCollection<*>,
    private val upsertedToSentMessages: List<BaseMessage>,
) : (BaseMessageCollection<*>) -> Unit {
    override fun invoke(it: BaseMessageCollection<*>) {
        collection.notifyMessagesUpdated(
            CollectionEventSource.EVENT_MESSAGE_SENT,
            upsertedToSentMessages
        )
    }
}
