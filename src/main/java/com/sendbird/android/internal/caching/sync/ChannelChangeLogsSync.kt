/*
 * Pages through the current user's group-channel changelog, starting from the token source's token
 * or timestamp, and hands each page to the handler. Paging stops when there are no more pages,
 * when the next token is empty, or when the sync stops running. Each page is a BACK_SYNC request
 * sent through requestOrThrow and decoded by ChannelChangeLogsResult, which already writes the
 * changes to the cache. Error 400111 makes run invalidate the token and retry, up to a limit. The
 * finally block ends the sync DONE after the last page and DISPOSED otherwise.
 */
package com.sendbird.android.internal.caching.sync

import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.handler.TokenDataSource
import com.sendbird.android.internal.handler.getTokenOrTs
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.message.MyGroupChannelChangeLogRequest
import com.sendbird.android.params.GroupChannelChangeLogsParams

internal class ChannelChangeLogsSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    private val params: GroupChannelChangeLogsParams,
    private val tokenDataSource: TokenDataSource,
    private val keepChannelsInMemory: Boolean,
) : BaseSync<ChannelChangeLogsResult>(context, channelManager) {
    private var retryCount = 0
    /**
     * Copied onto every request this sync builds.
     */
    internal var isPaidCall = true

    override val tag: String get() = this::class.simpleName ?: ""

    @Synchronized
    @Throws(SendbirdException::class)
    override fun run(runLoopHandler: RunLoopHandler<ChannelChangeLogsResult>?) {
        // The retry budget is per run call, not per sync.
        retryCount = 0
        Logger.dev(">> ChannelChangeLogsSync::run()")
        // This must come before the loop, since shouldContinueLoading is true only while RUNNING.
        changeLifecycle(BaseSync.SyncLifeCycle.RUNNING)

        // With neither a token nor a timestamp, run returns here, before the try, without calling
        // the handler.
        var token = tokenDataSource.getTokenOrTs() ?: return
        var hasMore = true
        try {
            while (hasMore && shouldContinueLoading()) {
                Logger.dev("retryCount: $retryCount")
                val resp = try {
                    getMyGroupChannelChangeLogsBlocking(token)
                } catch (e: Exception) {
                    Logger.dev("channel changelog api error with token: $e")
                    // 400111: invalid token and timestamp, so refresh the token and retry
                    if (e is SendbirdException && e.code == 400111) {
                        // After invalidating, the token is re-read; if nothing is left, the
                        // original 400111 error is rethrown.
                        tokenDataSource.invalidateToken()
                        token = tokenDataSource.getTokenOrTs() ?: throw e
                        // The count is taken before the compare: the first two 400111 failures
                        // retry and the third throws, so at most three requests hit this error.
                        if (++retryCount >= 3) {
                            Logger.dev("exceeded max retry count.")
                            throw e
                        }
                        // Going back to the loop condition calls checkValid, which throws 400111
                        // outside this catch if the token source has neither a token nor a
                        // positive timestamp.
                        continue
                    } else {
                        // Every other error is wrapped, including a SendbirdException with another
                        // code.
                        throw SendbirdException(e)
                    }
                }

                // A null or empty next token ends paging whatever hasMore says, because there
                // would be nothing to send. For example, has_more=true with next="" stops the
                // loop.
                resp.token.let { newToken ->
                    if (!newToken.isNullOrEmpty()) {
                        token = Either.Left(newToken)
                        hasMore = resp.hasMore
                    } else {
                        Logger.devt(
                            PredefinedTag.CHANNEL_SYNC,
                            "token is [${resp.token}]. turning off hasMore (actual ${resp.hasMore})."
                        )
                        hasMore = false
                    }
                }

                // The handler runs after token and hasMore are updated, so if it throws, finally
                // sees this page's hasMore.
                runLoopHandler?.onNext(resp)
            }
        } finally {
            // hasMore starts true, so an error on the first page, or a stop while pages remain,
            // ends the sync DISPOSED. If dispose already ran, this change is a no-op.
            when (hasMore) {
                true -> changeLifecycle(BaseSync.SyncLifeCycle.DISPOSED) // stopped before reaching the last page
                else -> changeLifecycle(BaseSync.SyncLifeCycle.DONE)
            }
        }
        Logger.dev("retryCount: $retryCount")
    }

    @Throws(SendbirdException::class)
    private fun getMyGroupChannelChangeLogsBlocking(
        token: Either<String, Long>
    ): ChannelChangeLogsResult {
        Logger.dev("getMyGroupChannelChangeLogsBlocking($token)")
        val response = requestOrThrow(
            MyGroupChannelChangeLogRequest(
                token,
                params,
                context.currentUserId,
                OkHttpType.BACK_SYNC
            ).apply {
                isPaidCall = this@ChannelChangeLogsSync.isPaidCall
            }
        )
        // A Failure rethrows its own exception, which run's catch then sorts by code.
        return when (response) {
            is Response.Success -> ChannelChangeLogsResult.newInstance(
                channelManager,
                response.value,
                keepChannelsInMemory
            )
            is Response.Failure -> throw response.e
        }
    }

    @Throws(SendbirdException::class)
    override fun checkValid() {
        super.checkValid()
        Logger.dev(">> ChannelChangeLogsSync::checkValid()")

        val token = tokenDataSource.token
        if (!token.isNullOrEmpty()) return

        val ts = tokenDataSource.defaultTimestamp
        // A null timestamp counts as -1 and fails.
        if ((ts ?: -1) <= 0L) {
            Logger.dev("token is null or empty (${tokenDataSource.token}) and defaultTimestamp is less than 0 (${tokenDataSource.defaultTimestamp}).")
            throw SendbirdException("Invalid token and ts", 400111)
        }
    }

    override fun toString(): String {
        return "ChannelChangeLogsSync(params=$params, tokenDataSource=$tokenDataSource) ${super.toString()}"
    }
}
