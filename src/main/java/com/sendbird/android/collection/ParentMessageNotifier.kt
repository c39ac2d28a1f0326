/*
 * Reports a single child message to the captured collection as added, wrapped in a one-element
 * list and tagged as a locally created pending message.
 */
package com.sendbird.android.collection

import com.sendbird.android.message.BaseMessage

internal class ParentMessageNotifier(
    private val collection: BaseMessageCollection<*>,
    private val childMessage: BaseMessage,
) : (BaseMessageCollection<*>) -> Unit {
    override fun invoke(it: BaseMessageCollection<*>) {
        collection.notifyMessagesAdded(
            CollectionEventSource.LOCAL_MESSAGE_PENDING_CREATED,
            listOf(childMessage)
        )
    }
}
