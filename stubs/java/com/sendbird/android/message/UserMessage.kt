// Stands in for part of the chat SDK: a text message.
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.generateRequestId
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.params.ScheduledUserMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.user.Sender

class UserMessage : BaseMessage {
    /** The message in each language it was translated to, by language code. */
    var translations: Map<String, String> = emptyMap()
        private set

    internal constructor(context: SendbirdContext, channelManager: ChannelManager, obj: JsonObject) :
        super(context, channelManager, obj) {
        translations = obj.getAsJsonObject("translations")?.entrySet()?.associate { it.key to it.value.asString } ?: emptyMap()
    }

    /** A pending message of the current user, to be sent with [params]. */
    internal constructor(context: SendbirdContext, channelManager: ChannelManager, channel: BaseChannel, params: UserMessageCreateParams) :
        super(context, channelManager, channel, generateRequestId(), System.currentTimeMillis(),
            Sender.toSender(context.currentUser, channel.currentUserRole), SendingStatus.PENDING) {
        applyParams(params)
        message = params.message
        mentionedMessageTemplate = params.mentionedMessageTemplate ?: ""
        translations = params.translationTargetLanguages?.associateWith { "" } ?: emptyMap()
    }

    /** A pending copy of [originalMessage], to be sent to [targetChannel]. */
    internal constructor(context: SendbirdContext, channelManager: ChannelManager, targetChannel: BaseChannel, originalMessage: UserMessage) :
        super(context, channelManager, targetChannel, generateRequestId(), System.currentTimeMillis(),
            Sender.toSender(context.currentUser, targetChannel.currentUserRole), SendingStatus.PENDING, originalMessage) {
        translations = originalMessage.translations
    }

    /** A message of the current user, to be sent at the params' time. */
    internal constructor(context: SendbirdContext, channelManager: ChannelManager, channel: GroupChannel, params: ScheduledUserMessageCreateParams) :
        super(context, channelManager, channel, generateRequestId(), params.scheduledAt,
            Sender.toSender(context.currentUser, channel.currentUserRole), SendingStatus.SCHEDULED) {
        message = params.message
        data = params.data ?: ""
        customType = params.customType ?: ""
    }

    override fun toJson(): JsonObject = super.toJson().apply {
        addProperty("type", "MESG")
        if (translations.isNotEmpty()) add("translations", JsonObject().apply { translations.forEach { (k, v) -> addProperty(k, v) } })
    }

    override fun copy(): UserMessage = UserMessage(context, channelManager, toJson()).also { it._extras.putAll(_extras) }
}
