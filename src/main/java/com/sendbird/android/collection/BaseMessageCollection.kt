/*
 * Keeps a sorted in-memory window of one channel's messages around a starting timestamp, and keeps
 * it consistent with the local cache, the server API and live events. Every change is reported to
 * the registered collection handler. A caller runs initialize once. On the single worker thread it
 * loads from cache, decides between cache hit and miss, calls the API on a miss, requests change
 * logs and refreshes the channel. loadNext and loadPrevious then page outward from the newest and
 * oldest cached message. oldestSyncedTs and latestSyncedTs bound the span known to have no gaps;
 * gap-fill workers and the huge-gap check widen that span. cleanUp shuts down every worker and,
 * unless killed, extends the stored message chunk on a separate thread.
 */
package com.sendbird.android.collection

import android.util.Log
import com.sendbird.android.SortOrder
import com.sendbird.android.auth.eventdispatcher.EventDispatcher
import com.sendbird.android.auth.internal.utils.CancelableExecutorService
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.TimeoutScheduler
import com.sendbird.android.auth.internal.utils.submitIfEnabled
import com.sendbird.android.auth.stat.LocalCacheEvent
import com.sendbird.android.auth.stat.LocalCacheEventMeasuredOn
import com.sendbird.android.auth.stat.LocalCacheEventStat
import com.sendbird.android.auth.stat.LocalCacheStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessageCollectionHandler
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.MessageCollectionInitHandler
import com.sendbird.android.handler.RemoveFailedMessagesHandler
import com.sendbird.android.internal.caching.MessageUpsertResult
import com.sendbird.android.internal.caching.sync.MessageSyncLoopParams
import com.sendbird.android.internal.caching.sync.MessageSyncParams
import com.sendbird.android.internal.caching.sync.MessageSyncTargetTsParams
import com.sendbird.android.internal.caching.sync.MessageSyncTrigger
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.channel.InternalGroupChannelHandler
import com.sendbird.android.internal.constant.InternalCollectionLifecycle
import com.sendbird.android.internal.handler.TokenDataSource
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.GetMessagesResult
import com.sendbird.android.internal.message.LoadSource
import com.sendbird.android.internal.message.MessageChunk
import com.sendbird.android.internal.message.MessageManager
import com.sendbird.android.internal.message.MessageRepository
import com.sendbird.android.internal.message.RepositoryMessageLoadResult
import com.sendbird.android.internal.message.SortedMessageList
import com.sendbird.android.internal.network.commands.api.message.GetMessagesSource
import com.sendbird.android.internal.utils.AtomicLongEx
import com.sendbird.android.internal.utils.channelDeletedErrorCodes
import com.sendbird.android.internal.utils.filterMapToSentMessages
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.ReactionEvent
import com.sendbird.android.message.ReplyType
import com.sendbird.android.message.ThreadInfoUpdateEvent
import com.sendbird.android.params.GapCheckParams
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.user.MemberState
import com.sendbird.android.user.MutedState
import com.sendbird.android.user.RestrictionInfo
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference

/**
 * Base for the collection types, generic over the channel type. Subclasses must supply
 * refreshChannelByApiBlocking, which the cache-hit check and channel refresh use to replace
 * _channel. startingPoint is the timestamp the window is built around. Long.MAX_VALUE means
 * nothing newer is expected, so hasNext starts false. prefetchMessagesOnReconnect decides whether
 * a reconnect keeps hasNext and prefetches newer pages, or simply forces hasNext back to true.
 */
