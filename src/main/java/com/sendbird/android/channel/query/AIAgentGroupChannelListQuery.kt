/*
 * Pages through AI agent and desk group channels from the server, and checks locally whether a
 * given channel fits the same filters. next() refuses overlapping or exhausted calls, then sends a
 * request with the current paging token. On success it stores the returned token and the response
 * timestamp, and stamps that timestamp into every channel JSON. It passes those channels through
 * the channel manager's cache and upsert step, then clears isLoading and calls the handler.
 * belongsTo tests channels one at a time against pinned URLs, agent ids, conversation status and
 * desk filtering, in that order.
 */
package com.sendbird.android.channel.query

import com.sendbird.android.aiagent.conversation.ConversationStatus
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.channel.AIAgentChannelFilter
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.DeskChannelFilter
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdQueryInProgressException
import com.sendbird.android.handler.GroupChannelsCallbackHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.aiagent.GetAIAgentGroupChannelListRequest
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.params.AIAgentGroupChannelListQueryParams

internal class AIAgentGroupChannelListQuery(
    private val context: SendbirdContext,
    private val channelManager: ChannelManager,
    private val params: AIAgentGroupChannelListQueryParams,
) {

    /**
     * These values are read from params once, at construction, and exposed as read-only views of
     * the query's settings.
     */
    val limit: Int = params.limit
    val aiAgentChannelFilter: AIAgentChannelFilter = params.aiAgentChannelFilter
    val aiAgentConversationStatusFilter: List<ConversationStatus>? = params.aiAgentConversationStatusFilter
    val aiAgentIds: List<String> = params.aiAgentIds
    val deskChannelFilter: DeskChannelFilter = params.deskChannelFilter
    val pinnedChannelUrls: List<String> = params.pinnedChannelUrls

    /**
     * The token is empty for the first page and is replaced by the server's "next" value after
     * each successful page.
     */
    private var token: String = ""
    var hasNext: Boolean = true
        private set
    /**
     * The getter takes the same lock as next(), so a reader sees the value written under that lock
     * by the response callback.
     */
    @get:Synchronized
    var isLoading: Boolean = false
        private set
    /**
     * This stays null until a successful response carries a "ts" field.
     */
    @Volatile
    var lastResponseAt: Long? = null
        private set

    /**
     * Checking and setting isLoading both happen under this lock. The response callback runs later
     * without the lock, so it takes the lock again to clear the flag.
     */
    @Synchronized
    fun next(handler: GroupChannelsCallbackHandler) {
        // A second call made while a page is in flight gets SendbirdQueryInProgressException
        // through its own handler, and the running request is left alone.
        if (isLoading) {
            runOnThreadOption(handler) { handler ->
                SendbirdQueryInProgressException().also { e ->
                    Logger.w(e.message)
                    handler.onResult(null, e)
                }
            }
            return
        }

        // Once paging has ended, callers get an empty list rather than null, and no request is
        // sent.
        if (!hasNext) {
            runOnThreadOption(handler) {
                it.onResult(emptyList(), null)
            }
            return
        }

        // This flag is cleared in both the success branch and the failure branch.
        isLoading = true
        val request = GetAIAgentGroupChannelListRequest(token, params, context.currentUserId)
        context.requestQueue.send(request) { response ->
            when (response) {
                is Response.Success -> {
                    val json = response.value.asJsonObject
                    // If "next" is missing or "", the token becomes "" and hasNext turns false.
                    // The following next() call then returns an empty list without a request.
                    token = json.getStringOrDefault("next", "").also {
                        if (it.isEmpty()) hasNext = false
                    }
                    // The possibly null ts is handed to addIfNonNull for each channel object
                    // before caching.
                    val ts = json.getLongOrNull("ts")?.also { lastResponseAt = it }
                    json.getAsJsonObjectList("channels").onEach { channelJson ->
                        channelJson.addIfNonNull("ts", ts)
                    }.also { channelJsonList ->
                        val list = channelManager.run {
                            // The resulting channels are narrowed with filterIsInstance, so only
                            // GroupChannel instances reach the handler.
                            upsertChannels(
                                channelCacheManager.createOrUpdateChannels(ChannelType.GROUP, channelJsonList)
                            )
                        }.filterIsInstance<GroupChannel>()
                        // The flag is cleared before the handler runs, so the handler can call
                        // next() again right away.
                        synchronized(this@AIAgentGroupChannelListQuery) { isLoading = false }
                        runOnThreadOption(handler) {
                            it.onResult(list, null)
                        }
                    }
                }
                is Response.Failure -> {
                    // On failure the token and hasNext are unchanged, so the next call asks for
                    // the same page again.
                    synchronized(this@AIAgentGroupChannelListQuery) { isLoading = false }
                    runOnThreadOption(handler) {
                        it.onResult(null, response.e)
                    }
                }
            }
        }
    }

    /**
     * Returns whether a [GroupChannel] is the channel that meets all the conditions of the query.
     *
     * @param channel [GroupChannel] to be verified
     * @return `true` if [channel] is the channel that meets all the conditions of the query:
     * otherwise `false`
     */
    fun belongsTo(channel: GroupChannel): Boolean {
        // Include PINNED GroupChannel, regardless of other filter conditions.
        if (pinnedChannelUrls.contains(channel.url)) return true

        // Must be an AI Agent channel or Desk channel to continue
        if (!channel.isAIAgent() && !channel.isDesk()) return false

        // ai agent id
        if (channel.isAIAgent()
            && !params.aiAgentIds.contains(channel.conversation?.aiAgentId)
        ) {
            // A List<String> never contains null, so an AI agent channel with no conversation is
            // already rejected at this point.
            return false
        }

        // An AI Agent channel without a conversation never matches
        if (channel.isAIAgent() && channel.conversation == null) return false

        // conversation status for AI Agent conversation
        when (aiAgentChannelFilter) {
            // With a null status list, every AI agent conversation status passes. Desk channels
            // skip this check entirely.
            AIAgentChannelFilter.INCLUDE -> {
                if (aiAgentConversationStatusFilter != null && channel.isAIAgent()) {
                    val conversation = channel.conversation
                    if (conversation == null || !aiAgentConversationStatusFilter.contains(conversation.status)) {
                        Logger.dev(
                            "++ ai agent conversation status filter doesn't match. " +
                                "filter = $aiAgentConversationStatusFilter, " +
                                "current is ${channel.conversation?.status} conversation"
                        )
                        return false
                    }
                }
            }
            // Only AI agent and desk channels reach this point. With EXCLUDE, an AI agent channel
            // is rejected and a desk channel continues to the desk filter.
            AIAgentChannelFilter.EXCLUDE -> {
                if (channel.isAIAgent()) {
                    Logger.dev(
                        "++ ai agent channel filter doesn't match. " +
                            "filter = $aiAgentChannelFilter, current is ai agent channel"
                    )
                    return false
                }
            }
            else -> {}
        }

        // Desk filter
        when (deskChannelFilter) {
            DeskChannelFilter.EXCLUDE -> {
                if (channel.isDesk()) {
                    Logger.dev(
                        "++ desk channel filter doesn't match. " +
                            "filter = $deskChannelFilter, current is desk channel"
                    )
                    return false
                }
            }
            else -> {}
        }

        // For example, a desk channel with filter EXCLUDE for AI agent channels and INCLUDE for
        // desk channels gets past both checks and ends up here.
        return true
    }

    override fun toString(): String {
        return "GroupChannelListQuery(token='$token', " +
            "hasNext=$hasNext, " +
            "limit=$limit, " +
            "aiAgentChannelFilter=$aiAgentChannelFilter, " +
            "aiAgentConversationStatusFilter=$aiAgentConversationStatusFilter, " +
            "aiAgentIds=$aiAgentIds, "+
            "deskChannelFilter=$deskChannelFilter, " +
            "pinnedChannelUrls=$pinnedChannelUrls)"
    }
}
