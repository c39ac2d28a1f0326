/*
 * Pages through a channel's poll change logs, starting from a stored token or a default timestamp,
 * and hands each page to the run-loop handler. run() first ends as DONE when there is no token and
 * no non-negative default timestamp. Otherwise it requests pages synchronously, feeding each
 * returned token into the next request, until the server reports no more pages or
 * shouldContinueLoading() says to stop. Each page's updated polls are written into the cached
 * messages before the handler sees the page. An error with code 400111 invalidates the token and
 * retries from the data source's fallback source.
 */
package com.sendbird.android.internal.caching.sync

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.handler.TokenDataSource
import com.sendbird.android.internal.handler.getTokenOrTs
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.message.PollChangeLogsRequest

internal class PollChangeLogsSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    private val channel: BaseChannel,
    private val tokenDataSource: TokenDataSource
) : BaseSync<PollChangeLogsResult>(context, channelManager) {
    /**
     * Counts the 400111 retries within one run and is reset at the start of each run.
     */
    private var retryCount = 0

    @Synchronized
    override fun run(runLoopHandler: RunLoopHandler<PollChangeLogsResult>?) {
        retryCount = 0
        Logger.dev(">> PollChangeLogsSync::run()")

        if (tokenDataSource.token.isNullOrEmpty()) {
            // With no token, a null default timestamp becomes -1, so a missing or negative
            // timestamp gives no starting point and the sync ends as DONE without sending any
            // request.
            if ((tokenDataSource.defaultTimestamp ?: -1) < 0) {
                Logger.dev("token: (${tokenDataSource.token}) and defaultTimestamp :(${tokenDataSource.defaultTimestamp}).")
                changeLifecycle(SyncLifeCycle.DONE)
                return
            }
        }

        changeLifecycle(SyncLifeCycle.RUNNING)
        // Either.Left holds a token and Either.Right a timestamp; after the first page, only
        // tokens are used.
        var source = tokenDataSource.getTokenOrTs() ?: return
        var hasMore = true
        try {
            while (hasMore && shouldContinueLoading()) {
                Logger.dev("retryCount: $retryCount")

                // Only a timestamp source can be negative, and this check throws before any
                // request is sent.
                if (source is Either.Right && source.value < 0) {
                    SendbirdInvalidArgumentsException("ts should not be a negative value.").also {
                        Logger.w(it.message)
                        throw it
                    }
                }

                val response: PollChangeLogsResult
                try {
                    response = getPollChangeLogsBlocking(channel, source)
                    source = Either.Left(response.token)
                    // An empty next token cannot continue paging, so hasMore is forced to false
                    // even when the server said true.
                    hasMore = if (response.token.isEmpty()) {
                        Logger.dev("token is [${response.token}]. turning off hasMore (actual ${response.hasMore}).")
                        false
                    } else {
                        response.hasMore
                    }
                } catch (e: Exception) {
                    Logger.dev("channel changelog api error: $e")
                    // Exceptions that are not SendbirdException have a null code, so they fall to
                    // the else branch and are wrapped in a SendbirdException.
                    when ((e as? SendbirdException)?.code) {
                        400111 -> {
                            tokenDataSource.invalidateToken()
                            // If the data source has no source left after invalidation, the
                            // original error is rethrown.
                            source = tokenDataSource.getTokenOrTs() ?: throw e
                            // Once retryCount reaches 3 the error is rethrown, so one run allows
                            // at most two retries.
                            retryCount++
                            if (retryCount >= 3) {
                                Logger.dev("exceeded max retry count.")
                                throw e
                            } else {
                                // Do not change hasMore here.
                                continue
                            }
                        }
                        else -> throw SendbirdException(e)
                    }
                }
                runLoopHandler?.onNext(response)
            }
        } finally {
            // This runs even when an exception is thrown. Because hasMore starts as true, any run
            // that stops before the last page ends as DISPOSED, whether it stopped by error or by
            // shouldContinueLoading. Only a run that finished paging ends as DONE.
            if (hasMore) {
                changeLifecycle(SyncLifeCycle.DISPOSED)
            } else {
                changeLifecycle(SyncLifeCycle.DONE)
            }
        }
        Logger.dev("retryCount: $retryCount")
    }

    private fun getPollChangeLogsBlocking(
        channel: BaseChannel,
        tokenOrTimestamp: Either<String, Long>
    ): PollChangeLogsResult {
        // Builds the request from the open-channel flag, the channel URL and the token or
        // timestamp.
        val command = PollChangeLogsRequest(channel.isOpenChannel, channel.url, tokenOrTimestamp)

        // A failed response is thrown here and handled by the retry logic in run().
        return when (val response = requestOrThrow(command)) {
            is Response.Success -> {
                // The updated polls are applied to this channel's cached messages before the
                // result is returned.
                PollChangeLogsResult(context, channelManager.pollManager, response.value)
                    .apply { channelManager.channelCacheManager.updateMessagesWithPolls(channel.url, updatedPolls) }
            }
            is Response.Failure -> throw response.e
        }
    }

    /**
     * The tag is the runtime class's simple name, or empty if it has none.
     */
    override val tag: String
        get() = this::class.simpleName.orEmpty()

    override fun toString(): String {
        return "PollChangeLogsSync(channel=${channel.url}, tokenDataSource=$tokenDataSource) ${super.toString()}"
    }
}
