// Stands in for part of the chat SDK: the kinds of unread count a client can ask for.
package com.sendbird.android

enum class UnreadItemKey(val value: String) {
    NONSUPER_UNREAD_MESSAGE_COUNT("non_super_group_channel_unread_message_count"),
    SUPER_UNREAD_MESSAGE_COUNT("super_group_channel_unread_message_count"),
    GROUP_CHANNEL_UNREAD_MENTION_COUNT("group_channel_unread_mention_count"),
    GROUP_CHANNEL_INVITATION_COUNT("group_channel_invitation_count"),
}
