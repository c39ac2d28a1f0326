/*
 * Read-only view of a conversation: id, status and channel info are required, and the other nine
 * attributes are nullable.
 */
package com.sendbird.android.aiagent.conversation

internal interface Conversation {
    val id: Int
    val status: ConversationStatus
    val channelInfo: ConversationChannelInfo
    val csat: Int?
    val csatReason: String?
    val topics: List<String>?
    val handoff: Handoff?
    val csatType: String?
    val csatExpireAt: Long?
    val resolution: ConversationResolution?
    val handedOverAt: Long?
    val aiAgentId: String?
}
