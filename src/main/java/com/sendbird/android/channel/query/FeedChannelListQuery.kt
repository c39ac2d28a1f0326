/*
 * Pages through feed channels from the server. next() rejects a call while a page is loading,
 * answers an empty list once paging is exhausted, and otherwise runs nextBlocking() on a new
 * thread and hands the outcome to the handler through runOnThreadOption. nextBlocking() sends the
 * current token, stores the returned cursor and upserts the parsed channels through the channel
 * manager's cache. token and hasNext form the paging state that toJson() and copy() carry over.
 */
package com.sendbird.android.channel.query

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdQueryInProgressException
import com.sendbird.android.handler.FeedChannelsCallbackHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.query.channel.GetFeedChannelListRequest
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.params.FeedChannelListQueryParams
import kotlin.concurrent.thread

/**
 * The entry point to querying [FeedChannel]s by [FeedChannelListQueryParams].
 * The query result is returned as a list of [FeedChannel]s.
 * Whether to include channels that are empty (i.e. contain no [lastMessage][BaseChannel.lastMessage]) is determined
 * by [FeedChannelListQueryParams.includeEmpty].
 *
 * @property limit Retrieves the max number of [FeedChannel]s per page response.
 * @property includeEmpty Set `true` to include empty [FeedChannel]s i.e. those with no messages, `false` otherwise.
 * @property isLoading Whether this query is already loading the next page.
 * @property params The [FeedChannelListQueryParams] for this query.
 */
class FeedChannelListQuery internal constructor(
    private val context: SendbirdContext,
    private val channelManager: ChannelManager,
    internal val params: FeedChannelListQueryParams,
) {
    /**
     * Read under the same lock as next(), so a check-and-set in next() cannot race a concurrent
     * read.
     */
    @get:Synchronized
    var isLoading: Boolean = false
        private set
    /**
     * Cursor for the next page; the empty initial value requests the first page.
     */
    internal var token: String = ""
    var hasNext: Boolean = true
        internal set
    val limit: Int = params.limit
    val includeEmpty: Boolean = params.includeEmpty

    /**
     * Serializes the paging state with the params so a query can be restored at the same position.
     */
    internal fun toJson(): JsonElement = JsonObject().apply {
        addProperty("token", token)
        addProperty("has_next", hasNext)
        add("params", params.toJson())
    }

    /**
     * The copy keeps token and hasNext, so it resumes from this query's page instead of
     * restarting.
     */
    internal fun copy(params: FeedChannelListQueryParams = this.params): FeedChannelListQuery =
        FeedChannelListQuery(context, channelManager, params.copy()).also {
            it.token = token
            it.hasNext = hasNext
        }

    /**
     * Retrieves the next page of [FeedChannel]s.
     */
    @Synchronized
    fun next(handler: FeedChannelsCallbackHandler) {
        // A second call while loading fails with SendbirdQueryInProgressException and starts no
        // request.
        if (isLoading) {
            runOnThreadOption(handler) {
                it.onResult(null, SendbirdQueryInProgressException().also { e ->
                    Logger.w(e.message)
                })
            }
            return
        }
        if (!hasNext) {
            runOnThreadOption(handler) { handler.onResult(emptyList(), null) }
            return
        }
        // Set while still holding the lock, so any later next() call sees the query as busy.
        isLoading = true
        thread {
            val list = try {
                // Cleared before the result is dispatched, so the handler may call next() again
                // from its callback.
                nextBlocking().also { isLoading = false }
            } catch (e: SendbirdException) {
                isLoading = false
                runOnThreadOption(handler) { it.onResult(null, e) }
                // Leaves the thread early, so the handler is never also called with a success
                // result.
                return@thread
            }
            runOnThreadOption(handler) { handler.onResult(list, null) }
        }
    }

    internal fun nextBlocking(): List<FeedChannel> {
        Logger.dev(">> FeedChannelListQuery::nextBlocking()")
        // The request is built from the cursor left by the previous page.
        val cmd = GetFeedChannelListRequest(token, limit, includeEmpty, context.currentUserId)
        return when (val response = context.requestQueue.send(cmd).get()) {
            is Response.Success -> {
                val json = response.value
                val newNext = json.getStringOrDefault("next", "")
                // A response without "next", or with an empty one, marks the last page; token also
                // becomes empty.
                if (newNext.isEmpty()) {
                    hasNext = false
                }
                token = newNext
                val ts = json.getLongOrNull("ts")
                // Each channel JSON is stamped with the response "ts".
                val channels = json.getAsJsonObjectList("channels", emptyList()).apply {
                    forEach { channelJson -> channelJson.addIfNonNull("ts", ts) }
                }

                // Results pass through the cache and upsert; mapNotNull drops any entry that is
                // not a FeedChannel.
                channelManager.upsertChannels(
                    channelManager.channelCacheManager
                        .createOrUpdateChannels(ChannelType.FEED, channels)
                ).mapNotNull { it as? FeedChannel }
            }

            is Response.Failure -> {
                // Thrown to the caller; next() catches it and passes it to the handler.
                throw response.e
            }
        }
    }

    /**
     * Only a channel without a lastMessage is rejected, and only when includeEmpty is false.
     */
    fun belongsTo(channel: FeedChannel): Boolean {
        if (!includeEmpty && channel.lastMessage == null) {
            Logger.dev("++ Channel's empty state doesn't match")
            return false
        }
        return true
    }
}
