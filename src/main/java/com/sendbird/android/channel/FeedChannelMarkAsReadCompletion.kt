/*
 * Completion action that reports success by calling the handler with a null error.
 */
package com.sendbird.android.channel

import com.sendbird.android.handler.CompletionHandler

internal object FeedChannelMarkAsReadCompletion : (CompletionHandler) -> Unit {
    override fun invoke(handler: CompletionHandler) {
        handler.onResult(null)
    }
}
