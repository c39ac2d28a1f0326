/*
 * Completion action that passes the stored error, or null on success, to a CompletionHandler.
 */
package com.sendbird.android.channel

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler

internal class FeedChannelRefreshResult(private val e: SendbirdException?) : (CompletionHandler) -> Unit {
    override fun invoke(it: CompletionHandler) = it.onResult(e)
}
