/*
 * Holds one SendbirdException and passes it to a CompletionHandler's onResult each time the
 * closure is invoked.
 */
package com.sendbird.android.collection

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler

internal class BaseMessageCollectionRemoveAllFailedMessagesClosure(
    private val se: SendbirdException,
) : (CompletionHandler) -> Unit {
    override fun invoke(it: CompletionHandler) {
        it.onResult(se)
    }
}
