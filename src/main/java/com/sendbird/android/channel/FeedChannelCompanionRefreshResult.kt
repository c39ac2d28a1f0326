/*
 * Callback payload holding a refreshed feed channel and its error, applied to a
 * FeedChannelCallbackHandler through runOnThreadOption.
 */
package com.sendbird.android.channel

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.FeedChannelCallbackHandler

internal class FeedChannelCompanionRefreshResult(
    private val channel: FeedChannel?,
    private val e: SendbirdException?
) : (FeedChannelCallbackHandler) -> Unit {
    override fun invoke(it: FeedChannelCallbackHandler) = it.onResult(channel, e)
}
