/*
 * Callable that fetches a channel synchronously through getChannelBlocking with the stored type,
 * internal and cache flags. The result goes to the handler through runOnThreadOption. A
 * SendbirdException yields a null channel with the error; success yields the channel cast to
 * FeedChannel and a null error.
 */
package com.sendbird.android.channel

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.FeedChannelCallbackHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.utils.runOnThreadOption
import java.util.concurrent.Callable

internal class FeedChannelCompanionGetChannelTask(
    private val manager: ChannelManager,
    private val channelType: ChannelType,
    private val isInternal: Boolean,
    private val channelUrl: String,
    private val allowCache: Boolean,
    private val handler: FeedChannelCallbackHandler
) : Callable<Unit> {
    override fun call() {
        val channel = try {
            manager.getChannelBlocking(channelType, isInternal, channelUrl, allowCache) as FeedChannel
        } catch (e: SendbirdException) {
            return runOnThreadOption(handler, FeedChannelCompanionGetChannelResult(null, e))
        }

        runOnThreadOption(handler, FeedChannelCompanionGetChannelResult(channel, null))
    }
}
