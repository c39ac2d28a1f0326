/*
 * Pages through the group channel list in a background sync and writes each page to local storage.
 * It stops when the server reports no further page or when loading may no longer continue. run
 * loops on shouldContinueLoading and calls nextBlocking once per pass. nextBlocking sends a
 * request built from the shared query, moves query.token and query.hasNext forward, and upserts
 * the returned channels. Each page then goes to the run loop handler as a ChannelSyncResult. The
 * query object is changed in place, so its token and hasNext carry the paging state between passes
 * and across later runs on the same query.
 */
package com.sendbird.android.internal.caching.sync

import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.pref.LocalCachePrefs
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.DataSourceUpsertMode
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.channel.lastSyncedToken
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.network.commands.api.query.channel.GetGroupChannelListRequest

internal class ChannelSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    internal val query: GroupChannelListQuery,
    private val syncTag: String,
    private val keepChannelsInMemory: Boolean
) : BaseSync<ChannelSyncResult>(
    context = context,
    channelManager = channelManager
) {
    override val tag: String = this::class.simpleName.orEmpty()

    /**
     * Counts pages fetched successfully by run; a pass that fails with the token error is not
     * counted.
     */
    internal var channelSyncCount = 0
        private set

    /**
     * Copied onto every list request built in nextBlocking.
     */
    internal var isPaidCall = true

    /**
     * Synchronized on the instance, so two threads cannot page the same query at the same time.
     */
    @Synchronized
    override fun run(runLoopHandler: RunLoopHandler<ChannelSyncResult>?) {
        Logger.dt(
            PredefinedTag.CHANNEL_SYNC,
            "[$syncTag] query order: ${query.order}, limit: ${query.limit}, hasNext: ${query.hasNext}",
        )
        changeLifecycle(SyncLifeCycle.RUNNING)
        try {
            // The loop exits only through the break below or an exception, and each pass fetches
            // at most one page.
            while (true) {
                if (!shouldContinueLoading()) {
                    break
                }

                val urlList = try {
                    nextBlocking()
                } catch (e: Exception) {
                    // 400111: the paging token is no longer valid, so restart from the beginning
                    if (e is SendbirdException && e.code == 400111) {
                        resetQueryToken()
                    } else {
                        throw SendbirdException(e)
                    }
                    // After a reset hasNext is true again, so the next pass starts over from the
                    // first page instead of stopping.
                    continue
                }
                channelSyncCount++

                Logger.dt(
                    PredefinedTag.CHANNEL_SYNC,
                    "[$syncTag] next() result list : ${urlList.size}, hasNext: ${query.hasNext}, token: ${query.token}"
                )
                // The handler gets the token and hasNext as nextBlocking left them, which is the
                // position for the following page.
                runLoopHandler?.onNext(
                    result = ChannelSyncResult(
                        urlList = urlList,
                        token = query.token,
                        hasNext = query.hasNext
                    )
                )
            }
        } finally {
            // This runs on normal exit and on exceptions alike: if the last page was reached the
            // sync is DONE, otherwise it ended early, for example through an error, and is marked
            // DISPOSED.
            if (!query.hasNext) {
                changeLifecycle(SyncLifeCycle.DONE)
            } else {
                changeLifecycle(SyncLifeCycle.DISPOSED)
            }
        }
        Logger.dt(PredefinedTag.CHANNEL_SYNC, "[$syncTag] Finished running")
    }

    private fun nextBlocking(): List<String> {
        Logger.devt(
            PredefinedTag.CHANNEL_SYNC,
            ">> " + "ChannelSync[$syncTag]::nextBlocking(). hasNext: ${query.hasNext}, token: ${query.token}"
        )

        // Every filter and ordering option of the query is passed through, and the current token
        // chooses the page; the positional false and OkHttpType.BACK_SYNC are fixed for this sync.
        val request = GetGroupChannelListRequest(
            query.token,
            query.limit,
            query.includeEmpty,
            query.includeFrozen,
            query.order.value,
            query.metaDataOrderKeyFilter,
            query.params.filterMode,
            query.params.filter,
            query.userIdsIncludeFilterQueryType,
            query.searchQuery,
            query.searchFields,
            query.customTypeStartsWithFilter,
            query.myMemberStateFilter,
            query.channelUrlsFilter,
            query.channelNameContainsFilter,
            query.customTypesFilter,
            query.includeMetadata,
            query.superChannelFilter,
            query.publicChannelFilter,
            query.unreadChannelFilter,
            query.hiddenChannelFilter,
            query.metaDataKey,
            query.metaDataValues,
            query.metaDataValueStartsWith,
            query.includeChatNotification,
            query.createdBeforeSec,
            query.createdAfterSec,
            false,
            context.currentUserId,
            OkHttpType.BACK_SYNC,
            query.aiAgentChannelFilter,
            query.deskChannelFilter,
        ).also { requestBuilder ->
            requestBuilder.isPaidCall = isPaidCall
        }

        // A failed response is rethrown so that run can check it for the token error.
        val responseJson = when (val response = requestOrThrow(request)) {
            is Response.Success -> response.value
            is Response.Failure -> throw response.e
        }

        return responseJson.let { responseJson ->
            query.token = responseJson.getStringOrDefault("next", "").also {
                if (it.isEmpty()) {
                    query.hasNext = false
                }
            }

            responseJson
                .getLongOrNull("ts")
                .let { responseTs ->
                    responseJson.getAsJsonObjectList("channels", emptyList()).onEach {
                        // Each channel object gets the response-level ts when the response has
                        // one, so the upsert receives the response time alongside every channel.
                        it.addIfNonNull("ts", responseTs)
                    }
                }
                .let { channels ->
                    channelManager.upsertChannelsFromJson(
                        list = channels,
                        upsertMode = if (keepChannelsInMemory) {
                            DataSourceUpsertMode.MEMORY_AND_DB
                        } else {
                            DataSourceUpsertMode.DB
                        }
                    )
                }
        }
    }

    /**
     * Clears both the in-memory token and the token persisted under the key for this query order,
     * so a later sync does not resume from the rejected token either. Setting hasNext to true lets
     * shouldContinueLoading run the loop again.
     */
    private fun resetQueryToken() {
        query.token = ""
        LocalCachePrefs.putString(
            key = query.order.lastSyncedToken(),
            value = ""
        )
        query.hasNext = true
    }

    override fun shouldContinueLoading(): Boolean {
        Logger.devt(
            PredefinedTag.CHANNEL_SYNC,
            "lifeCycle: $lifeCycle, useCache: ${context.useLocalCache}, hasNext: ${query.hasNext}",
        )
        // Loading goes on only while the base class allows it, the local cache is enabled and the
        // server has reported another page.
        return super.shouldContinueLoading() && context.useLocalCache && query.hasNext
    }

    override fun toString(): String {
        return "ChannelSync(query=$query) ${super.toString()}"
    }
}
