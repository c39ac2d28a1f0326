// Stands in for part of the chat SDK: the AI-agent channel list, change-log, unread-count and message-feedback params
// (only the fields the AI-agent requests and query read).
package com.sendbird.android.params

import com.sendbird.android.aiagent.conversation.ConversationStatus
import com.sendbird.android.channel.AIAgentChannelFilter
import com.sendbird.android.channel.AIAgentMessageFeedbackRating
import com.sendbird.android.channel.DeskChannelFilter

/**
 * Plain holders for the AI-agent channel list, change-log and unread-count filters and for message
 * feedback create, update and delete requests. The list defaults to 20 channels, and both channel
 * filters default to INCLUDE.
 */
class AIAgentGroupChannelListQueryParams @JvmOverloads constructor(
    var limit: Int = 20,
    var aiAgentChannelFilter: AIAgentChannelFilter = AIAgentChannelFilter.INCLUDE,
    var aiAgentConversationStatusFilter: List<ConversationStatus>? = null,
    var aiAgentIds: List<String> = emptyList(),
    var deskChannelFilter: DeskChannelFilter = DeskChannelFilter.INCLUDE,
    var pinnedChannelUrls: List<String> = emptyList(),
)

class AIAgentGroupChannelChangeLogsParams @JvmOverloads constructor(
    var aiAgentChannelFilter: AIAgentChannelFilter = AIAgentChannelFilter.INCLUDE,
    var deskChannelFilter: DeskChannelFilter = DeskChannelFilter.INCLUDE,
    var aiAgentIds: List<String> = emptyList(),
    var pinnedChannelUrls: List<String> = emptyList(),
)

class AIAgentGroupChannelUnreadMessageCountParams @JvmOverloads constructor(
    var aiAgentChannelFilter: AIAgentChannelFilter = AIAgentChannelFilter.INCLUDE,
    var deskChannelFilter: DeskChannelFilter = DeskChannelFilter.INCLUDE,
    var aiAgentConversationStatusFilter: List<ConversationStatus>? = null,
    var aiAgentIds: List<String> = emptyList(),
    var pinnedChannelUrls: List<String> = emptyList(),
)

class AIAgentMessageFeedbackCreateParams(
    val channelUrl: String,
    val messageId: Long,
    val rating: AIAgentMessageFeedbackRating,
    val comment: String? = null,
)

class AIAgentMessageFeedbackUpdateParams(
    val channelUrl: String,
    val messageId: Long,
    val rating: AIAgentMessageFeedbackRating,
    val comment: String? = null,
)

class AIAgentMessageFeedbackDeleteParams(val channelUrl: String, val messageId: Long)
