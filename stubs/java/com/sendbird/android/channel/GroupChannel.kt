// Stands in for part of the chat SDK: a group channel (members, read state, last message) read from the channel JSON.
package com.sendbird.android.channel

import com.google.gson.JsonObject
import com.sendbird.android.aiagent.conversation.Conversation
import com.sendbird.android.aiagent.conversation.ConversationImpl
import com.sendbird.android.aiagent.conversation.toJson
import com.sendbird.android.SendbirdChat
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.network.commands.ApiRequest
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.BaseMessagesHandler
import com.sendbird.android.handler.GroupChannelCallbackHandler
import com.sendbird.android.internal.caching.LatestMessageInfo
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageChunk
import com.sendbird.android.internal.message.MessageManager
import com.sendbird.android.internal.network.commands.api.ChatApi
import com.sendbird.android.internal.network.commands.api.channel.CreateGroupChannelRequest
import com.sendbird.android.internal.network.commands.api.channel.GetGroupChannelRequest
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.android.params.GroupChannelListQueryParams
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.message.UserMessage
import com.sendbird.android.user.Member
import com.sendbird.android.user.MemberState

class GroupChannel internal constructor(
    context: SendbirdContext,
    channelManager: ChannelManager,
    messageManager: MessageManager,
    obj: JsonObject,
) : BaseChannel(context, messageManager, channelManager, obj) {
    override val channelType: ChannelType get() = ChannelType.GROUP

    var members: List<Member> = emptyList()
        private set
    var memberCount: Int = 0
        private set
    var myMemberState: MemberState = MemberState.NONE
        private set
    var myLastRead: Long = 0L
        internal set
    var lastMessage: BaseMessage? = null
        internal set
    var unreadMessageCount: Int = 0
        internal set
    var isSuper: Boolean = false
        private set
    var isPublic: Boolean = false
        private set
    var isExclusive: Boolean = false
        private set
    var isTemplateLabelEnabled: Boolean = false
        private set
    var isFrozen: Boolean = false
        private set
    var isBroadcast: Boolean = false
        private set
    var unreadMentionCount: Int = 0
        internal set

    /** Messages created before this time (ms) are hidden from the current user; null when none are. */
    internal var messageOffsetTimestamp: Long? = null

    /** The range of this channel's messages synced into the local cache. */
    internal var messageChunk: MessageChunk? = null

    /** Takes [newChunk] when there is no chunk yet, or widens the chunk by it when they meet; returns whether it changed. */
    internal fun updateMessageChunk(newChunk: MessageChunk): Boolean {
        val current = messageChunk ?: run {
            messageChunk = newChunk.copy()
            return true
        }
        if (newChunk.oldestTs > current.latestTs || newChunk.latestTs < current.oldestTs) return false
        return current.merge(newChunk)
    }

    /** Applies each of [chunks] in turn; returns whether any changed the chunk. */
    internal fun updateMessageChunk(chunks: List<MessageChunk>): Boolean =
        chunks.fold(false) { changed, chunk -> updateMessageChunk(chunk) || changed }

    /** Replaces the chunk (the synced range moved on past a gap). */
    internal fun resetMessageChunk(newChunk: MessageChunk) {
        messageChunk = newChunk.copy()
    }

    /** The most recent message known for this channel. */
    internal val latestMessage: LatestMessageInfo?
        get() = lastMessage?.let { LatestMessageInfo(it.messageId, it.createdAt) }

    /** The AI agent's conversation in this channel (AI-agent channels only). */
    internal var conversation: Conversation? = null
        private set
    private var isAIAgentChannel = false
    private var isDeskChannel = false

    init {
        readGroup(obj)
    }

    override fun update(obj: JsonObject, isInitial: Boolean) {
        super.update(obj, isInitial)
        readGroup(obj)
    }

    private fun readGroup(obj: JsonObject) {
        obj.getAsJsonArray("members")?.let { array ->
            members = array.filter { it.isJsonObject }.map { Member(context, it.asJsonObject) }
        }
        memberCount = obj.int("member_count") ?: members.size
        obj.string("member_state")?.let { myMemberState = MemberState.from(it) }
        obj.long("read_receipt")?.let { myLastRead = it }
        obj.int("unread_message_count")?.let { unreadMessageCount = it }
        obj.bool("is_super")?.let { isSuper = it }
        obj.bool("is_public")?.let { isPublic = it }
        obj.bool("is_exclusive")?.let { isExclusive = it }
        obj.bool("is_template_label_enabled")?.let { isTemplateLabelEnabled = it }
        obj.bool("freeze")?.let { isFrozen = it }
        obj.bool("is_broadcast")?.let { isBroadcast = it }
        obj.int("unread_mention_count")?.let { unreadMentionCount = it }
        obj.long("ts_message_offset")?.let { messageOffsetTimestamp = it }
        obj.get("last_message")?.takeIf { it.isJsonObject }?.asJsonObject?.let { last ->
            if (last.string("type") == "MESG") lastMessage = UserMessage(context, channelManager, last)
        }
        readAIAgent(obj)
    }

    /** Whether an AI agent talks with the user in this channel. */
    fun isAIAgent(): Boolean = isAIAgentChannel

    /** Whether this is a customer-support (desk) channel. */
    fun isDesk(): Boolean = isDeskChannel

    private fun readAIAgent(obj: JsonObject) {
        obj.bool("is_ai_agent")?.let { isAIAgentChannel = it }
        obj.bool("is_desk")?.let { isDeskChannel = it }
        obj.get("conversation")?.takeIf { it.isJsonObject }?.let {
            conversation = try { ConversationImpl(it.asJsonObject) } catch (e: SendbirdException) { null }
        }
    }

    /** Gives the members among [users] their updated profile (nickname, image, ...), keeping their state. */
    internal fun updateMembers(users: List<com.sendbird.android.user.User>) {
        val byId = users.associateBy { it.userId }
        members = members.map { member ->
            byId[member.userId]?.let { Member(context, it.toJson().apply { addProperty("state", member.memberState.value) }) } ?: member
        }
    }

    /** Sets [userId]'s read time to [ts] when it is later; returns whether it moved. */
    internal fun updateReadReceipt(userId: String, ts: Long, @Suppress("UNUSED_PARAMETER") fromEvent: Boolean): Boolean {
        if (userId != context.currentUserId || ts <= myLastRead) return false
        myLastRead = ts
        return true
    }

    /** The indexed columns of this channel's row in the local cache. */
    internal fun toContentValues(values: android.content.ContentValues) = values.apply {
        put("channel_url", url)
        put("created_at", createdAt)
        put("has_last_message", lastMessage != null)
        put("is_frozen", isFrozen)
        put("is_super", isSuper)
        put("is_broadcast", isBroadcast)
        put("is_exclusive", isExclusive)
        put("is_public", isPublic)
        put("custom_type", customType)
        put("member_count", memberCount)
        put("member_state", myMemberState.value)
        put("channel_name", name)
        // Channels with no last message sort by their creation time in seconds, as the schema upgrade sets it.
        put("last_message_ts", lastMessage?.createdAt ?: (createdAt / 1000))
        messageChunk?.let {
            put("synced_range_oldest", it.oldestTs)
            put("synced_range_latest", it.latestTs)
            put("synced_range_prev_done", it.prevSyncDone)
        }
    }

    override fun toJson(obj: JsonObject): JsonObject {
        super.toJson(obj)
        obj.add("members", com.google.gson.JsonArray().apply { members.forEach { add(it.toJson()) } })
        obj.addProperty("member_count", memberCount)
        obj.addProperty("member_state", myMemberState.value)
        obj.addProperty("read_receipt", myLastRead)
        obj.addProperty("unread_message_count", unreadMessageCount)
        obj.addProperty("is_super", isSuper)
        obj.addProperty("is_public", isPublic)
        obj.addProperty("is_exclusive", isExclusive)
        obj.addProperty("is_template_label_enabled", isTemplateLabelEnabled)
        obj.addProperty("freeze", isFrozen)
        obj.addProperty("is_broadcast", isBroadcast)
        obj.addProperty("unread_mention_count", unreadMentionCount)
        messageOffsetTimestamp?.let { obj.addProperty("ts_message_offset", it) }
        (lastMessage as? UserMessage)?.let { obj.add("last_message", it.toJson()) }
        obj.addProperty("is_ai_agent", isAIAgentChannel)
        obj.addProperty("is_desk", isDeskChannel)
        conversation?.let { obj.add("conversation", it.toJson()) }
        return obj
    }

    /** Loads up to [prevLimit] messages at or before [ts] and up to [nextLimit] after it, oldest first. */
    fun getMessagesByTimestamp(ts: Long, prevLimit: Int, nextLimit: Int, handler: BaseMessagesHandler) {
        val request = object : GetRequest {
            override val url = ChatApi.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl().format(this@GroupChannel.url.urlEncodeUtf8())
            override val currentUserId = context.currentUserId
            override val params = mapOf("message_ts" to "$ts", "prev_limit" to "$prevLimit", "next_limit" to "$nextLimit", "is_inclusive" to "true")
        }
        context.requestQueue.send(request) { response ->
            when (response) {
                is Response.Success -> handler.onResult(
                    response.value.getAsJsonObjectList("messages", emptyList()).map { UserMessage(context, channelManager, it) }, null
                )
                is Response.Failure -> handler.onResult(null, response.e)
            }
        }
    }

    /** The member with [userId], or null when there is none. */
    internal fun getMember(userId: String?): Member? = members.firstOrNull { it.userId == userId }

    /** Whether [message] may become the last message: a thread reply only when it is also shown in the channel. */
    internal fun canUpdateLastMessageTo(message: BaseMessage): Boolean = message.parentMessageId <= 0L || message.isReplyToChannel

    /** Makes [message] the last message unless a newer one is held; returns whether it did. */
    internal fun setLastMessageByCreatedAt(message: BaseMessage): Boolean {
        val last = lastMessage
        if (last != null && last.createdAt > message.createdAt) return false
        lastMessage = message
        return true
    }

    companion object {
        /** A query over the current user's group channels. */
        @JvmStatic
        fun createMyGroupChannelListQuery(params: GroupChannelListQueryParams): GroupChannelListQuery =
            GroupChannelListQuery(SendbirdChat.chatContext!!, SendbirdChat.channelManager, params)

        /** The channel from the server, kept in the channel cache. */
        @JvmStatic
        fun getChannel(channelUrl: String, handler: GroupChannelCallbackHandler) =
            send(handler) { GetGroupChannelRequest(channelUrl, it.currentUserId) }

        /** Creates a channel of the current user and the params' users; the handler gets the new channel. */
        @JvmStatic
        fun createChannel(params: GroupChannelCreateParams, handler: GroupChannelCallbackHandler) =
            send(handler) { CreateGroupChannelRequest(params, it.currentUserId) }

        private fun send(handler: GroupChannelCallbackHandler, request: (SendbirdContext) -> ApiRequest) {
            val context = SendbirdChat.chatContext
                ?: return handler.onResult(null, SendbirdException("SendbirdChat instance hasn't been initialized.", 800100))
            context.requestQueue.send(request(context)) { response ->
                when (response) {
                    is Response.Success -> handler.onResult(
                        SendbirdChat.channelManager.upsertChannel(
                            GroupChannel(context, SendbirdChat.channelManager, SendbirdChat.messageManager, response.value)
                        ) as GroupChannel, null
                    )
                    is Response.Failure -> handler.onResult(null, response.e)
                }
            }
        }
    }
}
