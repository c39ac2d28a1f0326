/*
 * Reports the given messages to the captured collection as added, tagged with the message-fill
 * source, once the gap on the next side is filled.
 */
package com.sendbird.android.collection

import com.sendbird.android.message.BaseMessage

internal class NextGapFillNotifier(
    private val collection: BaseMessageCollection<*>,
    private val localExcludedMessages: List<BaseMessage>,
) : (BaseMessageCollection<*>) -> Unit {
    override fun invoke(it: BaseMessageCollection<*>) {
        collection.notifyMessagesAdded(
            CollectionEventSource.MESSAGE_FILL,
            localExcludedMessages
        )
    }
}
