/*
 * After a huge-gap fill, reports the given messages to the captured collection as added, tagged
 * with the message-fill event source.
 */
package com.sendbird.android.collection

import com.sendbird.android.message.BaseMessage

internal class HugeGapFillNotifier(
    private val collection: BaseMessageCollection<*>,
    private val localExcludedMessages: List<BaseMessage>,
) : (BaseMessageCollection<*>) -> Unit {
    override fun invoke(it: BaseMessageCollection<*>) {
        collection.notifyMessagesAdded(CollectionEventSource.MESSAGE_FILL, localExcludedMessages)
    }
}
