/*
 * Wraps a GroupChannel built from the same JSON and exposes it as a feed channel. The url, name,
 * createdAt, membership and unread state are read from and written to that wrapped channel, while
 * the category-filter flag and notification categories live on the feed itself. update pushes JSON
 * into the group channel, reparses categories and, when my last-read timestamp moves forward from
 * a known nonzero value, reports it from a background executor. The markAsRead calls send a
 * request through the context's request queue, apply the server's answer to the group channel,
 * upsert and broadcast the channel, then call the handler. The log calls check counts and topic
 * length before handing messages to appendNotificationStat.
 */
package com.sendbird.android.channel

import com.google.gson.JsonObject
import com.sendbird.android.SendbirdChat
import com.sendbird.android.auth.internal.utils.Milliseconds
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.submitOnce
import com.sendbird.android.auth.internal.utils.toJsonArray
import com.sendbird.android.collection.NotificationCollection
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.FeedChannelCallbackHandler
import com.sendbird.android.handler.NotificationCollectionHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageManager
import com.sendbird.android.internal.network.commands.api.channel.group.MarkAsReadRequest
import com.sendbird.android.internal.utils.runOnThreadOption
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.NotificationMessageStatus
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.user.Member
import com.sendbird.android.user.MemberState
import kotlin.DeprecationLevel
import kotlin.ReplaceWith