public sealed class BaseMessageCollection<T : BaseChannel>(
    context: SendbirdContext,
    channelManager: ChannelManager,
    statCollectorManager: StatCollectorManager,
    private val messageManager: MessageManager,
    withEventDispatcher: (handler: (h: EventDispatcher) -> Unit) -> Unit,
    userId: String,
    internal var _channel: T,
    internal val params: MessageListParams,
    public val startingPoint: Long,
    public val prefetchMessagesOnReconnect: Boolean,
) : BaseCollection(
    context = context,
    channelManager = channelManager,
    statCollectorManager = statCollectorManager,
    withEventDispatcher = withEventDispatcher,
    userId = userId
) {
    /**
     * A random id made once per instance and attached to every local cache event stat, so stats
     * from the same collection instance can be grouped.
     */
    private val collectionId: String = UUID.randomUUID().toString()

    internal val className: String by lazy { this::class.java.simpleName }
    /**
     * Built from the channel and params given at construction; all cache and API loads below go
     * through it.
     */
    internal val repository = MessageRepository(context, _channel, params, channelManager, messageManager)
    /**
     * The sort direction follows params.reverse: DESC when reversed, ASC otherwise. Every load,
     * fill and live event merges into this one list.
     */
    internal val cachedMessages: SortedMessageList = SortedMessageList(if (params.reverse) SortOrder.DESC else SortOrder.ASC)
    /**
     * A single thread, so initialize, loadNext, loadPrevious, change checks, failed-message
     * removal and mute checks run one at a time, in the order they were submitted.
     */
    internal val worker = CancelableExecutorService.newSingleThreadExecutor("mc-w")
    /**
     * Each gap direction and the huge-gap check get their own single thread, so a long fill loop
     * does not hold up paging on the main worker.
     */
    private val fillNextGapWorker = CancelableExecutorService.newSingleThreadExecutor("mc-ngap")
    private val fillPreviousGapWorker = CancelableExecutorService.newSingleThreadExecutor("mc-pgap")
    private val hugeGapDetectWorker = CancelableExecutorService.newSingleThreadExecutor("mc-hgap")

    /**
     * Holds at most one mute-expiry timer. createTimeoutScheduler replaces it;
     * stopTimeoutScheduler and the timer's own expiry clear it.
     */
    internal var timeoutScheduler: TimeoutScheduler? = null
        private set
    internal var _baseChannelMessageCollectionHandler: BaseMessageCollectionHandler<T, *, *>? = null

    /**
     * The change-log token from the last successful requestChangeLogs. It is null until the first
     * success and is reset by the data source's invalidateToken.
     */
    internal var lastSyncedToken: String? = null

    /**
     * Stored only so that local cache stats can report which policy initialize used.
     */
    @Volatile
    private var messageCollectionInitPolicy: MessageCollectionInitPolicy? = null

    /**
     * Starts false only when startingPoint is Long.MAX_VALUE. For example, a startingPoint of 1000
     * starts with hasNext true. initialize resets it the same way.
     */
    @Volatile
    private var _hasNext = startingPoint != Long.MAX_VALUE

    @Volatile
    private var _hasPrevious = true
    /**
     * The oldest timestamp known to be gap-free. startingPoint 0 maps to Long.MAX_VALUE, and any
     * other value is used as is. So with startingPoint 5000 the synced span starts as the single
     * point [5000, 5000], while 0 and Long.MAX_VALUE both give an empty, inverted span.
     */
    private val oldestSyncedTs = AtomicLongEx(Long.MAX_VALUE).apply { set(if (startingPoint == 0L) Long.MAX_VALUE else startingPoint) }
    /**
     * The latest timestamp known to be gap-free. startingPoint Long.MAX_VALUE maps to 0, and any
     * other value is used as is. This only grows, through setIfBigger, after loads or fills that
     * report a continuous source.
     */
    private val latestSyncedTs = AtomicLongEx(0L).apply { set(if (startingPoint != Long.MAX_VALUE) startingPoint else 0L) }
    /**
     * Listens for reaction and thread-info events only; received messages are ignored here because
     * new messages reach the window through onMessageAdded.
     */
    internal val internalGroupChannelHandler = object : InternalGroupChannelHandler() {
        override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {}

        override fun onReactionUpdated(channel: BaseChannel, reactionEvent: ReactionEvent) {
            // Events are dropped while the collection is not live or when they belong to another
            // channel.
            if (!isLive() || !isCurrentChannel(channel.url)) {
                return
            }

            // Only a message already in the window is patched. applyReactionEvent's result decides
            // whether to notify, and onMessagesUpdated then runs the message through the normal
            // upsert path so the handler sees a single update.
            cachedMessages.get(reactionEvent.messageId)?.let {
                if (it.applyReactionEvent(reactionEvent)) {
                    onMessagesUpdated(
                        CollectionEventSource.EVENT_REACTION_UPDATED,
                        channel,
                        listOf(it)
                    )
                }
            }
        }

        override fun onThreadInfoUpdated(channel: BaseChannel, threadInfoUpdateEvent: ThreadInfoUpdateEvent) {
            if (!isLive() || !isCurrentChannel(channel.url)) {
                return
            }

            // Same flow as reactions: only a cached target message is patched, and only a reported
            // change is forwarded.
            cachedMessages.get(threadInfoUpdateEvent.targetMessageId)?.let {
                if (it.applyThreadInfoUpdateEvent(threadInfoUpdateEvent)) {
                    onMessagesUpdated(
                        CollectionEventSource.EVENT_THREAD_INFO_UPDATED,
                        channel,
                        listOf(it)
                    )
                }
            }
        }
    }

    /**
     * Construction sets the lifecycle to CREATED and queues one job on the worker. Because the
     * worker is single-threaded, this job runs before any initialize job submitted later.
     */
    init {
        internalCollectionLifecycle = InternalCollectionLifecycle.CREATED

        worker.submitIfEnabled {
            if (context.useLocalCache) {
                val channel = channelFromCache<BaseChannel>()
                val messageChunk = channel?.eitherGroupOrFeed { it.messageChunk }
                Logger.d("startingPoint: $startingPoint, messageChunk: $messageChunk")
                // A back sync starts from startingPoint when the cached channel has no chunk, or
                // when startingPoint is newer than the chunk's end. For example, a chunk ending at
                // 2000 and a startingPoint of 3000 trigger a sync from 3000. A startingPoint
                // inside the chunk triggers nothing.
                if (messageChunk == null || startingPoint > messageChunk.latestTs) {
                    runBackSync(
                        MessageSyncLoopParams(
                            _channel,
                            MessageSyncTrigger.CONSTRUCTOR,
                            startingPoint
                        )
                    )
                }
            }
            // The last-accessed time is updated whether or not the local cache is in use.
            channelManager.channelCacheManager.updateMessageCollectionLastAccessedAt(_channel.url)
        }
    }

    /**
     * Orders by createdAt ascending and flips the sign when params.reverse is set; equal
     * timestamps compare as 0. Used to sort the pending and failed message lists.
     */
    public val comparator: Comparator<BaseMessage> = Comparator<BaseMessage> { m1, m2 ->
        val ts1 = m1.createdAt
        val ts2 = m2.createdAt
        val result = when {
            ts1 < ts2 -> -1
            ts1 == ts2 -> 0
            else -> 1
        }
        if (params.reverse) -result else result
    }

    public val hasNext: Boolean
        get() {
            // Reads as false, with a warning, until the initialize job has passed its cache stage;
            // loadNext's early check relies on this.
            if (!internalCollectionLifecycle.initializeCache()) {
                Logger.w("Collection is not initialized.")
                return false
            }
            return _hasNext
        }

    public val hasPrevious: Boolean
        get() {
            if (!internalCollectionLifecycle.initializeCache()) {
                Logger.w("Collection is not initialized.")
                return false
            }
            return _hasPrevious
        }

    /**
     * Handles a local cache upsert such as a send, failure, resend or translation. It works on the
     * result of BaseMessage.clone and returns when that is null.
     */
    internal fun handleLocalMessageUpserted(upsertResult: MessageUpsertResult) {
        Logger.d("onLocalMessageUpserted($upsertResult)")

        val upsertedMessage = BaseMessage.clone(upsertResult.upsertedMessage) ?: return
        val deletedMessage = upsertResult.deletedMessage
        if (!isCurrentChannel(upsertedMessage.channelUrl)) {
            Logger.d("doesn't belong to current channel. current: ${_channel.url}, upserted channel: ${upsertedMessage.channelUrl}")
            return
        }

        // NOTHING means the cache did not change, so there is nothing to report.
        if (upsertResult.type == MessageUpsertResult.UpsertType.NOTHING) {
            Logger.dev("result type NOTHING")
            return
        }

        // Messages the list params would not show, judged by params.belongsTo, are never reported.
        if (!params.belongsTo(upsertedMessage)) {
            Logger.d("message(${upsertedMessage.summarizedToString()}) doesn't belong to param")
            return
        }

        when (upsertResult.type) {
            // A new pending message is reported as added but is not put into cachedMessages. A
            // reply is routed through the worker so that its parent message can be attached before
            // the handler sees it.
            MessageUpsertResult.UpsertType.PENDING_CREATED -> {
                if (upsertedMessage.parentMessageId > 0L) {
                    applyParentMessageAndNotify(upsertedMessage)
                } else {
                    notifyMessagesAdded(
                        collectionEventSource = CollectionEventSource.LOCAL_MESSAGE_PENDING_CREATED,
                        messages = listOf(upsertedMessage)
                    )
                }
            }
            // A failure is reported only when the upsert replaced an earlier record, that is, when
            // deletedMessage is set.
            MessageUpsertResult.UpsertType.PENDING_TO_FAILED -> {
                if (deletedMessage != null) {
                    notifyMessagesUpdated(
                        collectionEventSource = CollectionEventSource.LOCAL_MESSAGE_FAILED,
                        messages = listOf(upsertedMessage)
                    )
                }
            }
            MessageUpsertResult.UpsertType.FAILED_TO_PENDING -> {
                notifyMessagesUpdated(
                    collectionEventSource = CollectionEventSource.LOCAL_MESSAGE_RESEND_STARTED,
                    messages = listOf(upsertedMessage)
                )
            }
            // With no next page, the window reaches the newest end, so the sent message is
            // inserted. It is reported as an update because its pending form was already shown as
            // added. With more pages, the message lies beyond the window, so only the replaced
            // pending or failed record is reported as deleted.
            MessageUpsertResult.UpsertType.PENDING_TO_SUCCEEDED,
            MessageUpsertResult.UpsertType.FAILED_TO_SUCCEEDED -> {
                if (!_hasNext) {
                    cachedMessages.insertAllIfNotExist(listOf(upsertedMessage)).let {
                        if (it.isNotEmpty()) {
                            notifyMessagesUpdated(
                                collectionEventSource = CollectionEventSource.EVENT_MESSAGE_SENT,
                                messages = it
                            )
                        }
                    }
                } else if (deletedMessage != null) {
                    notifyMessagesDeleted(
                        collectionEventSource = CollectionEventSource.EVENT_MESSAGE_SENT,
                        messages = listOf(deletedMessage)
                    )
                }
            }
            // A translation is applied only to a message already in the window; otherwise nothing
            // is reported.
            MessageUpsertResult.UpsertType.TRANSLATED -> {
                if (cachedMessages.updateIfExist(upsertedMessage)) {
                    notifyMessagesUpdated(
                        collectionEventSource = CollectionEventSource.EVENT_MESSAGE_UPDATED,
                        messages = listOf(upsertedMessage)
                    )
                }
            }
            else -> {}
        }

        // The pending and failed views are refreshed according to the state the message left and
        // the state it entered.
        when (upsertResult.type) {
            MessageUpsertResult.UpsertType.PENDING_CREATED,
            MessageUpsertResult.UpsertType.PENDING_TO_SUCCEEDED -> refreshPendingLiveData()
            MessageUpsertResult.UpsertType.PENDING_TO_FAILED,
            MessageUpsertResult.UpsertType.FAILED_TO_PENDING -> {
                refreshPendingLiveData()
                refreshFailedLiveData()
            }
            MessageUpsertResult.UpsertType.FAILED_TO_SUCCEEDED -> refreshFailedLiveData()
            else -> {}
        }
    }

    /**
     * A cancelled send is reported as an update, not a deletion, and only the pending view is
     * refreshed.
     */
    protected fun handleLocalMessageCancelled(canceledMessage: BaseMessage) {
        if (!isCurrentChannel(canceledMessage.channelUrl)) {
            return
        }

        notifyMessagesUpdated(
            collectionEventSource = CollectionEventSource.LOCAL_MESSAGE_CANCELED,
            messages = listOf(canceledMessage)
        )

        refreshPendingLiveData()
    }

    protected fun handleMessageUpdateAckReceived(channel: BaseChannel, message: BaseMessage) {
        if (!isCurrentChannel(channel.url)) {
            return
        }

        onMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_UPDATED, channel, listOf(message))
    }

    /**
     * Applies only to group or feed channels. The largest value of messageOffset becomes the
     * cut-off: cached messages before it are removed and reported as deleted. When nothing was
     * removed, notifyMessagesDeleted returns on the empty list.
     */
    protected fun handleMessageOffsetTimestampChanged(channel: BaseChannel) {
        if (!isCurrentChannel(channel.url)) {
            return
        }

        channel.eitherGroupOrFeed { groupChannel ->
            val offsetTs = groupChannel.messageOffset.max()
            Logger.d("onMessageOffsetTimestampChanged. offset: $offsetTs")
            cachedMessages.removeAllBefore(offsetTs).let {
                notifyMessagesDeleted(
                    collectionEventSource = CollectionEventSource.EVENT_CHANNEL_CHANGED,
                    messages = it
                )
            }
        }
    }

    override fun onAuthenticating(fromReconnect: Boolean) {
        Logger.i(">> BaseMessageCollection::onAuthenticating(), fromReconnect$fromReconnect")
    }

    override fun onAuthenticated() {
        Logger.i(">> BaseMessageCollection::onAuthenticated()")
        Logger.d("prefetchMessagesOnReconnect: $prefetchMessagesOnReconnect, hasNext: $_hasNext")
        // Without prefetching, hasNext is forced true after a reconnect, because messages may have
        // arrived past the window while offline. With prefetching, hasNext is kept and the gap
        // fill fetches newer messages instead.
        if (!prefetchMessagesOnReconnect) {
            _hasNext = true
        }

        // The change check runs on the worker and returns at once if the collection is not live.
        checkChanges()
    }

    override fun onDisconnected(logout: Boolean) {
        Logger.i(">> BaseMessageCollection::onDisconnected(), logout: $logout")
        // A mute-expiry timer is not kept across a disconnect.
        stopTimeoutScheduler()
    }

    /**
     * Accepts every lifecycle stage from INITIALIZE_STARTED on. CREATED and DISPOSED throw, each
     * with its own message and code.
     */
    @Throws(SendbirdException::class)
    private fun throwIfNotInitializeStarted() {
        when (internalCollectionLifecycle) {
            InternalCollectionLifecycle.DISPOSED -> throw SendbirdException("Collection has been disposed.", 800600)
            InternalCollectionLifecycle.CREATED -> throw SendbirdException("Collection has not been initialized.", 800100)
            else -> {}
        }
    }

    /**
     * Looks for the parent in memory first, then, when the local cache is on, in the database. The
     * child is reported as added even when no parent is found; the report is posted back through
     * runOnThreadOption.
     */
    private fun applyParentMessageAndNotify(childMessage: BaseMessage) {
        Logger.dev("messageId: ${childMessage.messageId}, parentMessageId: ${childMessage.parentMessageId}")
        worker.submitIfEnabled {
            var parent = cachedMessages.get(childMessage.parentMessageId)
            Logger.dev("parent from mem: ${parent?.message}")
            if (parent == null && context.useLocalCache) {
                parent = channelManager.channelCacheManager.loadMessage(
                    childMessage.channelUrl,
                    childMessage.parentMessageId,
                    _channel.shouldSenderJoinUserTable
                )
                Logger.dev("parent from db: ${parent?.message}")
            }
            parent?.let { childMessage.applyParentMessage(it) }
            runOnThreadOption(this@BaseMessageCollection) {
                notifyMessagesAdded(
                    CollectionEventSource.LOCAL_MESSAGE_PENDING_CREATED,
                    listOf(childMessage)
                )
            }
        }
    }

    /**
     * Dispose is a non-kill cleanUp, so the post-dispose chunk sync still runs.
     */
    override fun dispose() {
        Logger.i(">> $className::dispose()")
        cleanUp(false)
    }

    override fun cleanUp(kill: Boolean) {
        // Runs under lifecycleLock so it cannot interleave with other lifecycle changes guarded by
        // the same lock.
        synchronized(lifecycleLock) {
            // Read before super.cleanUp runs, because it decides whether the post-dispose chunk
            // sync has anything worth saving.
            val hasBeenInitialized = internalCollectionLifecycle.initializeDone()
            Logger.dev(">> $className::cleanUp($kill). hasBeenInitialized: $hasBeenInitialized")

            super.cleanUp(kill)
            stopTimeoutScheduler()

            _baseChannelMessageCollectionHandler = null
            // Workers are shut down with shutdownNow, so queued loads and fills do not run after
            // disposal.
            worker.shutdownNow()
            fillNextGapWorker.shutdownNow()
            fillPreviousGapWorker.shutdownNow()
            hugeGapDetectWorker.shutdownNow()
            repository.dispose()

            // Both flags are cleared so that later loadNext or loadPrevious calls take the early
            // return path.
            _hasNext = false
            _hasPrevious = false

            // running post operations in separate thread
            if (!kill) {
                // A fresh executor is needed because the worker was already shut down above.
                // Calling shutdown right after submit lets the one queued job finish and then
                // frees the thread. When kill is true, this step is skipped.
                val executorService = Executors.newSingleThreadExecutor()
                executorService.submitIfEnabled {
                    runPostDisposeJobs(hasBeenInitialized)
                    channelManager.channelCacheManager.updateMessageCollectionLastAccessedAt(_channel.url)
                }
                executorService.shutdown()
            }
        }
    }

    /**
     * Extends the stored chunk up to the newest message this collection held. This runs only when
     * the local cache is on and initialization had finished. With no chunk, a loop sync starts
     * from that timestamp. With an older chunk, a target sync runs to it: for example, a chunk
     * ending at 1000 and a newest message at 1500 sync up to 1500. A chunk already past the newest
     * message needs nothing.
     */
    private fun runPostDisposeJobs(hasBeenInitialized: Boolean) {
        Logger.d(">> $className::runPostDisposeJobs($hasBeenInitialized)")
        if (context.useLocalCache && hasBeenInitialized) {
            Logger.d("Message count: ${cachedMessages.size()}, " + "Oldest message: ${cachedMessages.oldestMessage?.summarizedToString()}, " + "latest message: ${cachedMessages.latestMessage?.summarizedToString()}")
            cachedMessages.latestMessage?.let { latest ->
                val ts = latest.createdAt

                val channel = channelFromCache<BaseChannel>()
                channel?.let {
                    val chunk = it.eitherGroupOrFeed { channel -> channel.messageChunk }
                    Logger.d("Previous chunk: $chunk. latest messages ts : $ts")
                    if (chunk == null) {
                        Logger.d("Didn't have chunk. create new chunk from $ts")
                        runBackSync(
                            MessageSyncLoopParams(
                                it,
                                MessageSyncTrigger.DISPOSE,
                                ts
                            )
                        )
                    } else if (ts > chunk.latestTs) {
                        Logger.d("Extend chunk to $ts")
                        runBackSync(
                            MessageSyncTargetTsParams(
                                it,
                                MessageSyncTrigger.DISPOSE,
                                -1L,
                                ts
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Hands the sync to the shared message sync manager; the callback records a CACHE_FETCH stat
     * against BACK_SYNC.
     */
    private fun runBackSync(params: MessageSyncParams) {
        Logger.d("runBackSync: $params")
        channelManager.channelCacheManager.messageSyncManager.run(params) {
            appendLocalCacheEventStat(
                LocalCacheEventMeasuredOn.BACK_SYNC,
                LocalCacheEvent.CACHE_FETCH
            )
        }
    }

    /**
     * @return The list of succeeded messages.
     */
    public fun getSucceededMessages(): List<BaseMessage> {
        // Returns a copy of the window, or an empty list before the cache stage of initialize.
        if (!internalCollectionLifecycle.initializeCache()) {
            Logger.w("Collection is not initialized.")
            return emptyList()
        }
        return cachedMessages.copyToList()
    }

    /**
     * Every event handler below compares channels by URL only.
     */
    protected fun isCurrentChannel(channelUrl: String): Boolean = channelUrl == _channel.url

    @Throws(SendbirdException::class)
    protected abstract fun refreshChannelByApiBlocking(showLatestMessage: Boolean = false): T

    /**
     * Does nothing unless live. On the worker, it reloads the channel from cache and runs
     * ChangelogChecker for group or feed channels; other channel types and failed lookups are
     * skipped.
     */
    protected fun checkChanges() {
        if (!isLive()) return

        worker.submitIfEnabled {
            channelFromCache<BaseChannel>()?.eitherGroupOrFeed(ChangelogChecker(this))
        }
    }

    override fun onMessageAdded(
        collectionEventSource: CollectionEventSource,
        channel: BaseChannel,
        message: BaseMessage,
    ) {
        Logger.i(">> $className::onMessageAdded($collectionEventSource, ${channel.url}, ${message.summarizedToString()}). " + "currentChannel: ${_channel.url}, hasNext: $_hasNext")
        // New messages are merged only when the window reaches the newest end. While hasNext is
        // true, they lie beyond the window and arrive later through loadNext.
        if (isCurrentChannel(channel.url) && !_hasNext) {
            upsertMessagesToCache(
                collectionEventSource,
                listOf(message)
            ).let(::notifyCacheUpsertResults)
        }
    }

    override fun onMessagesUpdated(
        collectionEventSource: CollectionEventSource,
        channel: BaseChannel,
        messages: List<BaseMessage>,
    ) {
        Logger.d(">> $className::onMessageUpdated($collectionEventSource, ${channel.url}, ${messages.map { it.summarizedToString() }}). " + "currentChannel: ${_channel.url}")
        // Updates go through upsertMessagesToCache, which can turn an update into an add or a
        // delete depending on whether the message now fits the window.
        if (isCurrentChannel(channel.url)) {
            upsertMessagesToCache(
                collectionEventSource,
                messages
            ).let(::notifyCacheUpsertResults)
        }
    }

    override fun onMessageDeleted(
        collectionEventSource: CollectionEventSource,
        channel: BaseChannel,
        msgId: Long,
    ) {
        Logger.d(">> $className::onMessageDeleted($collectionEventSource, ${channel.url}, $msgId). currentChannel: ${_channel.url}")
        if (isCurrentChannel(channel.url)) {
            // A deletion is reported only if the message was in the window.
            cachedMessages.removeByMessageId(msgId)?.let {
                notifyMessagesDeleted(
                    collectionEventSource = collectionEventSource,
                    messages = listOf(it)
                )
            }
        }
    }

    override fun onChannelUpdated(
        collectionEventSource: CollectionEventSource,
        eventDetail: EventDetail,
        channel: BaseChannel,
    ) {
        Logger.d(">> $className::onChannelUpdated() source=$collectionEventSource, detail: $eventDetail")
        if (isCurrentChannel(channel.url)) {
            notifyChannelUpdated(collectionEventSource, eventDetail)
        }
    }

    override fun onChannelsUpdated(
        collectionEventSource: CollectionEventSource,
        eventDetail: EventDetail,
        channels: List<BaseChannel>,
    ) {
        Logger.d(">> $className::onChannelsUpdated() source=$collectionEventSource, detail: $eventDetail")
        // One matching channel in the batch is enough to send a single channel-updated event.
        if (channels.firstOrNull { isCurrentChannel(it.url) } != null) {
            notifyChannelUpdated(collectionEventSource, eventDetail)
        }
    }

    override fun onChannelDeleted(
        collectionEventSource: CollectionEventSource,
        eventDetail: EventDetail,
        channel: BaseChannel,
    ) {
        onChannelDeleted(collectionEventSource, eventDetail, channel.url, channel.channelType)
    }

    override fun onChannelDeleted(
        collectionEventSource: CollectionEventSource,
        eventDetail: EventDetail,
        channelUrl: String,
        channelType: ChannelType,
    ) {
        Logger.d(">> $className::onChannelDeleted() source=$collectionEventSource, detail=$eventDetail")
        // For the current channel, the mute timer is stopped and the deletion is forwarded;
        // notifyChannelDeleted also removes the channel from the local cache.
        if (isCurrentChannel(channelUrl)) {
            stopTimeoutScheduler()
            notifyChannelDeleted(collectionEventSource, eventDetail, channelUrl)
        }
    }

    private fun notifyDataSetChanged(forced: Boolean) {}

    internal fun notifyDataSetChanged() {
        notifyDataSetChanged(false)
    }

    /**
     * Local pending, failed, cancelled and resend events do not trigger a data-set change.
     */
    private fun notifyDataSetChangedExceptLocalSource(collectionEventSource: CollectionEventSource) {
        if (collectionEventSource.isLocalSource()) {
            return
        }
        notifyDataSetChanged()
    }

    /**
     * The four sources that come from this device rather than the server; only these may be
     * reported before the collection is live.
     */
    private fun CollectionEventSource.isLocalSource(): Boolean {
        return setOf(
            CollectionEventSource.LOCAL_MESSAGE_PENDING_CREATED,
            CollectionEventSource.LOCAL_MESSAGE_FAILED,
            CollectionEventSource.LOCAL_MESSAGE_CANCELED,
            CollectionEventSource.LOCAL_MESSAGE_RESEND_STARTED
        ).contains(this)
    }

    internal fun notifyMessagesUpdated(
        collectionEventSource: CollectionEventSource,
        messages: List<BaseMessage>,
        notifyDataSetChanged: Boolean = true,
    ) {
        Logger.dev("source: $collectionEventSource, messages: ${messages.size}")
        // Empty lists are ignored, so callers may pass results unchecked.
        if (messages.isEmpty()) return

        // While not live, only local-source events pass, and only once initialize has started.
        // This lets pending and failed changes reach the handler during initialization.
        if (!isLive()) {
            if (!internalCollectionLifecycle.initializeStarted() || !collectionEventSource.isLocalSource()) {
                return
            }
            Logger.dev("init started. local source: $collectionEventSource")
        }

        // Applies params.messagePayloadFilter to each message before it is handed to the handler.
        filterMessagePayload(messages)

        // The channel is captured before posting, so the handler receives the channel as it was
        // when the event was sent.
        val channel = this._channel
        runOnThreadOption(this._baseChannelMessageCollectionHandler) {
            it.onMessagesUpdated(
                channel = channel,
                source = collectionEventSource,
                messages = messages
            )
        }
        if (notifyDataSetChanged) {
            notifyDataSetChangedExceptLocalSource(collectionEventSource)
        }
    }

    /**
     * Uses the same empty-list and lifecycle gate as notifyMessagesUpdated, but deleted messages
     * are not payload-filtered.
     */
    private fun notifyMessagesDeleted(
        collectionEventSource: CollectionEventSource,
        messages: List<BaseMessage>,
        notifyDataSetChanged: Boolean = true,
    ) {
        Logger.dev("source: $collectionEventSource, messages: ${messages.size}")
        if (messages.isEmpty()) return

        if (!isLive()) {
            if (!internalCollectionLifecycle.initializeStarted() || !collectionEventSource.isLocalSource()) {
                return
            }
            Logger.dev("init started. local source: $collectionEventSource")
        }

        val channel = this._channel
        runOnThreadOption(this._baseChannelMessageCollectionHandler) {
            it.onMessagesDeleted(
                channel = channel,
                source = collectionEventSource,
                messages = messages
            )
        }
        if (notifyDataSetChanged) {
            notifyDataSetChangedExceptLocalSource(collectionEventSource)
        }
    }

    /**
     * Uses the same gate and payload filtering as notifyMessagesUpdated.
     */
    internal fun notifyMessagesAdded(
        collectionEventSource: CollectionEventSource,
        messages: List<BaseMessage>,
        notifyDataSetChanged: Boolean = true,
    ) {
        Logger.dev("source: $collectionEventSource, messages: ${messages.size}")
        if (messages.isEmpty()) return

        if (!isLive()) {
            if (!internalCollectionLifecycle.initializeStarted() || !collectionEventSource.isLocalSource()) {
                return
            }
            Logger.dev("init started. local source: $collectionEventSource")
        }

        filterMessagePayload(messages)

        val channel = this._channel
        runOnThreadOption(this._baseChannelMessageCollectionHandler) {
            it.onMessagesAdded(
                channel = channel,
                source = collectionEventSource,
                messages = messages
            )
        }
        if (notifyDataSetChanged) {
            notifyDataSetChangedExceptLocalSource(collectionEventSource)
        }
    }

    internal fun notifyChannelUpdated(
        collectionEventSource: CollectionEventSource,
        eventDetail: EventDetail,
    ) {
        Logger.dev("source: $collectionEventSource, detail: $eventDetail")
        // Channel updates are delivered only while live; local sources get no exception here.
        if (!isLive()) return

        val channel = this._channel
        runOnThreadOption(this._baseChannelMessageCollectionHandler) {
            it.onChannelUpdated(
                channel = channel,
                source = collectionEventSource,
                eventDetail = eventDetail
            )
        }
    }

    internal fun notifyChannelDeleted(
        collectionEventSource: CollectionEventSource,
        eventDetail: EventDetail,
        channelUrl: String,
    ) {
        Logger.dev("source: $collectionEventSource, detail: $eventDetail")
        // Channels that are neither group nor feed count as not public for the cache delete.
        val isPublic = _channel.eitherGroupOrFeed { it.isPublic } ?: false
        // The cached channel is deleted before the live check, so the local cache is cleaned even
        // when the handler is not told.
        channelManager.channelCacheManager.deleteChannel(_channel.url, isPublic)

        if (!isLive()) return

        runOnThreadOption(this._baseChannelMessageCollectionHandler) {
            it.onChannelDeleted(
                source = collectionEventSource,
                eventDetail = eventDetail,
                channelUrl = channelUrl,
            )
        }
    }

    /**
     * Tells the handler that the missing range is too large to fill; reported only while live.
     */
    internal fun notifyHugeGapDetected() {
        if (!isLive()) {
            return
        }

        runOnThreadOption(this._baseChannelMessageCollectionHandler) {
            it.onHugeGapDetected()
        }
    }

    /**
     * Synchronized, so two concurrent calls cannot both pass the started check. The lifecycle
     * moves to INITIALIZE_STARTED before the worker job runs, so a second call fails at once with
     * INVALID_INITIALIZATION. The job then runs the cache stage, the hit check, the API stage, the
     * change-log request and the channel refresh, in that order.
     */
    @Synchronized
    public fun initialize(
        initPolicy: MessageCollectionInitPolicy,
        handler: MessageCollectionInitHandler?,
    ) {
        Logger.d(">> $className::init(), startingPoint=$startingPoint")
        if (isDisposed()) {
            handler?.onInitializeException(InitializeError.COLLECTION_DISPOSED)
            return
        }

        if (internalCollectionLifecycle.initializeStarted()) {
            handler?.onInitializeException(InitializeError.INVALID_INITIALIZATION)
            return
        }

        this.messageCollectionInitPolicy = initPolicy
        internalCollectionLifecycle = InternalCollectionLifecycle.INITIALIZE_STARTED
        statCollectorManager.append(
            LocalCacheStat(
                context.useLocalCache,
                LocalCacheStat.CollectionInterfaceStat(
                    useMessageCollection = true,
                    messageInitPolicy = initPolicy.toString()
                )
            )
        )

        worker.submitIfEnabled {
            // Guards against a job that finds the cache stage already reached; the handler gets
            // INVALID_INITIALIZATION.
            if (internalCollectionLifecycle.initializeCache()) {
                handler?.onInitializeException(InitializeError.INVALID_INITIALIZATION)
                return@submitIfEnabled
            }

            // Resets the paging flags and empties the window, so the result depends only on this
            // run's loads.
            _hasPrevious = true
            _hasNext = startingPoint != Long.MAX_VALUE
            cachedMessages.clear()

            var hasNext: Boolean? = null
            val channel = channelFromCache<BaseChannel>()
            val chunkBeforeCacheInit = channel?.eitherGroupOrFeed { it.messageChunk }
            // The chunk as it stood before the cache load is the one the hit check and API error
            // handling compare against.
            val prevChunkOnCache = chunkBeforeCacheInit?.copy()
            when (val cacheResult = initializeCache()) {
                is Either.Left -> {
                    val result = cacheResult.value
                    // On a cache success, hasNext comes from the cache result; on a cache failure
                    // it stays null, and the API stage or the message counts decide it.
                    cachedMessages.addAll(result.messages)
                    hasNext = result.hasNext
                    notifyDataSetChanged(true) // Should notify after hasNext is assigned.
                    if (handler != null) {
                        runOnThreadOption(handler) { it.onCacheResult(result.messages, null) }
                    }
                }
                is Either.Right -> {
                    if (handler != null) {
                        runOnThreadOption(handler) { it.onCacheResult(null, cacheResult.value) }
                    }
                }
            }

            // A hit or miss decides both the INITIAL_LOAD stat and whether the API is called.
            val messageCacheHitResult = checkCacheHit(prevChunkOnCache, cachedMessages.copyToList())
            appendLocalCacheEventStat(
                LocalCacheEventMeasuredOn.INITIAL_LOAD,
                if (messageCacheHitResult is CacheHitResult.CacheHit) {
                    LocalCacheEvent.CACHE_HIT
                } else {
                    LocalCacheEvent.CACHE_MISS
                }
            )

            when (
                val apiResult = initializeApi(
                    initPolicy,
                    prevChunkOnCache,
                    messageCacheHitResult,
                    hasNext,
                )
            ) {
                is Either.Left -> {
                    // The data set is refreshed before onApiResult, so the handler's view already
                    // matches when the result arrives.
                    notifyDataSetChanged()
                    val result = apiResult.value
                    runOnThreadOption(handler) { it.onApiResult(result.messages, null) }
                    // Messages that turned from pending or failed into sent during the load are
                    // reported as updates, not as part of the added list.
                    result.upsertToSentMessages.takeIf { it.isNotEmpty() }?.let {
                        notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, it)
                    }
                }
                is Either.Right -> {
                    if (handler != null) {
                        runOnThreadOption(handler) { it.onApiResult(null, apiResult.value) }
                    }
                }
            }

            // Change logs and the channel refresh come last, after the lifecycle has become
            // INITIALIZED, so their notifications pass the live checks.
            requestChangeLogs()
            processChannelRefresh(messageCacheHitResult)
        }
    }

    /**
     * If checkCacheHit already refreshed the channel, its outcome is reused. No exception leads to
     * a refresh event; an exception with a channel-deleted code leads to a deleted event; any
     * other exception is dropped. Otherwise the channel is refreshed now.
     */
    private fun processChannelRefresh(cacheHitResult: CacheHitResult) {
        if (cacheHitResult.channelRefreshed) {
            when (cacheHitResult) {
                is CacheHitResult.CacheHit, is CacheHitResult.CacheMiss -> {
                    val channelException = (cacheHitResult as? CacheHitResult.CacheMiss)?.channelException
                    if (channelException == null) {
                        notifyChannelRefreshEvent(CollectionEventSource.CHANNEL_REFRESH, EventDetail.ChannelRefresh, null)
                    } else if (channelDeletedErrorCodes.contains(channelException.code)) {
                        notifyChannelRefreshEvent(CollectionEventSource.CHANNEL_REFRESH, EventDetail.ChannelRefresh, channelException)
                    }
                }
            }
        } else {
            refreshChannelBlocking(CollectionEventSource.CHANNEL_REFRESH, EventDetail.ChannelRefresh)
        }
    }

    /**
     * Loads previous and next messages around startingPoint from the cache. A disposed collection
     * or any load error becomes Either.Right.
     */
    private fun initializeCache(): Either<GetMessagesResult, SendbirdException> {
        return try {
            if (isDisposed()) {
                throw SendbirdException("Collection has been disposed.", 800600)
            }
            Either.Left(repository.loadPreviousAndNextFromCache(startingPoint, true))
        } catch (e: Exception) {
            Logger.w(e)
            Either.Right(SendbirdException(e))
        } finally {
            // Set in finally, so the cache stage counts as done even when loading failed, and the
            // API stage still runs.
            internalCollectionLifecycle = InternalCollectionLifecycle.INITIALIZED_CACHE
        }
    }

    /**
     * Decides whether the cached window can stand in for an API load. It misses when there is no
     * chunk, when the chunk does not cover the cached list, or when previous sync is unfinished
     * and fewer than previousResultSize messages lie before startingPoint. If too few messages lie
     * after startingPoint, the channel is refreshed and the result is a hit only if the chunk
     * reaches the channel's last message.
     */
    private fun checkCacheHit(
        chunk: MessageChunk?,
        cacheList: List<BaseMessage>,
    ): CacheHitResult {
        Logger.d("chunk: $chunk, cacheList: [${cacheList.firstOrNull()?.createdAt}, ${cacheList.lastOrNull()?.createdAt}]")
        if (chunk == null) {
            return CacheHitResult.CacheMiss(false)
        }

        if (!chunk.contains(cacheList)) {
            return CacheHitResult.CacheMiss(false)
        }

        // Compares the count before startingPoint with previousResultSize. For example, a
        // previousResultSize of 30 with 12 cached before and prevSync not done is a miss.
        val prevCount = cachedMessages.getCountBefore(startingPoint, false)
        Logger.d("prevCount: $prevCount, prevSize: ${params.previousResultSize}")
        if (!chunk.prevSyncDone && prevCount < params.previousResultSize) {
            return CacheHitResult.CacheMiss(false)
        }

        val nextCount = cachedMessages.getCountAfter(startingPoint, false)
        Logger.d("nextCount: $nextCount, nextSize: ${params.nextResultSize}")
        if (nextCount < params.nextResultSize) {
            return try {
                // Replaces _channel with the refreshed one. The true flag passed to CacheHit or
                // CacheMiss records that the refresh was attempted, so processChannelRefresh does
                // not repeat it.
                _channel = refreshChannelByApiBlocking(true)
                // For example, a chunk ending at 9000 and a last message at 8500 is a hit; a last
                // message at 9500 is a miss. With no last message, or a channel that is neither
                // group nor feed, the result is false.
                val hasLatestMessage = _channel.eitherGroupOrFeed { groupChannel ->
                    groupChannel.lastMessage?.let { chunk.latestTs >= it.createdAt } ?: false
                } ?: false
                Logger.d("hasLatestMessage: $hasLatestMessage, latest: ${_channel.eitherGroupOrFeed { it.lastMessage?.createdAt }}")
                if (hasLatestMessage) CacheHitResult.CacheHit(true)
                else CacheHitResult.CacheMiss(true)
            } catch (e: SendbirdException) {
                Logger.dev(">> $className::refreshChannel(). e: ${e.code}")
                // The refresh error is carried in the miss so processChannelRefresh can detect a
                // deleted channel.
                CacheHitResult.CacheMiss(true, e)
            }
        }

        return CacheHitResult.CacheHit(false)
    }

    /**
     * A hit reuses the window as the load result; a miss loads from the API and merges. In both
     * cases hasPrevious, hasNext and the synced timestamps are updated. The lifecycle becomes
     * INITIALIZED afterward even when the API failed.
     */
    private fun initializeApi(
        initPolicy: MessageCollectionInitPolicy,
        chunk: MessageChunk?,
        cacheHitResult: CacheHitResult,
        cacheHasNext: Boolean?,
    ): Either<LoadResult, SendbirdException> {
        Logger.d("initPolicy=$initPolicy, cacheHitResult=$cacheHitResult, cacheHasNext=$cacheHasNext")

        val result: Either<LoadResult, SendbirdException> = when (cacheHitResult) {
            is CacheHitResult.CacheHit -> {
                val loadResult = LoadResult(cachedMessages.copyToList(), emptyList())
                processInitializeResult(cacheHasNext, loadResult)
                Either.Left(loadResult)
            }
            is CacheHitResult.CacheMiss -> {
                when (val apiResult = loadMessagesFromApi()) {
                    is Either.Left -> {
                        val loadResult = processApiResult(initPolicy, apiResult.value)
                        // The API's own hasNext is passed on; when it is null,
                        // updateHasPreviousAndNext falls back to counting.
                        processInitializeResult(apiResult.value.messagesResult.hasNext, loadResult)
                        Either.Left(loadResult)
                    }
                    is Either.Right -> {
                        processApiException(chunk, apiResult.value)
                        Either.Right(apiResult.value)
                    }
                }
            }
        }

        internalCollectionLifecycle = InternalCollectionLifecycle.INITIALIZED
        return result
    }

    /**
     * Loads around startingPoint from the API without the cache, passing the current hasNext. A
     * disposed collection or any error becomes Either.Right.
     */
    private fun loadMessagesFromApi(): Either<RepositoryMessageLoadResult, SendbirdException> {
        return try {
            if (isDisposed()) {
                throw SendbirdException("Collection has been disposed.", 800600)
            }
            val result = repository.loadPreviousAndNextWithoutCache(
                startingPoint,
                _hasNext,
                GetMessagesSource.EXTERNAL_COLLECTION,
            )
            Either.Left(result)
        } catch (e: Exception) {
            Logger.w(e)
            Either.Right(SendbirdException(e))
        }
    }

    private fun processApiResult(
        initPolicy: MessageCollectionInitPolicy,
        repositoryMessagesResult: RepositoryMessageLoadResult,
    ): LoadResult {
        when (initPolicy) {
            // CACHE_AND_REPLACE_BY_API drops the cached window so only API messages remain; every
            // other policy merges API messages into what the cache loaded.
            MessageCollectionInitPolicy.CACHE_AND_REPLACE_BY_API -> cachedMessages.clear()
            else -> {}
        }
        val apiMessageList = repositoryMessagesResult.messagesResult.messages
        Logger.d("initialize::api result: $apiMessageList, policy: $initPolicy")
        // insertAllIfNotExist returns only the newly inserted messages, which become the added
        // list after locally sent ones are removed.
        val newListAfterUpsert = cachedMessages.insertAllIfNotExist(apiMessageList)
        return LoadResult(
            excludeLocalUpdatedMessages(newListAfterUpsert, repositoryMessagesResult.upsertResults),
            repositoryMessagesResult.upsertResults.filterMapToSentMessages()
        )
    }

    /**
     * When there is no next page, the rest of the newer messages are pulled from the cache and
     * appended to the result. Afterward the synced span is set to the window's ends.
     */
    private fun processInitializeResult(exactHasNext: Boolean?, loadResult: LoadResult) {
        Logger.d("hasNext?: $exactHasNext")
        updateHasPreviousAndNext(exactHasNext)
        if (!_hasNext) {
            loadNextFromCacheUntilEnd().let {
                if (it.isNotEmpty()) {
                    loadResult.messages.addAll(it)
                }
            }
        }
        updateSyncedTs()
    }

    private fun updateHasPreviousAndNext(exactHasNext: Boolean?) {
        val countBefore = cachedMessages.getCountBefore(startingPoint, false)
        val countAfter = cachedMessages.getCountAfter(startingPoint, false)
        Logger.dev("params size: [${params.previousResultSize},${params.nextResultSize}], exactHasNext: $exactHasNext")
        Logger.d("count before/after: [$countBefore / $countAfter]")
        // For example, a previousResultSize of 30 with exactly 30 cached before startingPoint
        // gives hasPrevious true; 29 gives false.
        _hasPrevious = countBefore >= params.previousResultSize
        // A non-null exactHasNext wins; otherwise a full page after startingPoint, counted against
        // nextResultSize, means more may exist.
        _hasNext = exactHasNext ?: run {
            Logger.d("manual hasNext")
            countAfter >= params.nextResultSize
        }
        Logger.d("++ hasPrevious=$_hasPrevious, hasNext=$_hasNext")
    }

    private fun loadNextFromCacheUntilEnd(): List<BaseMessage> {
        // Starts from the newest cached message, or from 0 when the window is empty.
        val ts = cachedMessages.latestMessage?.createdAt ?: 0L
        val list = repository.loadNextFromCacheUntilEnd(ts)
        val newList = cachedMessages.insertAllIfNotExist(list)
        Logger.d("-- list size = ${newList.size}")
        return newList
    }

    /**
     * After an API failure, decides how much of the cached window counts as synced. Nothing
     * changes if the window is empty. If the pre-load chunk covers the window, the whole window
     * counts. Otherwise, only for startingPoint Long.MAX_VALUE or 0, both synced bounds collapse
     * onto the newest or oldest cached message respectively; other starting points leave them
     * unchanged.
     */
    private fun processApiException(chunk: MessageChunk?, e: SendbirdException) {
        Logger.d("Failed from api: ${e.code}, empty: ${cachedMessages.isEmpty()}")
        if (!cachedMessages.isEmpty()) {
            cachedMessages.copyToList().let {
                if (chunk != null && chunk.contains(it)) {
                    Logger.dev("expanding syncedTs")
                    updateSyncedTs()
                } else {
                    when (startingPoint) {
                        Long.MAX_VALUE -> {
                            Logger.dev("setting syncedTs to latest message[${cachedMessages.latestMessage?.createdAt}]. (sp=Long.MAX_VALUE)")
                            cachedMessages.latestMessage?.also { message ->
                                latestSyncedTs.set(message.createdAt)
                                oldestSyncedTs.set(message.createdAt)
                            }
                        }
                        0L -> {
                            Logger.dev("setting syncedTs to oldest message[${cachedMessages.oldestMessage?.createdAt}]. (sp=0)")
                            cachedMessages.oldestMessage?.also { message ->
                                latestSyncedTs.set(message.createdAt)
                                oldestSyncedTs.set(message.createdAt)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each bound is set directly, not widened, and stays as it was when the window is empty.
     */
    private fun updateSyncedTs() {
        Logger.d("cachedMessages empty: ${cachedMessages.isEmpty()}")
        cachedMessages.oldestMessage?.let { oldestSyncedTs.set(it.createdAt) }
        cachedMessages.latestMessage?.let { latestSyncedTs.set(it.createdAt) }
    }

    /**
     * A refresh error is reported as a channel deletion. For group or feed channels, a member
     * state of NONE is also reported as a deletion; otherwise an update is reported, and a muted
     * user starts a check for when the mute ends.
     */
    private fun notifyChannelRefreshEvent(
        collectionEventSource: CollectionEventSource,
        eventDetail: EventDetail,
        channelDeletedError: SendbirdException?,
    ) {
        if (channelDeletedError != null) {
            notifyChannelDeleted(collectionEventSource, eventDetail, _channel.url)
        } else {
            _channel.eitherGroupOrFeed { groupChannel ->
                if (groupChannel.myMemberState == MemberState.NONE) {
                    notifyChannelDeleted(collectionEventSource, eventDetail, groupChannel.url)
                } else {
                    notifyChannelUpdated(collectionEventSource, eventDetail)
                    if (groupChannel.myMutedState == MutedState.MUTED) {
                        checkMutedInfo(MutedState.MUTED)
                    }
                }
            }
        }
    }

    private fun refreshFailedLiveData() {}

    /**
     * Read from the cache store rather than the window, filtered by params and sorted by
     * comparator. Unlike the succeeded list, this is available from INITIALIZE_STARTED on.
     */
    public fun getPendingMessages(): List<BaseMessage> {
        if (!internalCollectionLifecycle.initializeStarted()) {
            Logger.w("Collection is not initialized.")
            return emptyList()
        }
        return channelManager.channelCacheManager.loadPendingMessages(_channel)
            .filter { params.belongsTo(it) }.sortedWith(comparator)
    }

    public fun getFailedMessages(): List<BaseMessage> {
        if (!internalCollectionLifecycle.initializeStarted()) {
            Logger.w("Collection is not initialized.")
            return emptyList()
        }
        return channelManager.channelCacheManager.loadFailedMessages(_channel)
            .filter { params.belongsTo(it) }.sortedWith(comparator)
    }

    private fun refreshPendingLiveData() {}

    public fun loadNext(handler: BaseMessagesHandler?) {
        Logger.d(">> $className::loadNext(). hasNext: $_hasNext, isLive: ${isLive()}")
        // Uses the public hasNext, so a collection before its cache stage also falls into this
        // branch. The handler then gets a not-initialized or disposed error, and in any other
        // state an empty list with no error.
        if (!hasNext || !isLive()) {
            runOnThreadOption(handler) {
                when (internalCollectionLifecycle) {
                    InternalCollectionLifecycle.CREATED,
                    InternalCollectionLifecycle.INITIALIZE_STARTED,
                    InternalCollectionLifecycle.INITIALIZED_CACHE -> {
                        it.onResult(
                            null,
                            SendbirdException("Collection has not been initialized.", 800100)
                        )
                    }
                    InternalCollectionLifecycle.DISPOSED -> {
                        it.onResult(
                            null,
                            SendbirdException("Collection has been disposed.", 800600)
                        )
                    }
                    else -> {
                        val emptyList: List<BaseMessage> = emptyList()
                        it.onResult(emptyList, null)
                    }
                }
            }
            return
        }

        worker.submitIfEnabled {
            val exception = AtomicReference<SendbirdException>()
            val result = AtomicReference<LoadResult>()
            try {
                // Liveness is checked again on the worker, because dispose may have happened after
                // the call was queued.
                throwIfNotLive()

                if (!hasNext) {
                    result.set(LoadResult())
                    return@submitIfEnabled
                }

                val latestMessage = cachedMessages.latestMessage
                // Empty windows count as gap-free, because MIN_VALUE is below any synced value,
                // and load from latestSyncedTs instead. For example, with the newest cached
                // message at 5000 and latestSyncedTs at 5000, the page continues a synced span, so
                // the span can be extended afterward.
                val hasNoGap = (latestMessage?.createdAt ?: Long.MIN_VALUE) <= latestSyncedTs.get()
                val ts = latestMessage?.createdAt ?: latestSyncedTs.get()

                Logger.d(">> $className::loadNext(). latestMessage: ${latestMessage?.messageId}, hasNoGap: $hasNoGap, ts: $ts")

                repository.loadNext(ts, hasNext = _hasNext, source = GetMessagesSource.EXTERNAL_COLLECTION).also { out ->
                    appendLocalCacheEventStat(
                        LocalCacheEventMeasuredOn.LOAD_NEXT,
                        if (out.isCacheHit) LocalCacheEvent.CACHE_HIT else LocalCacheEvent.CACHE_MISS
                    )
                    // A load served by the API that also extended the stored chunk records an
                    // extra CACHE_FETCH stat.
                    if (!out.isCacheHit && out.isChunkExtended) {
                        appendLocalCacheEventStat(
                            LocalCacheEventMeasuredOn.LOAD_NEXT,
                            LocalCacheEvent.CACHE_FETCH
                        )
                    }
                    val next = out.messagesResult
                    val newList = cachedMessages.insertAllIfNotExist(next.messages)

                    result.set(
                        LoadResult(
                            excludeLocalUpdatedMessages(newList, out.upsertResults),
                            out.upsertResults.filterMapToSentMessages()
                        )
                    )

                    val source = out.source
                    // Used only for the fallback when the result has no hasNext. For example, with
                    // a nextResultSize of 20, a count of 20 keeps hasNext true and 19 clears it.
                    val messageCount = params.countExceptSameTsMessages(next.messages, ts)
                    Logger.dev(
                        ">> $className::loadNext() " +
                            "result: $next. params size: ${params.nextResultSize}, count : $messageCount"
                    )

                    val prevHasNext = _hasNext
                    _hasNext = next.hasNext ?: run {
                        Logger.d("manual hasNext")
                        messageCount >= params.nextResultSize
                    }
                    Logger.d(
                        ">> $className::loadNext(). source: $source, " +
                            "messages: $next, messageCount: $messageCount, " +
                            "prevHasNext: $prevHasNext, hasNext: $_hasNext"
                    )

                    // When this page reached the newest end, whatever newer messages the cache
                    // still holds are pulled in and appended to the same result.
                    if (prevHasNext && !_hasNext) {
                        cachedMessages.latestMessage?.createdAt?.let {
                            val nextList = repository.loadNextFromCacheUntilEnd(it)
                            val untilEndList = cachedMessages.insertAllIfNotExist(nextList)
                            if (untilEndList.isNotEmpty()) {
                                result.get()?.messages?.addAll(untilEndList)
                            }
                            Logger.d("-- list size = ${untilEndList.size}")
                        }
                    }

                    Logger.d("source=$source, hasNoGap=$hasNoGap")
                    // latestSyncedTs grows only when the page was continuous and started from a
                    // synced point; otherwise a gap may remain and the span stays as it was.
                    if (source.isContinuous && hasNoGap) {
                        cachedMessages.latestMessage?.also {
                            latestSyncedTs.setIfBigger(it.createdAt)
                        }
                    }
                    Logger.d("cached latest=${cachedMessages.latestMessage?.createdAt}, syncedLatest=${latestSyncedTs.get()}")
                }
            } catch (e: Exception) {
                exception.set(SendbirdException(e))
            } finally {
                // Runs in finally, so the handler hears back on success, on an exception and on
                // the early return when there is no next page.
                runOnThreadOption(this@BaseMessageCollection, LoadNextResultNotifier(exception, this@BaseMessageCollection, handler, result))
            }
        }
    }

    public fun loadPrevious(handler: BaseMessagesHandler?) {
        Logger.d(">> $className::loadPrevious(). hasPrevious: $_hasPrevious, isLive: ${isLive()}")
        // Mirrors loadNext's early return, with hasPrevious in place of hasNext.
        if (!hasPrevious || !isLive()) {
            runOnThreadOption(handler) {
                when (internalCollectionLifecycle) {
                    InternalCollectionLifecycle.CREATED,
                    InternalCollectionLifecycle.INITIALIZE_STARTED,
                    InternalCollectionLifecycle.INITIALIZED_CACHE -> {
                        it.onResult(
                            null,
                            SendbirdException("Collection has not been initialized.", 800100)
                        )
                    }
                    InternalCollectionLifecycle.DISPOSED -> {
                        it.onResult(
                            null,
                            SendbirdException("Collection has been disposed.", 800600)
                        )
                    }
                    else -> {
                        val emptyList: List<BaseMessage> = emptyList()
                        it.onResult(emptyList, null)
                    }
                }
            }
            return
        }

        worker.submitIfEnabled {
            val exception = AtomicReference<SendbirdException>()
            val result = AtomicReference<LoadResult>()
            try {
                throwIfNotLive()

                if (!hasPrevious) {
                    result.set(LoadResult())
                    return@submitIfEnabled
                }

                val oldestMessage = cachedMessages.oldestMessage
                // Empty windows count as gap-free, because MAX_VALUE is above any synced value,
                // and load from oldestSyncedTs instead.
                val hasNoGap = (oldestMessage?.createdAt ?: Long.MAX_VALUE) >= oldestSyncedTs.get()
                val ts = oldestMessage?.createdAt ?: oldestSyncedTs.get()

                Logger.d(">> $className::loadPrevious(). oldestMessage: ${oldestMessage?.messageId}, hasNoGap: $hasNoGap, ts: $ts")

                repository.loadPrevious(ts, source = GetMessagesSource.EXTERNAL_COLLECTION).also { out ->
                    val prev = out.messagesResult
                    val source = out.source

                    val messageCount = params.countExceptSameTsMessages(prev.messages, ts)
                    Logger.dev(
                        ">> $className::loadPrevious(). " +
                            "params size: ${params.previousResultSize}, count : $messageCount"
                    )

                    // hasPrevious changes only when the load reports it; messageCount is used here
                    // only for logging.
                    out.hasPrevious?.let {
                        _hasPrevious = it
                    }
                    Logger.d(
                        ">> $className::loadPrevious(). source: $source, " +
                            "messages: ${prev.messages.size}, messageCount: $messageCount, " + "hasPrevious: $_hasPrevious"
                    )

                    val newList = cachedMessages.insertAllIfNotExist(prev.messages)
                    result.set(
                        LoadResult(
                            excludeLocalUpdatedMessages(newList, out.upsertResults),
                            out.upsertResults.filterMapToSentMessages()
                        )
                    )

                    appendLocalCacheEventStat(
                        LocalCacheEventMeasuredOn.LOAD_PREV,
                        if (out.isCacheHit) LocalCacheEvent.CACHE_HIT else LocalCacheEvent.CACHE_MISS
                    )
                    if (!out.isCacheHit && out.isChunkExtended) {
                        appendLocalCacheEventStat(
                            LocalCacheEventMeasuredOn.LOAD_PREV,
                            LocalCacheEvent.CACHE_FETCH
                        )
                    }

                    Logger.d("source=$source, hasNoGap=$hasNoGap")
                    // oldestSyncedTs shrinks only for a continuous page that started inside the
                    // synced span.
                    if (source.isContinuous && hasNoGap) {
                        cachedMessages.oldestMessage?.also {
                            oldestSyncedTs.setIfSmaller(it.createdAt)
                        }
                    }
                }
            } catch (e: Exception) {
                exception.set(SendbirdException(e))
            } finally {
                runOnThreadOption(this@BaseMessageCollection, LoadPreviousResultNotifier(exception, this@BaseMessageCollection, handler, result))
            }
        }
    }

    public open fun requestChangeLogs() {
        Logger.d(">> $className::requestChangeLogs()")
        // Nothing is requested unless live. The data source supplies the stored token, or, when
        // that is null, the oldest cached message's timestamp, falling back to
        // context.changelogBaseTs.
        if (!isLive()) return

        repository.requestMessageChangeLogs(
            object : TokenDataSource {
                override fun getToken(): String? = lastSyncedToken
                override fun getDefaultTimestamp(): Long? {
                        cachedMessages.oldestMessage?.let {
                            Logger.dev("oldestMessage=${it.messageId}, ts=${it.createdAt}")
                            return it.createdAt
                        }
                        Logger.dev("changelogBaseTs=${context.changelogBaseTs}")
                        return context.changelogBaseTs
                    }

                override fun invalidateToken() {
                    lastSyncedToken = null
                }
            }
        ) { res ->
            when (res) {
                is Either.Left -> {
                    val result = res.value
                    // The new token is stored before the results are applied. Updated messages go
                    // through the normal upsert rules, and deleted ids are removed from the window
                    // and merged into the same result, so the handler gets one batch. Failures are
                    // ignored.
                    lastSyncedToken = result.token
                    upsertMessagesToCache(
                        CollectionEventSource.MESSAGE_CHANGELOG,
                        result.updatedMessages
                    ).apply {
                        addDeletedMessages(cachedMessages.removeAllByMessageId(result.deletedMessageIds))
                        this.let(::notifyCacheUpsertResults)
                    }
                }
                is Either.Right -> {}
            }
        }
    }

    /**
     * Walks forward from oldestTs toward targetTs. In prefetch mode, and only while hasNext is
     * true, it loads a single page of nextResultSize; otherwise it loads pages of 100 until
     * shouldFillMore says to stop. It returns immediately if its worker is already shut down.
     */
    internal fun fillNextGap(isPreFetch: Boolean, oldestTs: Long, targetTs: Long) {
        Logger.d(">> $className::fillNextGap(). isPrefetch: $isPreFetch, oldestTs=$oldestTs, targetTs=$targetTs, hasNext: $_hasNext")
        if (!fillNextGapWorker.isEnabled) return

        val prefetchOnce = isPreFetch && _hasNext
        fillNextGapWorker.submitIfEnabled {
            try {
                var baseTs = oldestTs
                var shouldLoadMore: Boolean
                do {
                    val list = mutableListOf<BaseMessage>()
                    val sentMessageList = mutableListOf<MessageUpsertResult>()
                    val limit = if (prefetchOnce) params.nextResultSize else 100

                    repository.loadNext(
                        baseTs,
                        limit,
                        _hasNext,
                        GetMessagesSource.INTERNAL_FILL_GAP,
                    ).also { out ->
                        val msgList = out.messagesResult
                        Logger.d(
                            ">> $className::fillNextGap(). fillNextGap source: " +
                                "${out.source}, continuous: ${out.source.isContinuous}, size: ${out.messagesResult}"
                        )
                        // A non-continuous source ends the whole fill, because later pages could
                        // not be trusted to join the synced span.
                        if (!out.source.isContinuous) {
                            Logger.d(">> $className::fillNextGap() not continuous. stopping.")
                            return@submitIfEnabled
                        }

                        if (out.source == LoadSource.Api) {
                            appendLocalCacheEventStat(
                                LocalCacheEventMeasuredOn.GAP_CHECK,
                                LocalCacheEvent.CACHE_FETCH
                            )
                        }

                        list += excludeLocalUpdatedMessages(msgList.messages, out.upsertResults)
                        sentMessageList += out.upsertResults

                        // A hasNext reported by the page wins. Otherwise hasNext is recounted only
                        // while it is still true, so a false value is not turned back on by this
                        // fill.
                        out.messagesResult.hasNext?.also { _hasNext = it } ?: run {
                            if (_hasNext) {
                                Logger.d("manual hasNext in fillNextGap")
                                _hasNext = params.countExceptSameTsMessages(msgList.messages, baseTs) >= limit
                            }
                        }
                    }
                    // The next page starts at this page's newest timestamp, which also raises
                    // latestSyncedTs.
                    baseTs = list.getLatestTsIfSorted().also { latestSyncedTs.setIfBigger(it) }
                    shouldLoadMore = !prefetchOnce && list.shouldFillMore(limit, targetTs)
                    Logger.d("fillNextGap. prefetchOnce: $prefetchOnce baseTs: $baseTs, targetTs: $targetTs, shouldLoadMore: $shouldLoadMore")

                    // Notifications are posted page by page, so the handler sees progress during a
                    // long fill. Locally sent messages come as updates, not additions.
                    excludeLocalUpdatedMessages(cachedMessages.insertAllIfNotExist(list), sentMessageList).takeIf { it.isNotEmpty() }
                        ?.let { filled ->
                            runOnThreadOption(this@BaseMessageCollection) {
                                notifyMessagesAdded(CollectionEventSource.MESSAGE_FILL, filled)
                            }
                        }

                    sentMessageList.filterMapToSentMessages().takeIf { it.isNotEmpty() }?.let { sent ->
                        runOnThreadOption(this@BaseMessageCollection) {
                            notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, sent)
                        }
                    }
                } while (shouldLoadMore)
            } catch (e: Exception) {
                Logger.dev(e)
            }
        }
    }

    /**
     * Walks backward from latestTs down toward oldestTs in pages of 100. Callers pass the oldest
     * cached timestamp as oldestTs and oldestSyncedTs as latestTs, so this fills the range between
     * the synced span and the window's oldest message. Equal bounds mean there is nothing to fill.
     */
    private fun fillPreviousGap(oldestTs: Long, latestTs: Long) {
        Logger.d(">> $className::fillPreviousGap(). oldestTs=$oldestTs, latestTs=$latestTs")
        if (!fillPreviousGapWorker.isEnabled) return

        if (oldestTs == latestTs) {
            Logger.d(">> $className::fillPreviousGap(). oldestTs is same as latestTs. stopping.")
            return
        }

        fillPreviousGapWorker.submitIfEnabled {
            try {
                var baseTs = latestTs
                var shouldLoadMore: Boolean
                do {
                    val messages = mutableListOf<BaseMessage>()
                    val upsertResults = mutableListOf<MessageUpsertResult>()
                    repository.loadPrevious(baseTs, 100, GetMessagesSource.INTERNAL_FILL_GAP).also { out ->
                        val msgList = out.messagesResult
                        Logger.d(
                            ">> $className::fillPreviousGap(). fillPreviousGap source: " +
                                "${out.source}, continuous: ${out.source.isContinuous}, size: ${out.messagesResult}"
                        )
                        // A non-continuous source ends the fill at once, as in fillNextGap.
                        if (!out.source.isContinuous) {
                            Logger.d(">> $className::fillPreviousGap() not continuous. stopping.")
                            return@submitIfEnabled
                        }

                        if (out.source == LoadSource.Api) {
                            appendLocalCacheEventStat(
                                LocalCacheEventMeasuredOn.GAP_CHECK,
                                LocalCacheEvent.CACHE_FETCH
                            )
                        }
                        messages += msgList.messages
                        upsertResults += out.upsertResults
                    }

                    shouldLoadMore = messages.shouldFillMore(100, oldestTs)
                    // On the last page, hasPrevious stays true only if the page was full. For
                    // example, a final page of 40 messages sets it false. Once false, it is left
                    // alone.
                    if (!shouldLoadMore && _hasPrevious) {
                        _hasPrevious = messages.size >= 100
                        Logger.d("hasPrevious: $_hasPrevious, prevSize: ${messages.size}, param size: ${params.previousResultSize}")
                    }
                    messages.takeIf { it.isNotEmpty() }?.also {
                        // The next page starts at this page's oldest timestamp, which also lowers
                        // oldestSyncedTs.
                        baseTs = it.getOldestTsIfSorted()
                        oldestSyncedTs.setIfSmaller(baseTs)
                    }

                    excludeLocalUpdatedMessages(cachedMessages.insertAllIfNotExist(messages), upsertResults).takeIf { it.isNotEmpty() }
                        ?.let { filled ->
                            runOnThreadOption(this@BaseMessageCollection) {
                                notifyMessagesAdded(CollectionEventSource.MESSAGE_FILL, filled)
                            }
                        }
                    upsertResults.filterMapToSentMessages().takeIf { it.isNotEmpty() }?.let { sent ->
                        runOnThreadOption(this@BaseMessageCollection) {
                            notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, sent)
                        }
                    }
                } while (shouldLoadMore)
            } catch (e: Exception) {
                Logger.dev(e)
            }
        }
    }

    /**
     * Used when the window is empty. It loads around baseTs from the API and makes up to 3
     * attempts; only exceptions cause another attempt. The loop ends once results is assigned, so
     * an exception raised after that point does not cause another attempt.
     */
    private fun fillPreviousAndNextBlocking(baseTs: Long) {
        Logger.d("fillPreviousAndNextBlocking(). baseTs: $baseTs")
        var results: List<BaseMessage>? = null
        var retryCount = 0
        do {
            try {
                val out = repository.loadPreviousAndNextWithoutCache(
                    baseTs,
                    _hasNext,
                    GetMessagesSource.INTERNAL_FILL_GAP,
                )
                appendLocalCacheEventStat(
                    LocalCacheEventMeasuredOn.GAP_CHECK,
                    LocalCacheEvent.CACHE_FETCH
                )
                Logger.d("fillPreviousAndNextBlocking(). messages result: ${out.messagesResult}")
                val messages = out.messagesResult.messages
                results = messages
                if (messages.isNotEmpty()) {
                    val oldestTs = messages.getOldestTsIfSorted()
                    val latestTs = messages.getLatestTsIfSorted()
                    Logger.dev("fillPreviousAndNextBlocking(). oldestTS: $oldestTs, latestTs: $latestTs")
                    oldestSyncedTs.setIfSmaller(oldestTs)
                    latestSyncedTs.setIfBigger(latestTs)
                    val newList =
                        excludeLocalUpdatedMessages(cachedMessages.insertAllIfNotExist(messages), out.upsertResults)

                    // hasPrevious is recounted against previousResultSize from the merged window,
                    // not taken from the server.
                    _hasPrevious = cachedMessages.getCountBefore(baseTs, false) >= params.previousResultSize
                    val hasNextFromFillGap = out.messagesResult.hasNext
                    // With prefetching, hasNext is kept and, if there is no next page, a single
                    // prefetch page is requested past the newest cached message. Without
                    // prefetching, the server's hasNext wins; otherwise hasNext is recounted only
                    // while it is still true.
                    if (prefetchMessagesOnReconnect) {
                        if (!_hasNext) cachedMessages.latestMessage?.run {
                            fillNextGap(true, createdAt, Long.MAX_VALUE)
                        }
                    } else if (hasNextFromFillGap != null) {
                        _hasNext = hasNextFromFillGap
                    } else if (_hasNext) {
                        Logger.d("manual hasNext")
                        _hasNext = cachedMessages.getCountAfter(baseTs, false) >= params.nextResultSize
                    }
                    if (newList.isNotEmpty()) {
                        runOnThreadOption(this) {
                            notifyMessagesAdded(
                                collectionEventSource = CollectionEventSource.MESSAGE_FILL,
                                messages = newList
                            )
                        }
                    }
                    out.upsertResults.filterMapToSentMessages().takeIf { it.isNotEmpty() }?.run {
                        runOnThreadOption(this@BaseMessageCollection) {
                            notifyMessagesUpdated(
                                collectionEventSource = CollectionEventSource.EVENT_MESSAGE_SENT,
                                messages = this
                            )
                        }
                    }
                } else {
                    _hasPrevious = false
                    _hasNext = false
                }
            } catch (e: Exception) {
                Logger.dev(e)
                retryCount++
            }
            Logger.dev("++ results size=${results?.size ?: -1}, retry count=$retryCount")
        } while (results == null && retryCount < 3)
    }

    /**
     * Runs on its own worker after reconnect. An empty window falls back to a blocking fill around
     * startingPoint. If the synced span already covers the window, the method only prefetches.
     * Otherwise it asks the repository whether the missing range is huge: a huge gap is reported
     * to the handler, and a smaller one is merged from the returned pages and filled further as
     * needed.
     */
    internal fun internalCheckHugeGapAndFillGap() {
        Logger.d("internalCheckHugeGapAndFillGap(). cachedMessages size=${cachedMessages.size()}, hasNext: $_hasNext, prefetchMessagesOnReconnect: $prefetchMessagesOnReconnect")
        if (!hugeGapDetectWorker.isEnabled || !isLive()) return
        hugeGapDetectWorker.submitIfEnabled {
            try {
                throwIfNotLive()
            } catch (e: SendbirdException) {
                return@submitIfEnabled
            }

            // An empty window gives no reference timestamps, so the fill is anchored at
            // startingPoint.
            if (cachedMessages.size() <= 0) {
                fillPreviousAndNextBlocking(startingPoint)
                return@submitIfEnabled
            }

            val oldestSynced = oldestSyncedTs.get()
            val latestSynced = latestSyncedTs.get()
            val oldestCachedTs = cachedMessages.oldestMessage!!.createdAt
            // Without a next page, the gap is checked up to the latest possible timestamp.
            val latestCachedTs = if (_hasNext) cachedMessages.latestMessage!!.createdAt else Long.MAX_VALUE

            // With a next page, a synced span that covers both ends of the window means nothing is
            // missing inside it, so the method only prefetches newer messages when asked to.
            // Without a next page, latestCachedTs is MAX_VALUE, so this branch is skipped.
            if (_hasNext && oldestSynced <= oldestCachedTs && latestSynced >= latestCachedTs) {
                Logger.d("internalCheckHugeGapAndFillGap(). messages synced. prefetching")
                if (prefetchMessagesOnReconnect) {
                    fillNextGap(true, latestSynced, latestCachedTs)
                }
                return@submitIfEnabled
            }

            try {
                // The counts passed are the cached messages outside the synced span on each side,
                // measured from oldestSynced and latestSynced.
                val gapCheckParams = GapCheckParams(
                    _channel.url,
                    _channel.channelType,
                    oldestCachedTs,
                    oldestSynced,
                    cachedMessages.getCountBefore(oldestSynced, true),
                    latestSynced,
                    latestCachedTs,
                    cachedMessages.getCountAfter(latestSynced, true)
                )
                val (hugeGap, gapCheckResult) = repository.checkHugeGap(gapCheckParams)
                Logger.dev("internalCheckHugeGapAndFillGap(). hugeGap: $hugeGap, hasMore: [${gapCheckResult?.prevHasMore}, ${gapCheckResult?.nextHasMore}]")
                Logger.dev("size: [${gapCheckResult?.prevMessages?.size}, ${gapCheckResult?.nextMessages?.size}]")
                appendLocalCacheEventStat(LocalCacheEventMeasuredOn.GAP_CHECK, LocalCacheEvent.CACHE_FETCH)
                if (hugeGap) {
                    runOnThreadOption(this@BaseMessageCollection) {
                        notifyHugeGapDetected()
                    }
                    return@submitIfEnabled
                }

                if (gapCheckResult == null) return@submitIfEnabled

                // The synced span widens to cover whatever pages the gap check returned, before
                // they are merged.
                if (gapCheckResult.prevMessages.isNotEmpty()) {
                    oldestSyncedTs.setIfSmaller(gapCheckResult.prevMessages.getOldestTsIfSorted())
                }
                if (gapCheckResult.nextMessages.isNotEmpty()) {
                    latestSyncedTs.setIfBigger(gapCheckResult.nextMessages.getLatestTsIfSorted())
                }

                val messages = mutableListOf<BaseMessage>()
                messages.addAll(gapCheckResult.nextMessages)
                messages.addAll(gapCheckResult.prevMessages)
                if (messages.isNotEmpty()) {
                    excludeLocalUpdatedMessages(cachedMessages.insertAllIfNotExist(messages), gapCheckResult.upsertResults)
                        .takeIf { it.isNotEmpty() }?.let { filled ->
                            runOnThreadOption(this@BaseMessageCollection) {
                                notifyMessagesAdded(CollectionEventSource.MESSAGE_FILL, filled)
                            }
                        }
                    gapCheckResult.upsertResults.filterMapToSentMessages().takeIf { it.isNotEmpty() }?.let { sent ->
                        runOnThreadOption(this@BaseMessageCollection) {
                            notifyMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_SENT, sent)
                        }
                    }
                }

                // When the server reports more after the returned pages, a full forward fill runs,
                // because isPreFetch is false. When only prefetching is asked for, a single page
                // is requested.
                if (gapCheckResult.nextHasMore || prefetchMessagesOnReconnect) {
                    fillNextGap(!gapCheckResult.nextHasMore, latestSyncedTs.get(), latestCachedTs)
                }
                if (gapCheckResult.prevHasMore) {
                    fillPreviousGap(oldestCachedTs, oldestSyncedTs.get())
                }
            } catch (e: SendbirdException) {
                Logger.dev("hugegap exception: ${Log.getStackTraceString(e)}")
                Logger.dev("Manually filling gap.")
                if (prefetchMessagesOnReconnect) {
                    fillNextGap(true, latestSyncedTs.get(), latestCachedTs)
                }
                fillPreviousGap(oldestCachedTs, oldestSyncedTs.get())
            }
        }
    }

    /**
     * Sorts each message into add, update, delete or no action, using calculateUpdateAction. The
     * window is changed in the order insert, update, remove, and the three lists are returned for
     * notifyCacheUpsertResults. Messages with no action are dropped.
     */
    private fun upsertMessagesToCache(
        source: CollectionEventSource,
        messages: List<BaseMessage>,
    ): MessageCacheUpsertResults {
        Logger.dev("source: $source, messages: ${messages.size}")
        val listMap = messages.groupByTo(mutableMapOf()) { msg ->
            calculateUpdateAction(msg)
        }

        val addedMessageList = listMap[UpdateAction.ADD] ?: emptyList()
        // Kept mutable, unlike the other two lists.
        val updatedMessageList = listMap[UpdateAction.UPDATE]?.toMutableList() ?: mutableListOf()
        val deletedMessageList = listMap[UpdateAction.DELETE] ?: emptyList()

        if (params.replyType != ReplyType.NONE && params.messagePayloadFilter.includeParentMessageInfo) {
        }

        cachedMessages.insertAllIfNotExist(addedMessageList)
        cachedMessages.updateAllIfExist(updatedMessageList)
        cachedMessages.removeAllIfExist(deletedMessageList)

        return MessageCacheUpsertResults(
            source,
            addedMessageList,
            updatedMessageList,
            deletedMessageList,
        )
    }

    /**
     * An empty window accepts any message the params allow. Otherwise, a message that is allowed
     * and inside the view is added or updated depending on whether it is cached. A message that is
     * not allowed, or outside the view, is deleted if cached and ignored if not.
     */
    private fun calculateUpdateAction(message: BaseMessage): UpdateAction {
        val inRange = params.belongsTo(message)
        if (cachedMessages.isEmpty()) {
            return if (inRange) UpdateAction.ADD else UpdateAction.NONE
        }
        val contains = cachedMessages.contains(message)
        Logger.dev("++ contains = $contains, belongsTo = $inRange")
        return if (inRange && shouldAddMessageToView(message)) {
            if (contains) UpdateAction.UPDATE else UpdateAction.ADD
        } else {
            if (contains) UpdateAction.DELETE else UpdateAction.NONE
        }
    }

    /**
     * A message fits if it lies within the window's ends, if it is older and no previous page
     * exists, or if it is newer and no next page exists. An empty window uses the synced bounds as
     * its ends. For example, with a window of 1000 to 5000 and hasNext true, a message at 6000
     * does not fit.
     */
    private fun shouldAddMessageToView(message: BaseMessage): Boolean {
        val messageCreatedAt = message.createdAt
        val oldestCreatedAt = cachedMessages.oldestMessage?.createdAt ?: oldestSyncedTs.get()
        val latestCreatedAt = cachedMessages.latestMessage?.createdAt ?: latestSyncedTs.get()

        return ((oldestCreatedAt <= messageCreatedAt && messageCreatedAt <= latestCreatedAt) || (messageCreatedAt <= oldestCreatedAt && !_hasPrevious) || (messageCreatedAt >= latestCreatedAt && !_hasNext)).also { shouldAdd ->
            Logger.dev("shouldAddMessageToView(). message: ${message.summarizedToString()}, oldestMessage: ${cachedMessages.oldestMessage?.summarizedToString()}, oldest/latestTs: [$oldestCreatedAt/$latestCreatedAt], shouldAdd: $shouldAdd")
        }
    }

    private fun filterMessagePayload(messages: List<BaseMessage>) = messages.forEach {
        it.filterMessagePayload(params.messagePayloadFilter)
    }

    /**
     * Does nothing without a handler. While not live, only local sources pass, and only after
     * initialize has started. Each list is reported without its own data-set change; one data-set
     * change follows at the end if anything changed.
     */
    private fun notifyCacheUpsertResults(cacheApplyResults: MessageCacheUpsertResults) {
        Logger.i(">> $className::notifyCacheUpsertResults(). live: ${isLive()}")

        if (_baseChannelMessageCollectionHandler != null) {
            if (!isLive()) {
                if (!internalCollectionLifecycle.initializeStarted() || !cacheApplyResults.collectionEventSource.isLocalSource()) {
                    return
                }
                Logger.dev("init started. local source: ${cacheApplyResults.collectionEventSource}")
            }

            Logger.dev(
                ">> $className::notifyCacheUpsertResults(). context: ${cacheApplyResults.collectionEventSource}, " +
                    "added: ${cacheApplyResults.addedMessages.size}, " +
                    "updated: ${cacheApplyResults.updatedMessages.size}, " +
                    "deleted: ${cacheApplyResults.deletedMessages.size}"
            )

            cacheApplyResults.addedMessages.takeIf { it.isNotEmpty() }?.also {
                notifyMessagesAdded(
                    collectionEventSource = cacheApplyResults.collectionEventSource,
                    messages = it,
                    notifyDataSetChanged = false
                )
            }

            cacheApplyResults.updatedMessages.takeIf { it.isNotEmpty() }?.also {
                notifyMessagesUpdated(
                    collectionEventSource = cacheApplyResults.collectionEventSource,
                    messages = it,
                    notifyDataSetChanged = false
                )
            }

            cacheApplyResults.deletedMessages.takeIf { it.isNotEmpty() }?.also {
                notifyMessagesDeleted(
                    collectionEventSource = cacheApplyResults.collectionEventSource,
                    messages = it,
                    notifyDataSetChanged = false
                )
            }

            if (cacheApplyResults.hasChanges()) {
                runOnThreadOption(this) {
                    notifyDataSetChangedExceptLocalSource(cacheApplyResults.collectionEventSource)
                }
            }
        }
    }

    /**
     * Drops messages whose upsert turned a pending or failed record into a sent one, because those
     * are reported as updates of the already shown message, not as additions.
     */
    private fun excludeLocalUpdatedMessages(
        messages: List<BaseMessage>,
        upsertResults: List<MessageUpsertResult>,
    ): MutableList<BaseMessage> {
        return messages.toMutableList().apply {
            upsertResults.forEach {
                val (_, message, upsertType) = it
                if (setOf(
                        MessageUpsertResult.UpsertType.PENDING_TO_SUCCEEDED,
                        MessageUpsertResult.UpsertType.FAILED_TO_SUCCEEDED
                    ).contains(upsertType)
                ) {
                    remove(message)
                }
            }
        }
    }

    public fun removeFailedMessages(failedMessages: List<BaseMessage>, handler: RemoveFailedMessagesHandler?) {
        Logger.d(">> $className::removeFailedMessages(). size: ${failedMessages.size}. lifecycle: $internalCollectionLifecycle")
        try {
            // Checked once up front so the handler fails fast, and again on the worker because
            // dispose may happen while the job is queued.
            throwIfNotInitializeStarted()
        } catch (se: SendbirdException) {
            runOnThreadOption(handler) { it.onResult(null, se) }
            return
        }

        worker.submitIfEnabled {
            try {
                throwIfNotInitializeStarted()
                val deleted = channelManager.channelCacheManager.deleteFailedMessages(_channel, failedMessages)
                Logger.dev(">> $className::removeFailedMessages(). deleted: ${deleted.size}")
                runOnThreadOption(handler) { it.onResult(deleted, null) }
            } catch (e: Exception) {
                runOnThreadOption(handler) { it.onResult(null, SendbirdException(e)) }
            }
        }
    }

    public fun removeAllFailedMessages(handler: CompletionHandler?) {
        Logger.d(">> $className::removeAllFailedMessages(). lifecycle: $internalCollectionLifecycle")
        try {
            // Uses the same two-step lifecycle check as removeFailedMessages.
            throwIfNotInitializeStarted()
        } catch (se: SendbirdException) {
            runOnThreadOption(handler) { it.onResult(se) }
            return
        }

        worker.submitIfEnabled {
            try {
                throwIfNotInitializeStarted()
                channelManager.channelCacheManager.deleteAllFailedMessages(_channel)
                runOnThreadOption(handler) { it.onResult(null) }
            } catch (e: Exception) {
                runOnThreadOption(handler) { it.onResult(SendbirdException(e)) }
            }
        }
    }

    override fun onCurrentUserMuteChanged(restrictionInfo: RestrictionInfo?) {
        Logger.d("onCurrentUserMuteChanged. restrictionInfo: $restrictionInfo")
        // A positive remaining duration schedules a check for when the mute should end. A null
        // restriction, or a duration of 0 or less, cancels any pending check.
        if (restrictionInfo != null && restrictionInfo.remainingDuration > 0L) {
            createTimeoutScheduler(restrictionInfo.remainingDuration) {
                checkMutedInfo(MutedState.UNMUTED)
            }
        } else {
            stopTimeoutScheduler()
        }
    }

    /**
     * Applies to group channels only. It fetches the current mute info on the worker. When a mute
     * is expected and is still active with time left, a new expiry check is scheduled. When an
     * unmute is expected and the fetch failed or shows no mute, the current user is marked unmuted
     * on the in-memory channel, the cached channel is updated, and, if the context is active, the
     * handler is told.
     */
    private fun checkMutedInfo(expectedMutedState: MutedState) {
        Logger.d("checkMuted. expectedMutedState: $expectedMutedState")
        val currentChannel = _channel
        if (currentChannel !is GroupChannel) return

        worker.submitIfEnabled {
            val channel: GroupChannel = channelFromCache<GroupChannel>() ?: return@submitIfEnabled

            val mutedResult = try {
                channel.myMutedInfoBlocking
            } catch (e: SendbirdException) {
                Logger.dev(e)
                null
            }

            Logger.dev("mutedResult: $mutedResult, isActive: ${context.isActive}")
            if (expectedMutedState == MutedState.MUTED) {
                if (mutedResult != null && mutedResult.isMuted) {
                    if (mutedResult.remainingDuration > 0L) {
                        createTimeoutScheduler(mutedResult.remainingDuration) {
                            checkMutedInfo(MutedState.UNMUTED)
                        }
                    }
                }
            } else {
                // A failed fetch, where mutedResult is null, is handled the same as a confirmed
                // unmute.
                if (mutedResult == null || !mutedResult.isMuted) {
                    context.currentUser?.let { currentChannel.updateMutedState(it, false) }
                    channelManager.upsertChannel(channel)
                    if (context.isActive) {
                        context.currentUser?.let {
                            notifyChannelUpdated(
                                collectionEventSource = CollectionEventSource.EVENT_USER_UNMUTED,
                                eventDetail = EventDetail.OnUserUnmuted(it)
                            )
                        }
                    }
                }
            }
        }
    }

    internal fun createTimeoutScheduler(timeoutMs: Long, handler: TimeoutScheduler.TimeoutEventHandler) {
        Logger.d("createTimeoutScheduler. timeout: $timeoutMs, previous: $timeoutScheduler")
        // Any earlier timer is stopped first, so only one is ever pending.
        timeoutScheduler?.stop(true)
        // The delay is the given timeout plus 1000 ms; for example, 5000 ms of remaining mute
        // fires after 6000 ms. The field is cleared before the handler runs, so the handler may
        // install a new timer.
        timeoutScheduler = TimeoutScheduler(
            "bmc-auh",
            timeoutMs + 1000,
        ) {
            Logger.dev("timeout handler timed out")
            timeoutScheduler = null
            handler.onTimeout(null)
        }.also { it.once() }
    }

    internal fun stopTimeoutScheduler() {
        Logger.d("stopTimeoutScheduler. $timeoutScheduler")
        // Stops the timer if there is one and clears the field in either case.
        timeoutScheduler?.stop(true).also { timeoutScheduler = null }
    }

    private fun appendLocalCacheEventStat(
        measuredOn: LocalCacheEventMeasuredOn,
        event: LocalCacheEvent,
    ) {
        // Stats are recorded only when the local cache is on. Each stat carries the channel URL,
        // startingPoint, the configured cache size, the init policy name if one was set, and this
        // collection's id.
        val useLocalCache = context.useLocalCache
        Logger.dev("appendLocalCacheEventStat(measuredOn: $measuredOn, event: $event, useCache: $useLocalCache).")
        if (!useLocalCache) return
        val localCacheStat = LocalCacheEventStat(
            _channel.url,
            startingPoint,
            measuredOn,
            event,
            context.initParams.localCacheConfig.maxSize,
            messageCollectionInitPolicy?.name,
            true,
            collectionId,
        )
        statCollectorManager.append(localCacheStat)
    }

    /**
     * A blocking load of the current channel through the channel manager, cast without a check to
     * the requested type. A SendbirdException is logged and becomes null; other exceptions reach
     * the caller.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <T> channelFromCache(): T? {
        return try {
            channelManager.getChannelBlocking(_channel.channelType, true, _channel.url, true) as T
        } catch (e: SendbirdException) {
            Logger.dev("get channel failed: $e")
            null
        }
    }

    /**
     * Replaces _channel with a fresh copy from the API and reports the refresh. Only errors with a
     * channel-deleted code are reported, as a deletion; any other error is logged and leaves
     * _channel as it was.
     */
    internal fun refreshChannelBlocking(collectionEventSource: CollectionEventSource, eventDetail: EventDetail) {
        Logger.d("refreshChannel. $collectionEventSource")
        try {
            _channel = refreshChannelByApiBlocking()
            notifyChannelRefreshEvent(collectionEventSource, eventDetail, null)
        } catch (e: SendbirdException) {
            Logger.dev(">> $className::refreshChannel(). e: ${e.code}")
            if (channelDeletedErrorCodes.contains(e.code)) {
                notifyChannelRefreshEvent(collectionEventSource, eventDetail, e)
            }
        }
    }
}
