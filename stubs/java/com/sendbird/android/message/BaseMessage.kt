// Stands in for part of the chat SDK: the base of all message models, read from and written to the message JSON.
package com.sendbird.android.message

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.params.BaseMessageCreateParams
import com.sendbird.android.poll.Poll
import com.sendbird.android.user.Sender
import com.sendbird.android.user.User
import java.util.concurrent.ConcurrentHashMap

/**
 * This stub reads no reactions or thread info from the message JSON, whereas the SDK's BaseMessage
 * exposes both, as reactions and threadInfo.
 */
abstract class BaseMessage {
    internal val context: SendbirdContext
    internal val channelManager: ChannelManager

    var messageId: Long = 0L
        internal set
    internal var reqId: String = ""
    open val requestId: String
        get() = reqId
    var channelUrl: String = ""
        internal set
    var channelType: ChannelType = ChannelType.GROUP
        internal set
    var createdAt: Long = 0L
        internal set
    var updatedAt: Long = 0L
        internal set
    var message: String = ""
        internal set
    var customType: String = ""
        internal set
    var data: String = ""
        internal set
    var parentMessageId: Long = 0L
        internal set
    internal var _errorCode: Int = 0
    var errorCode: Int
        get() = _errorCode
        internal set(value) {
            _errorCode = value
        }
    var sendingStatus: SendingStatus = SendingStatus.NONE
        internal set
    internal var _sender: Sender? = null
    var notificationMessageStatus: NotificationMessageStatus = NotificationMessageStatus.NONE
        internal set
    var isReplyToChannel: Boolean = false
        internal set
    /** A notification (feed) message's template key and tags, as its stats report them. */
    internal var notificationData: JsonObject? = null
    var poll: Poll? = null
        internal set
    /** The id of the message sent before this one in its channel, when the server gave it. */
    internal var previousMessageId: Long? = null
    /** Whether this pending message waits to be sent again on reconnection. */
    internal var isAutoResendRegistered: Boolean = false

    /** The users this message mentions. */
    var mentionedUsers: List<User> = emptyList()
        internal set
    var mentionType: MentionType = MentionType.USERS
        internal set
    internal var _mentionedUserIds: List<String>? = null
    /** The ids of the users this message mentions: those the sender named, else those of [mentionedUsers]. */
    val mentionedUserIds: List<String> get() = _mentionedUserIds ?: mentionedUsers.map { it.userId }
    var mentionedMessageTemplate: String = ""
        internal set
    internal var _metaArrays: List<MessageMetaArray> = emptyList()
    val allMetaArrays: List<MessageMetaArray> get() = _metaArrays
    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null
        internal set
    val sender: Sender? get() = _sender

    /** Values kept with this message in memory only. */
    internal val _extras: MutableMap<String, Any> = ConcurrentHashMap()

    /** The parameters a pending or failed message was created with; null once from the server. */
    open val messageCreateParams: Any?
        get() = null

