/*
 * Delivers the outcome of a load-next request. On success it refreshes the collection's data,
 * passes the loaded messages to the optional handler, then reports any messages moved to sent as
 * updates. On failure only the handler receives the error.
 */
package com.sendbird.android.collection

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.internal.log.Logger
import java.util.concurrent.atomic.AtomicReference

internal class LoadNextResultNotifier(
    private val errorRef: AtomicReference<SendbirdException>,
    private val collection: BaseMessageCollection<*>,
    private val messagesHandler: BaseMessagesHandler?,
    private val loadResult: AtomicReference<LoadResult>,
) : (BaseMessageCollection<*>) -> Unit {
    override fun invoke(it: BaseMessageCollection<*>) {
        // report the loaded messages, or the error if loading failed
        val error = errorRef.get()
        if (error == null) {
            collection.notifyDataSetChanged()
            messagesHandler?.onResult(loadResult.get().messages, null)
            // Messages upserted to sent state are reported only when the list is non-empty, so no
            // empty update event fires.
            loadResult.get().upsertToSentMessages.takeIf { it.isNotEmpty() }?.let {
                Logger.d("notify updated (SENT)")
                collection.notifyMessagesUpdated(
                    CollectionEventSource.EVENT_MESSAGE_SENT,
                    it
                )
            }
        } else {
            messagesHandler?.onResult(null, error)
        }
    }
}
