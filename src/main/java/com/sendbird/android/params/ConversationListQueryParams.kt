package com.sendbird.android.params

import com.sendbird.android.aiagent.conversation.ConversationOrder
import com.sendbird.android.aiagent.conversation.ConversationStatus

/**
 * The class that contains parameters for retrieving AI Agent conversation list.
 *
 * @property aiAgentId If this property is not null, only the conversations associated with the specific agent are included.
 *
 * @property status The status of conversations requested, such as the opened status or closed status.
 *
 * @property reverse Set this to `true` in order to receive results in reverse chronological order.
 *
 * @property order The value by which conversations are ordered. [ConversationOrder.UPDATED_AT] is the default value.
 */
data class ConversationListQueryParams(
    val aiAgentId: String? = null,
    val status: ConversationStatus? = null,
    val reverse: Boolean = false,
    val order: ConversationOrder = ConversationOrder.UPDATED_AT,
)
