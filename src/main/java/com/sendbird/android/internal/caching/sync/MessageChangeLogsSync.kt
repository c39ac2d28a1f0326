/*
 * Pages through a channel's message changelogs, writing each page to the local cache and then
 * passing it to the run-loop handler. run starts from the token or timestamp given by the
 * TokenDataSource. It keeps requesting pages until the server reports no more or the base says to
 * stop, and each page's token feeds the next request. When a token is rejected with code 400111,
 * the token is invalidated and the source is asked again, up to MAX_RETRY_COUNT times.
 */
package com.sendbird.android.internal.caching.sync

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.handler.TokenDataSource
import com.sendbird.android.internal.handler.getTokenOrTs
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.message.MessageChangeLogRequest
import com.sendbird.android.message.ReplyType
import com.sendbird.android.params.MessageChangeLogsParams
import com.sendbird.android.params.common.MessagePayloadFilter

/**
 * [MessageChangeLogsSync] is an implementation of [BaseSync] which syncs MessageChangeLogs.
 *
 * @param [context] the SendbirdContext
 * @param [channelManager] the ChannelManager
 * @param [channel] the BaseChannel that this sync is handling the sync for
 * @param [params] the messagePayloadFilter and replyType
 * @param [tokenDataSource] The tokenDataSource including token and ts.
 */
internal class MessageChangeLogsSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    private val channel: BaseChannel,
    private val params: MessageChangeLogsParams,
    private val tokenDataSource: TokenDataSource,
) : BaseSync<MessageChangeLogsResult>(
    context,
    channelManager
) {
    override val tag: String
        get() = this::class.simpleName ?: ""
    /**
     * Reset at the start of every run; it counts only 400111 recoveries, not pages.
     */
    private var retryCount: Int = 0

    @Synchronized
    override fun run(runLoopHandler: RunLoopHandler<MessageChangeLogsResult>?) {
        retryCount = 0

        Logger.dev(">> MessageChangeLogsSync::run() $this")
        changeLifecycle(SyncLifeCycle.RUNNING)

        var tokenOrTs = tokenDataSource.getTokenOrTs() ?: return
        var hasMore = true

        try {
            while (hasMore && shouldContinueLoading()) {
                Logger.dev("retryCount: $retryCount")

                // Only a timestamp can be negative. A negative one is rejected as invalid
                // arguments, and because hasMore is still true the sync ends DISPOSED.
                if (tokenOrTs is Either.Right && tokenOrTs.value < 0) {
                    val exception = SendbirdInvalidArgumentsException("ts should not be a negative value.").also {
                        Logger.w(it.message)
                    }
                    throw exception
                }
                val result = try {
                    getMessageChangeLogsBlocking(channel, tokenOrTs, params.messagePayloadFilter, params.replyType)
                        .also { result ->
                            tokenOrTs = Either.Left(result.token)
                            // An empty token leaves nothing to request next, so paging stops even
                            // when the server still reports has_more.
                            hasMore = if (result.token.isEmpty()) {
                                Logger.dev("token is [${result.token}]. turning off hasMore (actual ${result.hasMore}).")
                                false
                            } else {
                                result.hasMore
                            }
                        }
                } catch (e: Exception) {
                    Logger.dev("message changelog api error: $e")
                    val cause = e as? SendbirdException
                    // Example with MAX_RETRY_COUNT 3: three 400111 failures raise retryCount to 1,
                    // 2 and 3, and the third rethrows the original exception. If the source has no
                    // fresh token or timestamp, the original exception is rethrown at once.
                    if (cause != null && cause.code == 400111) {
                        tokenDataSource.invalidateToken()
                        tokenOrTs = tokenDataSource.getTokenOrTs() ?: throw e
                        retryCount++
                        if (retryCount >= MAX_RETRY_COUNT) {
                            Logger.dev("exceeded max retry count.")
                            throw e
                        }
                        continue
                    }
                    // Every other failure, including a SendbirdException with another code, is
                    // rethrown wrapped in a new SendbirdException.
                    throw SendbirdException(e)
                }
                runLoopHandler?.onNext(result)
            }
        } finally {
            // hasMore is still true after a throw or an early stop from shouldContinueLoading, so
            // those cases end DISPOSED. Only reading through to the last page ends DONE.
            if (hasMore) {
                changeLifecycle(SyncLifeCycle.DISPOSED)
            } else {
                changeLifecycle(SyncLifeCycle.DONE)
            }
        }
        Logger.dev("retryCount: $retryCount")
    }

    @Throws(Exception::class)
    private fun getMessageChangeLogsBlocking(
        channel: BaseChannel,
        tokenOrTimestamp: Either<String, Long>,
        messagePayloadFilter: MessagePayloadFilter,
        replyType: ReplyType,
    ): MessageChangeLogsResult {
        val requestResponse = requestOrThrow(
            MessageChangeLogRequest(
                isOpenChannel = channel.isOpenChannel,
                channelUrl = channel.url,
                tokenOrTimestamp = tokenOrTimestamp,
                messagePayloadFilter = messagePayloadFilter,
                replyType = replyType,
                okHttpType = OkHttpType.BACK_SYNC
            )
        )

        return when (requestResponse) {
            is Response.Success -> {
                val result = MessageChangeLogsResult.newInstance(
                    context,
                    channelManager,
                    channel,
                    requestResponse.value
                )
                // Updated messages are always upserted, but deletions reach the cache only for
                // channels that support message caching.
                channelManager.channelCacheManager.upsertMessagesAndNotify(channel, result.updatedMessages)
                if (channel.isMessageCacheSupported) {
                    channelManager.channelCacheManager.deleteMessagesByIds(channel.url, result.deletedMessageIds)
                }
                result
            }
            is Response.Failure -> {
                throw requestResponse.e
            }
        }
    }

    /**
     * Accepts a non-empty token whatever the timestamp is; otherwise the default timestamp must be
     * positive, and null counts as -1. Example: token "" with defaultTimestamp 0 throws code
     * 400111.
     */
    override fun checkValid() {
        super.checkValid()
        Logger.dev(">> MessageChangeLogsSync::checkValid()")
        if (!tokenDataSource.token.isNullOrEmpty()) {
            return
        }
        if ((tokenDataSource.defaultTimestamp ?: -1L) <= 0) {
            Logger.dev("token is null or empty (${tokenDataSource.token}) and defaultTimestamp is less than 0 (${tokenDataSource.defaultTimestamp}).")
            throw SendbirdException("Invalid token and ts", 400111)
        }
    }

    override fun toString(): String {
        return "MessageChangeLogsSync(channel=${channel.url}, params=$params, tokenDataSource=$tokenDataSource) ${super.toString()}"
    }

    companion object {
        private const val MAX_RETRY_COUNT = 3
    }
}
