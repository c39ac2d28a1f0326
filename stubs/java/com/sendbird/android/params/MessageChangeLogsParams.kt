// Stands in for part of the chat SDK: what a message change-log request asks for (extra message parts, replies).
package com.sendbird.android.params

import com.sendbird.android.message.ReplyType
import com.sendbird.android.params.common.MessagePayloadFilter

class MessageChangeLogsParams @JvmOverloads constructor(
    var messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter(),
    var replyType: ReplyType = ReplyType.NONE,
) {
    internal companion object {
        /** Every message, replies too, with no extra parts (the message sync's change logs). */
        fun createMessageChangeLogsParamsWithoutFilter(): MessageChangeLogsParams =
            MessageChangeLogsParams(MessagePayloadFilter(), ReplyType.ALL)
    }
}
