// Stands in for part of the chat SDK: the chat layer's websocket commands. Received ones are read by the tree's
// ChatCommandFactory (by their four-letter prefix); SendUserMessageCommand sends a text message (MESG) and
// SendFileMessageCommand a file message (FILE), which the server acknowledges with the same req_id and the stored
// message (both built by the tree's SendMessageCommand.kt).
package com.sendbird.android.internal.network.commands.ws

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.auth.network.commands.ws.CommandFallbackApiHandler
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.internal.network.commands.api.message.SendFileMessageRequest
import com.sendbird.android.message.AppleCriticalAlertOptions
import com.sendbird.android.message.MentionType
import com.sendbird.android.message.MessageMetaArray
import com.sendbird.android.message.PushNotificationDeliveryOption

internal class SendUserMessageCommand(
    requestId: String,
    private val parentMessageId: Long,
    private val channelUrl: String,
    private val message: String,
    private val data: String?,
    private val customType: String?,
    private val mentionType: MentionType,
    private val mentionedMessageTemplate: String?,
    private val mentionedUserIds: List<String>?,
    private val pushOption: PushNotificationDeliveryOption?,
    private val metaArrays: List<MessageMetaArray>?,
    private val translationTargetLanguages: List<String>?,
    private val silent: Boolean,
    private val appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    private val pollId: Long?,
    private val replyToChannel: Boolean,
    private val isPinnedMessage: Boolean,
    override val fallbackApiHandler: CommandFallbackApiHandler? = null,
) : SendSBCommand(CommandType.MESG, requestId) {
    override val body: JsonObject
        get() = JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("message", message)
            addMessageOptions(data, customType, parentMessageId, mentionType, mentionedUserIds, pushOption, metaArrays,
                appleCriticalAlertOptions, pollId, replyToChannel, isPinnedMessage)
            mentionedMessageTemplate?.let { addProperty("mentioned_message_template", it) }
            translationTargetLanguages?.let { langs -> add("target_langs", JsonArray().apply { langs.forEach { add(it) } }) }
            if (silent) addProperty("silent", true)
        }
}

/** A file message (FILE) of one or several already uploaded files. */
internal class SendFileMessageCommand(
    requestId: String,
    private val channelUrl: String,
    private val message: String?,
    private val data: String?,
    private val customType: String?,
    private val parentMessageId: Long,
    private val mentionType: MentionType,
    private val mentionedUserIds: List<String>?,
    private val metaArrays: List<MessageMetaArray>?,
    private val pushOption: PushNotificationDeliveryOption?,
    private val replyToChannel: Boolean,
    private val isPinnedMessage: Boolean,
    private val fileSize: Int,
    private val pollId: Long?,
    private val appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    private val files: List<UploadableFileUrlInfo>,
) : SendSBCommand(CommandType.FILE, requestId) {
    override var fallbackApiHandler: CommandFallbackApiHandler? = null

    override val body: JsonObject
        get() = JsonObject().apply {
            addProperty("channel_url", channelUrl)
            message?.let { addProperty("message", it) }
            addMessageOptions(data, customType, parentMessageId, mentionType, mentionedUserIds, pushOption, metaArrays,
                appleCriticalAlertOptions, pollId, replyToChannel, isPinnedMessage)
            addProperty("file_size", fileSize)
            add("files", JsonArray().apply { files.forEach { add(it.toJson()) } })
        }

    /** The same message as a REST request, for when the websocket cannot take it. */
    fun toSendFileMessageRequest(openChannel: Boolean, currentUserId: String): SendFileMessageRequest =
        SendFileMessageRequest(openChannel, channelUrl, requestId, body, currentUserId)
}

