// Stands in for part of the chat SDK: a group channel (members, read state, last message) read from the channel JSON.
package com.sendbird.android.channel

import com.google.gson.JsonObject
import com.sendbird.android.internal.caching.LatestMessageInfo
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageChunk
import com.sendbird.android.internal.message.MessageManager
import com.sendbird.android.message.BaseMessage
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

    /** The most recent message known for this channel. */
    internal val latestMessage: LatestMessageInfo?
        get() = lastMessage?.let { LatestMessageInfo(it.messageId, it.createdAt) }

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
        return obj
    }
}
