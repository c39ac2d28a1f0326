/*
 * Delivers the captured SendbirdException to a RemoveFailedMessagesHandler, passing null as the
 * first result argument alongside the error.
 */
package com.sendbird.android.collection

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.RemoveFailedMessagesHandler

internal class BaseMessageCollectionRemoveFailedMessagesClosure(
    private val se: SendbirdException,
) : (RemoveFailedMessagesHandler) -> Unit {
    override fun invoke(it: RemoveFailedMessagesHandler) {
        it.onResult(null, se)
    }
}
