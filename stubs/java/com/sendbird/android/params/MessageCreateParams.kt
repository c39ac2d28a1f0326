// Stands in for part of the chat SDK: the settings a user or file message is created with, and those of a
// message scheduled for later.
package com.sendbird.android.params

import com.sendbird.android.message.AppleCriticalAlertOptions
import com.sendbird.android.message.MentionType
import com.sendbird.android.message.MessageMetaArray
import com.sendbird.android.message.PushNotificationDeliveryOption

abstract class BaseMessageCreateParams {
    var data: String? = null
    var customType: String? = null
    var mentionType: MentionType = MentionType.USERS
    var mentionedUserIds: List<String>? = null
    var metaArrays: List<MessageMetaArray>? = null
    var parentMessageId: Long = 0L
    var appleCriticalAlertOptions: AppleCriticalAlertOptions? = null
    var replyToChannel: Boolean = false
    var isPinnedMessage: Boolean = false
    var pushNotificationDeliveryOption: PushNotificationDeliveryOption? = null
    var pollId: Long? = null

    /** Whether a send that fails for a connection reason is tried again over REST. */
    var useFallbackApi: Boolean = false
}

class UserMessageCreateParams @JvmOverloads constructor(var message: String = "") : BaseMessageCreateParams() {
    var mentionedMessageTemplate: String? = null
    var translationTargetLanguages: List<String>? = null
}

class FileMessageCreateParams @JvmOverloads constructor(var fileUrl: String? = null) : BaseMessageCreateParams() {
    var message: String? = null
    var fileName: String? = null
    var mimeType: String? = null
    var fileSize: Int? = null
}

sealed class ScheduledBaseMessageCreateParams(var scheduledAt: Long) {
    var data: String? = null
    var customType: String? = null
}

class ScheduledUserMessageCreateParams(scheduledAt: Long, var message: String) : ScheduledBaseMessageCreateParams(scheduledAt)

class ScheduledFileMessageCreateParams(scheduledAt: Long, var fileUrl: String) : ScheduledBaseMessageCreateParams(scheduledAt) {
    var fileName: String? = null
    var mimeType: String? = null
    var fileSize: Int? = null
}
