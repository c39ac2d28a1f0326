/*
 * Callable that runs getChannelBlocking only for its effect and discards the returned channel. The
 * handler then receives FeedChannelRefreshResult through runOnThreadOption, carrying the caught
 * SendbirdException or null when the fetch succeeds.
 */
package com.sendbird.android.channel

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.utils.runOnThreadOption
import java.util.concurrent.Callable

internal class FeedChannelRefreshTask(
    private val manager: ChannelManager,
    private val channelType: ChannelType,
    private val isInternal: Boolean,
    private val channelUrl: String,
    private val allowCache: Boolean,
    private val handler: CompletionHandler
) : Callable<Unit> {
    override fun call() {
        try {
            manager.getChannelBlocking(channelType, isInternal, channelUrl, allowCache)
        } catch (e: SendbirdException) {
            return runOnThreadOption(handler, FeedChannelRefreshResult(e))
        }

        runOnThreadOption(handler, FeedChannelRefreshResult(null))
    }
}
