// Stands in for part of the chat SDK: the chat layer's REST endpoints (paths take String.format arguments).
package com.sendbird.android.internal.network.commands.api

internal enum class ChatApi(private val path: String) {
    APPLICATIONS_SETTINGS("applications/settings"),
    USERS("users"),
    GROUPCHANNELS("group_channels"),
    GROUPCHANNELS_CHANNELURL("group_channels/%s"),
    GROUPCHANNELS_CHANNELURL_MESSAGES("group_channels/%s/messages"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MARKASREAD("group_channels/%s/messages/mark_as_read"),
    OPENCHANNELS_CHANNELURL_MESSAGES("open_channels/%s/messages"),
    SDK_UIKIT_CONFIGURATION("uikit/configuration"),
    USERS_USERID_MYGROUPCHANNELS("users/%s/my_group_channels"),
    USERS_USERID_MYGROUPCHANNELS_CHANGELOGS("users/%s/my_group_channels/changelogs"),
    USERS_USERID_MYGROUPCHANNELS_CHANNELURL_MEMBERS_CHANGELOGS("users/%s/my_group_channels/members/changelogs"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS("group_channels/%s/messages/changelogs"),
    OPENCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS("open_channels/%s/messages/changelogs"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_PIN("group_channels/%s/messages/%s/pin"),
    OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_PIN("open_channels/%s/messages/%s/pin"),
    GROUPCHANNELS_CHANNELURL_PINNED_MESSAGES("group_channels/%s/pinned_messages"),
    OPENCHANNELS_CHANNELURL_PINNED_MESSAGES("open_channels/%s/pinned_messages"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_FEEDBACKS("group_channels/%s/messages/%s/feedbacks"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_FEEDBACKS_FEEDBACKID("group_channels/%s/messages/%s/feedbacks/%s"),
    GROUPCHANNELS_POLLS_CHANGELOG("group_channels/%s/polls/changelogs"),
    OPENCHANNELS_POLLS_CHANGELOG("open_channels/%s/polls/changelogs"),
    FORMS_FORMID_SUBMIT("forms/%s/submit"),
    MESSAGETEMPLATES("message_templates"),
    MESSAGETEMPLATES_TEMPLATEID("message_templates/%s"),
    NOTIFICATIONS_SETTINGS("notifications/settings"),
    NOTIFICATIONS_TEMPLATES("notifications/templates"),
    NOTIFICATIONS_TEMPLATES_TEMPLATEID("notifications/templates/%s"),
    NOTIFICATIONS_USERID_UNREADMESSAGECOUNT("notifications/%s/unread_message_count"),
    AI_AGENT_MY_CONVERSATIONS("ai_agent/my_conversations"),
    AI_AGENT_MY_GROUPCHANNEL_LIST("ai_agent/users/%s/my_group_channels"),
    AI_AGENT_MY_GROUPCHANNEL_CHANGE_LOGS("ai_agent/users/%s/my_group_channels/changelogs"),
    AI_AGENT_MY_GROUPCHANNEL_UNREAD_MESSAGE_COUNT("ai_agent/users/%s/my_group_channels/unread_message_count"),
    AI_AGENT_CHANNEL_CONTEXT_OBJECT("ai_agent/%s/channels/%s/context"),
    AI_AGENT_CLOSE_CONVERSATION("ai_agent/channels/%s/close"),
    AI_AGENT_MARK_CONVERSATION_AS_HANDOFF("ai_agent/channels/%s/handoff"),
    AI_AGENT_SUBMIT_CSAT("ai_agent/channels/%s/csat"),
    AI_AGENT_MESSAGE_FEEDBACK("ai_agent/channels/%s/messages/%s/feedback"),
    AI_AGENT_MESSAGE_TEMPLATES("ai_agent/message_templates"),
    AI_AGENT_MESSENGER_SETTINGS("ai_agent/%s/messenger_settings"),
    REPORT_CATEGORIES("report/categories");

    /** The path under the public API, or under the SDK-only API when [isInternal]. */
    fun url(isInternal: Boolean): String = (if (isInternal) "/v3/sdk/" else "/v3/") + path

    fun publicUrl(): String = url(false)
}