/** The options a user and a file message share, under the keys the server reads. */
private fun JsonObject.addMessageOptions(
    data: String?, customType: String?, parentMessageId: Long, mentionType: MentionType, mentionedUserIds: List<String>?,
    pushOption: PushNotificationDeliveryOption?, metaArrays: List<MessageMetaArray>?,
    appleCriticalAlertOptions: AppleCriticalAlertOptions?, pollId: Long?, replyToChannel: Boolean, isPinnedMessage: Boolean,
) {
    data?.let { addProperty("data", it) }
    customType?.let { addProperty("custom_type", it) }
    if (parentMessageId > 0) addProperty("parent_message_id", parentMessageId)
    addProperty("mention_type", mentionType.value)
    mentionedUserIds?.let { ids -> add("mentioned_user_ids", JsonArray().apply { ids.forEach { add(it) } }) }
    pushOption?.let { addProperty("push_option", it.value) }
    metaArrays?.takeIf { it.isNotEmpty() }?.let { arrays -> add("metaarray", JsonArray().apply { arrays.forEach { add(it.toJson()) } }) }
    appleCriticalAlertOptions?.let { add("apple_critical_alert_options", it.toJson()) }
    pollId?.let { addProperty("poll_id", it) }
    if (replyToChannel) addProperty("is_reply_to_channel", true)
    if (isPinnedMessage) addProperty("pin_message", true)
}

/** A user or file message from the server: an ack of one sent from here, or one sent by another. */
internal abstract class ReceivedNewMessageCommand(commandType: CommandType, payload: String, fromFallbackApi: Boolean) :
    ReceiveSBCommand(commandType, payload, fromFallbackApi)

internal class ReceivedUserMessageCommand(payload: String, fromFallbackApi: Boolean = false) :
    ReceivedNewMessageCommand(CommandType.MESG, payload, fromFallbackApi)
internal class ReceivedFileMessageCommand(payload: String, fromFallbackApi: Boolean = false) :
    ReceivedNewMessageCommand(CommandType.FILE, payload, fromFallbackApi)
internal class ReceivedBroadcastMessageCommand(payload: String) : ReceiveSBCommand(CommandType.BRDM, payload)
internal class ReceivedAdminMessageCommand(payload: String) : ReceiveSBCommand(CommandType.ADMM, payload)
internal class ReceivedUpdateUserMessageCommand(payload: String) : ReceiveSBCommand(CommandType.MEDI, payload)
internal class ReceivedUpdateFileMessageCommand(payload: String) : ReceiveSBCommand(CommandType.FEDI, payload)
internal class ReceivedAdminFileMessageCommand(payload: String) : ReceiveSBCommand(CommandType.AEDI, payload)
internal class ReceivedDeleteMessageCommand(payload: String) : ReceiveSBCommand(CommandType.DELM, payload)
internal class ReceivedEnterCommand(payload: String) : ReceiveSBCommand(CommandType.ENTR, payload)
internal class ReceivedExitCommand(payload: String) : ReceiveSBCommand(CommandType.EXIT, payload)
internal class MemberCountCommand(payload: String) : ReceiveSBCommand(CommandType.MCNT, payload)
internal class PollUpdateEventCommand(payload: String) : ReceiveSBCommand(CommandType.PEDI, payload)
internal class PollVoteEventCommand(payload: String) : ReceiveSBCommand(CommandType.VOTE, payload)
internal class DeliveryEventCommand(payload: String) : ReceiveSBCommand(CommandType.DLVR, payload)
internal class ReadAckCommand(payload: String) : ReceiveSBCommand(CommandType.READ, payload)
internal class ReadEventCommand(val context: SendbirdContext, payload: String) : ReceiveSBCommand(CommandType.READ, payload)
internal class ChannelEventCommand(val context: SendbirdContext, payload: String) : ReceiveSBCommand(CommandType.SYEV, payload)
internal class ReactionCommand(val context: SendbirdContext, payload: String) : ReceiveSBCommand(CommandType.MRCT, payload)
internal class ReceivedThreadInfoCommand(val context: SendbirdContext, payload: String) : ReceiveSBCommand(CommandType.MTHD, payload)
