// Stands in for part of the chat SDK: where a message collection gets its messages. Pages around a time come from the
// local cache (when it is on) or from the chat service's message list, which are then kept in the cache; change logs
// come page by page from the message change-log API; the gap check asks the service which messages the collection
// is missing on either side of its synced range.
package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.ApiRequest
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.handler.TokenDataSource
import com.sendbird.android.internal.handler.getTokenOrTs
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.internal.network.commands.api.message.GetMessagesSource
import com.sendbird.android.internal.network.commands.api.message.MessageChangeLogRequest
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.MessageFactory
import com.sendbird.android.params.GapCheckParams
import com.sendbird.android.collection.shouldSenderJoinUserTable
import com.sendbird.android.params.MessageListParams
import java.util.concurrent.Executors

internal data class RepositoryMessageLoadResult(
    val messagesResult: GetMessagesResult,
    val source: LoadSource,
    val upsertResults: List<MessageUpsertResult> = emptyList(),
    val isCacheHit: Boolean = false,
    val isChunkExtended: Boolean = false,
    val hasPrevious: Boolean? = null,
)

/** The messages the service found missing before and after a collection's synced range. */
internal data class GapCheckResult(
    val prevMessages: List<BaseMessage>,
    val prevHasMore: Boolean,
    val nextMessages: List<BaseMessage>,
    val nextHasMore: Boolean,
    val upsertResults: List<MessageUpsertResult> = emptyList(),
)

/** A page of message change logs: the updated messages, the deleted ones' ids and the token for the next page. */
internal data class MessageChangeLogsPage(
    val updatedMessages: List<BaseMessage>,
    val deletedMessageIds: List<Long>,
    val hasMore: Boolean,
    val token: String,
)