    internal constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject) {
        this.context = context
        this.channelManager = channelManager
        messageId = obj.num("msg_id") ?: obj.num("message_id") ?: 0L
        reqId = obj.text("req_id") ?: obj.text("request_id") ?: ""
        channelUrl = obj.text("channel_url") ?: ""
        channelType = ChannelType.from(obj.text("channel_type"))
        createdAt = obj.num("created_at") ?: obj.num("ts") ?: 0L
        updatedAt = obj.num("updated_at") ?: 0L
        message = obj.text("message") ?: ""
        customType = obj.text("custom_type") ?: ""
        data = obj.text("data") ?: ""
        parentMessageId = obj.num("parent_message_id") ?: 0L
        _errorCode = obj.num("error_code")?.toInt() ?: 0
        _sender = obj.getAsJsonObject("user")?.let { Sender(context, it) }
        mentionedUsers = obj.getAsJsonArray("mentioned_users")?.filter { it.isJsonObject }
            ?.map { User(context, it.asJsonObject) } ?: emptyList()
        sendingStatus = SendingStatus.from(obj.text("sending_status"))
            ?: if (messageId > 0) SendingStatus.SUCCEEDED else SendingStatus.NONE
        obj.text("notification_message_status")?.let { notificationMessageStatus = NotificationMessageStatus.from(it) }
        notificationData = obj.get("notification_data")?.takeIf { it.isJsonObject }?.asJsonObject
        isReplyToChannel = obj.get("is_reply_to_channel")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
        previousMessageId = obj.num("previous_message_id")
        isAutoResendRegistered = obj.get("auto_resend_registered")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
        poll = obj.getAsJsonObject("poll")?.let { Poll.fromJson(it) }
        mentionType = MentionType.from(obj.text("mention_type"))
        _mentionedUserIds = obj.getAsJsonArray("mentioned_user_ids")?.map { it.asString }
        mentionedMessageTemplate = obj.text("mentioned_message_template") ?: ""
        _metaArrays = obj.getAsJsonArray("metaarray")?.filter { it.isJsonObject }?.map { it.asJsonObject }
            ?.map { m -> MessageMetaArray(m.text("key") ?: "", m.getAsJsonArray("value")?.map { it.asString } ?: emptyList()) }
            ?: emptyList()
        appleCriticalAlertOptions = AppleCriticalAlertOptions.fromJson(obj.getAsJsonObject("apple_critical_alert_options"))
    }

    internal constructor(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        requestId: String,
        createdAt: Long,
        sender: Sender,
        sendingStatus: SendingStatus,
        originalMessage: BaseMessage? = null,
    ) {
        this.context = context
        this.channelManager = channelManager
        this.channelUrl = channel.url
        this.channelType = channel.channelType
        this.reqId = requestId
        this.createdAt = createdAt
        this._sender = sender
        this.sendingStatus = sendingStatus
        if (originalMessage != null) {
            message = originalMessage.message
            customType = originalMessage.customType
            data = originalMessage.data
            parentMessageId = originalMessage.parentMessageId
            mentionType = originalMessage.mentionType
            _mentionedUserIds = originalMessage._mentionedUserIds
            mentionedMessageTemplate = originalMessage.mentionedMessageTemplate
            _metaArrays = originalMessage._metaArrays
            appleCriticalAlertOptions = originalMessage.appleCriticalAlertOptions
        }
    }

    /** Takes the settings a pending message of [params] shows before the server has it. */
    internal fun applyParams(params: BaseMessageCreateParams) {
        data = params.data ?: ""
        customType = params.customType ?: ""
        parentMessageId = params.parentMessageId
        isReplyToChannel = params.replyToChannel
        mentionType = params.mentionType
        _mentionedUserIds = params.mentionedUserIds
        _metaArrays = params.metaArrays ?: emptyList()
        appleCriticalAlertOptions = params.appleCriticalAlertOptions
    }

    /** Whether a failed message may be sent again: it failed for a connection reason, not a refusal. */
    open fun isResendable(): Boolean = sendingStatus == SendingStatus.FAILED && errorCode in RESENDABLE_ERROR_CODES

    internal open fun isAutoResendable(): Boolean = isResendable()

    internal open fun toJson(): JsonObject = JsonObject().apply {
        addProperty("msg_id", messageId)
        addProperty("req_id", reqId)
        addProperty("channel_url", channelUrl)
        addProperty("channel_type", channelType.value)
        addProperty("created_at", createdAt)
        addProperty("updated_at", updatedAt)
        addProperty("message", message)
        addProperty("custom_type", customType)
        addProperty("data", data)
        addProperty("parent_message_id", parentMessageId)
        addProperty("error_code", _errorCode)
        addProperty("mention_type", mentionType.value)
        _mentionedUserIds?.let { ids -> add("mentioned_user_ids", JsonArray().apply { ids.forEach { add(it) } }) }
        if (mentionedMessageTemplate.isNotEmpty()) addProperty("mentioned_message_template", mentionedMessageTemplate)
        if (_metaArrays.isNotEmpty()) add("metaarray", JsonArray().apply { _metaArrays.forEach { add(it.toJson()) } })
        appleCriticalAlertOptions?.let { add("apple_critical_alert_options", it.toJson()) }
        addProperty("sending_status", sendingStatus.value)
        _sender?.let { add("user", it.toJson()) }
        if (mentionedUsers.isNotEmpty()) add("mentioned_users", JsonArray().apply { mentionedUsers.forEach { add(it.toJson()) } })
        addProperty("notification_message_status", notificationMessageStatus.value)
        addProperty("is_reply_to_channel", isReplyToChannel)
        notificationData?.let { add("notification_data", it) }
        previousMessageId?.let { addProperty("previous_message_id", it) }
        addProperty("auto_resend_registered", isAutoResendRegistered)
        poll?.let { add("poll", it.toJson()) }
    }

    /** This message as the local cache stores it, without the [excluded] keys (kept in their own columns). */
    internal fun serializeToLocalCachedData(excludeFields: Set<String>): ByteArray =
        toJson().apply { excludeFields.forEach { remove(it) } }.toString().toByteArray()

    /** Takes [poll] when it is this message's and not older than the one held; returns whether it did. */
    internal fun applyPoll(poll: Poll): Boolean {
        if (poll.messageId != messageId || (this.poll?.updatedAt ?: -1L) > poll.updatedAt) return false
        this.poll = poll
        return true
    }

    internal abstract fun copy(): BaseMessage

    override fun equals(other: Any?): Boolean {
        if (other !is BaseMessage || other.javaClass != javaClass) return false
        return if (messageId > 0 || other.messageId > 0) messageId == other.messageId else reqId == other.reqId
    }

    override fun hashCode(): Int = if (messageId > 0) messageId.hashCode() else reqId.hashCode()

    override fun toString(): String =
        "${javaClass.simpleName}(messageId=$messageId, requestId='$reqId', channelUrl='$channelUrl', sendingStatus=$sendingStatus)"

    /** A short form for logs: the ids, time and status. */
    internal open fun summarizedToString(): String =
        "${javaClass.simpleName}(messageId=$messageId, requestId='$reqId', createdAt=$createdAt, sendingStatus=$sendingStatus)"

    internal companion object {
        /** Whether [user] sent [message]. */
        fun belongsTo(message: BaseMessage, user: User?): Boolean =
            user != null && message.sender?.userId == user.userId

        /** A copy of [message], or null when it cannot be rebuilt. */
        fun clone(message: BaseMessage): BaseMessage? = message.copy()

        /** Rebuilds a message from the local cache's blob and its own message / custom_type columns. */
        fun buildFromLocalCachedData(data: ByteArray, message: String?, customType: String?): BaseMessage? {
            val channelManager = ChannelManager.current ?: return null
            val obj = try {
                com.google.gson.JsonParser.parseString(String(data)).asJsonObject
            } catch (e: RuntimeException) {
                return null
            }
            message?.let { obj.addProperty("message", it) }
            customType?.let { obj.addProperty("custom_type", it) }
            val context = channelManager.context
            return when (obj.text("type")) {
                "MESG" -> UserMessage(context, channelManager, obj)
                "FILE" -> FileMessage(context, channelManager, obj)
                "ADMM" -> AdminMessage(context, channelManager, obj)
                else -> null
            }
        }

        /** Network, connection and ack failures: the request may succeed when sent again. */
        val RESENDABLE_ERROR_CODES = setOf(800120, 800180, 800200, 800210)

        fun JsonObject.text(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
        fun JsonObject.num(key: String): Long? =
            get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asLong
    }
}