public class FeedChannel internal constructor(
    context: SendbirdContext,
    channelManager: ChannelManager,
    messageManager: MessageManager,
    obj: JsonObject,
) : BaseChannel(context, messageManager, channelManager, obj) {
    /**
     * Its initializer runs before the init block, so the group channel already exists when update
     * is called there, and the overriding url, name and createdAt setters write into it.
     */
    internal val groupChannel: GroupChannel = GroupChannel(context, channelManager, messageManager, obj)

    public var isCategoryFilterEnabled: Boolean = false
        private set

    public var notificationCategories: List<NotificationCategory> = emptyList()
        private set

    override var url: String
        get() = groupChannel.url
        protected set(value) {
            groupChannel._url = value
        }

    override var name: String
        get() = groupChannel.name
        protected set(value) {
            groupChannel._name = value
        }

    override var createdAt: Long
        get() = groupChannel.createdAt
        protected set(value) {
            groupChannel._createdAt = Milliseconds(value)
        }

    public val members: List<Member> get() = groupChannel.members

    public val memberCount: Int get() = groupChannel.memberCount

    public val myMemberState: MemberState get() = groupChannel.myMemberState

    public val myLastRead: Long get() = groupChannel.myLastRead

    public val lastMessage: BaseMessage? get() = groupChannel.lastMessage

    public val unreadMessageCount: Int get() = groupChannel.unreadMessageCount

    public val isTemplateLabelEnabled: Boolean get() = groupChannel.isTemplateLabelEnabled

    /**
     * Last-read timestamp seen at the previous update, where 0 means none yet. Because this
     * initializer runs before init, the first update records the value without notifying.
     */
    internal var prevMyLastRead: Long = 0L

    init {
        update(obj, isInitial = true)
    }

    /**
     * The group channel's fields are written first. The feed's channel_type, flag and categories
     * are added after them, so Gson's addProperty replaces any same-named key and the feed values
     * win. clone and the companion clone rebuild instances from this JSON.
     */
    @Synchronized
    override fun toJson(obj: JsonObject): JsonObject {
        groupChannel.toJson(obj)
        obj.addProperty("channel_type", ChannelType.FEED.value)
        obj.addProperty("is_category_filter_enabled", isCategoryFilterEnabled)
        obj.add("categories", notificationCategories.map(NotificationCategory::toJson).toJsonArray())
        return obj
    }

    override fun update(obj: JsonObject, isInitial: Boolean) {
        // Runs first so that myLastRead already reflects the new JSON when it is compared with
        // prevMyLastRead below.
        groupChannel.update(obj, isInitial = isInitial)

        // A missing key yields false.
        this.isCategoryFilterEnabled = obj.getBooleanOrDefault("is_category_filter_enabled", false)

        // categories that fail to parse are skipped
        val categories = obj.getAsJsonObjectList("categories", emptyList()).mapNotNull {
            try {
                NotificationCategory(it)
            } catch (ex: SendbirdException) {
                null
            }
        }
        this.notificationCategories = categories

        // Notifies only on a real forward move. Example: prev 100 and new myLastRead 150 notifies;
        // prev 0 (first update) or prev 150 and new 150 does not. prevMyLastRead is updated either
        // way.
        val shouldNotifyMyLastReadUpdated = this.prevMyLastRead != 0L && this.prevMyLastRead < this.myLastRead
        this.prevMyLastRead = this.myLastRead
        if (shouldNotifyMyLastReadUpdated) {
            // The channel-manager notification runs on a named executor thread, not on the
            // caller's thread.
            NamedExecutors.submitOnce(threadNamePrefix = "ntf-mlr") {
                notifyMyLastReadUpdated()
            }
        }
    }

    /**
     * Also called directly from markAsRead. It resyncs prevMyLastRead so that a later update does
     * not report the same timestamp again.
     */
    private fun notifyMyLastReadUpdated() {
        Logger.d(">> FeedChannel::notifyMyLastReadUpdated()")
        this.prevMyLastRead = this.myLastRead
        channelManager.handleMyLastReadUpdated(this, this.myLastRead)
    }

    /**
     * Fetches the channel again with the cache bypassed. The fetched channel is ignored and only
     * the error, or null on success, reaches the handler.
     */
    public fun refresh(handler: CompletionHandler?) {
        channelManager.getChannel(
            channelType = ChannelType.FEED,
            isInternal = false,
            channelUrl = url,
            allowCache = false,
        ) { _, e ->
            runOnThreadOption(handler) {
                it.onResult(e)
            }
        }
    }

    public fun markAsRead(handler: CompletionHandler?) {
        markAsRead(forceBroadcast = false, handler)
    }

    /**
     * forceBroadcast makes the upsert and onChannelChanged broadcast happen even when the unread
     * count is already 0.
     */
    internal fun markAsRead(forceBroadcast: Boolean, handler: CompletionHandler?) {
        Logger.d(">> FeedChannel::markAsRead()")
        val request = MarkAsReadRequest(channelUrl = url, userId = context.currentUserId)
        context.requestQueue.send(request) { response ->
            when (response) {
                is Response.Success -> {
                    val currentUser = context.currentUser
                    val channel = groupChannel

                    if (currentUser != null) {
                        // True only when the response carries "ts" and updateReadReceipt returns
                        // true. A missing "ts" gives false, so no last-read notification is sent.
                        val lastRead =
                            response.value.asJsonObject.getLongOrNull("ts")?.let {
                                Logger.dev("markAsRead prev-myLastRead: ${channel.myLastRead}, ts: $it")
                                channel.updateReadReceipt(currentUser.userId, it, false)
                            } ?: false
                        if (lastRead) {
                            notifyMyLastReadUpdated()
                        }
                    }

                    Logger.dev("unreadMessageCount: ${channel.unreadMessageCount}, broadcast: $forceBroadcast")
                    // Example: unreadMessageCount 3 resets both counts to 0, upserts the channel
                    // and broadcasts. A count of 0 without force skips both steps, but the handler
                    // is still called.
                    if (channel.unreadMessageCount > 0 || forceBroadcast) {
                        channel.unreadMessageCount = 0
                        channel.unreadMentionCount = 0
                        channel.channelManager.upsertChannel(this)

                        channel.channelManager.broadcast {
                            it.onChannelChanged(this@FeedChannel)
                        }
                    }

                    // On success the handler gets null only after the local counts, upsert and
                    // broadcast are done.
                    runOnThreadOption(handler) {
                        it.onResult(null)
                    }
                }

                is Response.Failure -> {
                    runOnThreadOption(handler) {
                        it.onResult(response.e)
                    }
                }
            }
        }
    }

    /**
     * Keeps only messages that are not yet READ, are feed messages and belong to this channel's
     * url. Each is cloned, and the clones, not the passed messages, get READ status. Messages
     * whose clone is null are dropped.
     */
    public fun markAsRead(messages: List<BaseMessage>, handler: CompletionHandler?) {
        Logger.d(">> FeedChannel::markAsRead() by messages")
        val readMessages =
            messages
                .filter {
                    it.notificationMessageStatus != NotificationMessageStatus.READ &&
                        it.channelType == ChannelType.FEED &&
                        it.channelUrl == url
                }
                .mapNotNull {
                    BaseMessage.clone(it)?.apply {
                        notificationMessageStatus = NotificationMessageStatus.READ
                    }
                }
        // Nothing left to mark, for example when every message is already READ: no request is sent
        // and the handler gets null.
        if (readMessages.isEmpty()) {
            runOnThreadOption(handler) {
                it.onResult(null)
            }
            return
        }

        val messageIds = readMessages.map { it.messageId }
        val request =
            MarkAsReadRequest(
                channelUrl = url,
                userId = context.currentUserId,
                messageIds = messageIds,
            )
        context.requestQueue.send(request) { response ->
            when (response) {
                is Response.Success -> {
                    val channel = groupChannel
                    // The READ-status clones are handed to the channel manager so the status
                    // change is reported.
                    channel.channelManager.handleNotificationMessageStatusUpdated(
                        channel = this,
                        messages = readMessages,
                    )
                    val json = response.value.asJsonObject
                    // Upserts and broadcasts only when the response includes unread_message_count.
                    // Without it, the local count stays unchanged.
                    json.getIntOrNull("unread_message_count")?.let {
                        channel.unreadMessageCount = it
                        channel.channelManager.upsertChannel(this)
                        channel.channelManager.broadcast { handler ->
                            handler.onChannelChanged(this@FeedChannel)
                        }
                    }
                    Logger.dev("unreadMessageCount: ${channel.unreadMessageCount}")

                    runOnThreadOption(handler) {
                        it.onResult(null)
                    }
                }

                is Response.Failure -> {
                    runOnThreadOption(handler) {
                        it.onResult(response.e)
                    }
                }
            }
        }
    }

    @Deprecated(
        message = "Use logViewed(messages: List<BaseMessage>) instead.",
        replaceWith = ReplaceWith("logViewed(List<BaseMessage>)"),
        level = DeprecationLevel.ERROR,
    )
    /**
     * Same behaviour as logViewed, with the same 30-message limit.
     */
    public fun logImpression(messages: List<BaseMessage>): Boolean {
        return logViewed(messages, limit = LOG_VIEWED_LIMIT)
    }

    public fun logViewed(messages: List<BaseMessage>): Boolean {
        return logViewed(messages, limit = LOG_VIEWED_LIMIT)
    }

    public fun logCustom(topic: String, messages: List<BaseMessage>): Boolean {
        return logCustom(topic, messages, limit = LOG_CUSTOM_LIMIT)
    }

    /**
     * Has no count limit. A non-feed message is refused with false; otherwise the result of
     * appendNotificationStat is returned.
     */
    public fun logClicked(message: BaseMessage): Boolean {
        if (message.channelType != ChannelType.FEED) {
            Logger.w("Only FeedChannel message is allowed")
            return false
        }
        return channelManager
            .appendNotificationStat("clicked", listOf(message))
    }

    /**
     * The limit is checked against the unfiltered list: 31 messages returns false even if some are
     * not feed messages. Non-feed messages are dropped only afterwards.
     */
    internal fun logViewed(messages: List<BaseMessage>, limit: Int): Boolean {
        if (messages.size > limit) {
            Logger.w("Impression log count is limited to $limit")
            return false
        }
        return channelManager
            .appendNotificationStat("viewed", messages.filter { it.channelType == ChannelType.FEED })
    }

    internal fun logCustom(topic: String, messages: List<BaseMessage>, limit: Int): Boolean {
        if (messages.size > limit) {
            Logger.w("Custom log count is limited to $limit")
            return false
        }

        // The topic must be 1 to 15 characters. Example: an empty or 16-character topic returns
        // false without recording anything.
        if (topic.isEmpty() || topic.length > MAX_TOPIC_LENGTH) {
            Logger.w("Topic is empty or too long, max length is $MAX_TOPIC_LENGTH")
            return false
        }

        return channelManager
            .appendNotificationStat("custom", messages.filter { it.channelType == ChannelType.FEED }, topic)
    }

    public override fun toString(): String {
        return "FeedChannel(groupChannel=$groupChannel) ${super.toString()}, " +
            "isCategoryFilterEnabled=$isCategoryFilterEnabled, isLabelEnabled=$isTemplateLabelEnabled, " +
            "categories=$notificationCategories"
    }

    override fun summarizedToString(): String {
        return "FeedChannel(groupChannel=${groupChannel.summarizedToString()} ${super.summarizedToString()}, " +
            "isCategoryFilterEnabled=$isCategoryFilterEnabled, isLabelEnabled=$isTemplateLabelEnabled, " +
            "categories=$notificationCategories)"
    }

    /**
     * startingPoint defaults to Long.MAX_VALUE. The collection is created through the main
     * Sendbird instance with isFeedCollection set to true.
     */
    public fun createNotificationCollection(
        messageListParams: MessageListParams,
        startingPoint: Long = Long.MAX_VALUE,
        messageCollectionHandler: NotificationCollectionHandler? = null,
    ): NotificationCollection {
        return SendbirdChat.sendbirdChatMain.createNotificationCollection(
            channel = this,
            params = messageListParams.copy(),
            startingPoint,
            handler = messageCollectionHandler,
            isFeedCollection = true,
        )
    }

    /**
     * Builds a new instance that shares this channel's context and managers from the toJson
     * output. Because toJson writes the flag and categories, update restores them in the copy.
     */
    public fun clone(): FeedChannel {
        return FeedChannel(
            context = context,
            channelManager = channelManager,
            messageManager = messageManager,
            obj = toJson(),
        )
    }

    public companion object {
        /**
         * Maximum number of messages accepted by logViewed and logImpression.
         */
        internal const val LOG_VIEWED_LIMIT = 30
        /**
         * Maximum number of messages accepted by logCustom.
         */
        internal const val LOG_CUSTOM_LIMIT = 30
        /**
         * Maximum topic length in characters for logCustom.
         */
        internal const val MAX_TOPIC_LENGTH = 15

        @JvmStatic
        public fun clone(channel: FeedChannel): FeedChannel {
            return FeedChannel(
                context = channel.context,
                channelManager = channel.channelManager,
                messageManager = channel.messageManager,
                obj = channel.toJson(),
            )
        }

        @JvmStatic
        public fun getChannel(channelUrl: String, handler: FeedChannelCallbackHandler?) {
            SendbirdChat.sendbirdChatMain.channelManager.getChannel(
                channelType = ChannelType.FEED,
                isInternal = false,
                channelUrl = channelUrl,
                allowCache = true,
            ) { channel, e ->
                runOnThreadOption(handler) {
                    it.onResult(channel as? FeedChannel, e)
                }
            }
        }

        /**
         * Unlike getChannel, this marks the fetch as internal and bypasses the cache.
         */
        internal fun refresh(channelUrl: String, handler: FeedChannelCallbackHandler?) {
            SendbirdChat.sendbirdChatMain.channelManager.getChannel(
                channelType = ChannelType.FEED,
                isInternal = true,
                channelUrl = channelUrl,
                allowCache = false,
            ) { channel, e ->
                runOnThreadOption(handler) {
                    it.onResult(channel as? FeedChannel, e)
                }
            }
        }
    }
}

/**
 * Runs block on the underlying GroupChannel: the channel itself for GROUP, or the wrapped
 * groupChannel for FEED. Any other channel type returns null without calling block.
 */
internal inline fun <T> BaseChannel.eitherGroupOrFeed(block: (GroupChannel) -> T): T? = when (this.channelType) {
    ChannelType.GROUP -> block(this as GroupChannel)
    ChannelType.FEED -> block((this as FeedChannel).groupChannel)
    else -> null
}