internal class MessageRepository(
    private val context: SendbirdContext,
    private val channel: BaseChannel,
    private val params: MessageListParams,
    private val channelManager: ChannelManager,
    @Suppress("unused") private val messageManager: MessageManager,
) {
    private val worker = Executors.newSingleThreadExecutor()

    private val messageDao get() = if (context.useLocalCache) channelManager.channelCacheManager.db.messageDao else null

    /** The cached messages around [ts]: up to the params' previous and next sizes. */
    fun loadPreviousAndNextFromCache(ts: Long, inclusive: Boolean): GetMessagesResult {
        val dao = messageDao ?: return GetMessagesResult(emptyList())
        val cacheParams = params.copy().apply { this.inclusive = inclusive }
        return GetMessagesResult(dao.loadMessages(ts, channel, cacheParams, channel.shouldSenderJoinUserTable))
    }

    /** The cached messages after [ts] up to the newest. */
    fun loadNextFromCacheUntilEnd(ts: Long): List<BaseMessage> {
        val dao = messageDao ?: return emptyList()
        val cacheParams = params.copy().apply {
            previousResultSize = 0
            nextResultSize = Int.MAX_VALUE
            inclusive = false
        }
        return dao.loadMessages(ts, channel, cacheParams, channel.shouldSenderJoinUserTable).filter { it.createdAt > ts }
    }

    /** The service's messages around [ts] (the params' previous and next sizes). */
    @Throws(SendbirdException::class)
    fun loadPreviousAndNextWithoutCache(ts: Long, hasNext: Boolean, source: GetMessagesSource): RepositoryMessageLoadResult {
        val messages = fetch(ts, params.previousResultSize, if (hasNext) params.nextResultSize else 0, params.inclusive, source)
        return RepositoryMessageLoadResult(GetMessagesResult(messages), LoadSource.Api)
    }

    /** The service's messages after [ts], [limit] at most. */
    @Throws(SendbirdException::class)
    fun loadNext(ts: Long, limit: Int = params.nextResultSize, @Suppress("UNUSED_PARAMETER") hasNext: Boolean, source: GetMessagesSource): RepositoryMessageLoadResult {
        val messages = fetch(ts, 0, limit, false, source)
        return RepositoryMessageLoadResult(GetMessagesResult(messages), LoadSource.Api)
    }

    /** The service's messages before [ts], [limit] at most; there are more before them when the page is full. */
    @Throws(SendbirdException::class)
    fun loadPrevious(ts: Long, limit: Int = params.previousResultSize, source: GetMessagesSource): RepositoryMessageLoadResult {
        val messages = fetch(ts, limit, 0, false, source)
        return RepositoryMessageLoadResult(GetMessagesResult(messages), LoadSource.Api, hasPrevious = messages.size >= limit)
    }

    /** Reads the change logs from the token (or the default time) page by page; [handler] gets each page or the error. */
    fun requestMessageChangeLogs(tokenDataSource: TokenDataSource, handler: (Either<MessageChangeLogsPage, SendbirdException>) -> Unit) {
        worker.execute {
            var tokenOrTs = tokenDataSource.getTokenOrTs() ?: return@execute
            do {
                val page = try {
                    val json = request(
                        MessageChangeLogRequest(channel.isOpenChannel, channel.url, tokenOrTs, params.messagePayloadFilter, params.replyType)
                    )
                    MessageChangeLogsPage(
                        json.getAsJsonObjectList("updated", emptyList()).mapNotNull { messageOf(it) },
                        json.getAsJsonObjectList("deleted", emptyList()).mapNotNull { it.get("message_id")?.asLong },
                        json.get("has_more")?.asBoolean ?: false,
                        json.get("next")?.takeIf { it.isJsonPrimitive }?.asString ?: "",
                    )
                } catch (e: SendbirdException) {
                    handler(Either.Right(e))
                    return@execute
                }
                keep(page.updatedMessages)
                if (page.deletedMessageIds.isNotEmpty()) messageDao?.deleteAllByIds(channel.url, page.deletedMessageIds)
                handler(Either.Left(page))
                tokenOrTs = Either.Left(page.token)
            } while (page.hasMore && page.token.isNotEmpty())
        }
    }

    /** Asks the service for the messages missing around the synced range; true first when the gap is too big to fill. */
    @Throws(SendbirdException::class)
    fun checkHugeGap(gapCheckParams: GapCheckParams): Pair<Boolean, GapCheckResult?> {
        val json = request(object : GetRequest {
            override val url = MESSAGES_GAP.format(gapCheckParams.channelUrl.urlEncodeUtf8())
            override val currentUserId = context.currentUserId
            override val params = mapOf(
                "prev_start_ts" to "${gapCheckParams.prevStartTs}",
                "prev_end_ts" to "${gapCheckParams.prevEndTs}",
                "prev_cache_count" to "${gapCheckParams.prevCacheCount}",
                "next_start_ts" to "${gapCheckParams.nextStartTs}",
                "next_end_ts" to "${gapCheckParams.nextEndTs}",
                "next_cache_count" to "${gapCheckParams.nextCacheCount}",
            )
        })
        if (json.get("is_huge_gap")?.asBoolean == true) return true to null
        val prev = json.getAsJsonObjectList("prev_messages", emptyList()).mapNotNull { messageOf(it) }
        val next = json.getAsJsonObjectList("next_messages", emptyList()).mapNotNull { messageOf(it) }
        keep(prev + next)
        return false to GapCheckResult(
            prev.sortedBy { it.createdAt }, json.get("prev_hasmore")?.asBoolean ?: false,
            next.sortedBy { it.createdAt }, json.get("next_hasmore")?.asBoolean ?: false,
        )
    }

    fun dispose() {
        worker.shutdownNow()
    }

    private fun fetch(ts: Long, prevLimit: Int, nextLimit: Int, inclusive: Boolean, source: GetMessagesSource): List<BaseMessage> {
        val json = request(object : GetRequest {
            override val url = ChatApi.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl().format(channel.url.urlEncodeUtf8())
            override val currentUserId = context.currentUserId
            override val params = mapOf(
                "message_ts" to "$ts",
                "prev_limit" to "$prevLimit",
                "next_limit" to "$nextLimit",
                "is_inclusive" to "$inclusive",
                "reverse" to "false",
                "sdk_source" to source.value,
            )
        })
        return json.getAsJsonObjectList("messages", emptyList()).mapNotNull { messageOf(it) }
            .also { keep(it) }
    }

    private fun messageOf(json: JsonObject): BaseMessage? =
        MessageFactory.createMessage(context, channelManager, json, channel.url, channel.channelType)

    /** Keeps fetched messages in the local cache when it is on. */
    private fun keep(messages: List<BaseMessage>) {
        if (messages.isNotEmpty()) messageDao?.upsertAll(channel.url, messages)
    }

    @Throws(SendbirdException::class)
    private fun request(request: ApiRequest): JsonObject = when (val response = context.requestQueue.sendOnCurrentThread(request)) {
        is Response.Success -> response.value
        is Response.Failure -> throw response.e
    }

    private companion object {
        const val MESSAGES_GAP = "/v3/sdk/group_channels/%s/messages_gap"
    }
}
