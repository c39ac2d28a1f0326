// Stands in for part of the chat SDK: what caused a collection event; continuous sources keep the list gap-free.
package com.sendbird.android.collection

enum class CollectionEventSource(val value: String, val isContinuous: Boolean) {
    CHANNEL_CHANGELOG("channel_changelog", false),
    CHANNEL_REFRESH("channel_refresh", false),
    EVENT_CHANNEL_CHANGED("event_channel_changed", true),
    EVENT_MESSAGE_DELETED("event_message_deleted", true),
    EVENT_MESSAGE_RECEIVED("event_message_received", true),
    EVENT_MESSAGE_SENT("event_message_sent", true),
    EVENT_MESSAGE_UPDATED("event_message_updated", true),
    EVENT_NOTIFICATION_MESSAGE_STATUS_UPDATED("event_notification_message_status_updated", true),
    EVENT_REACTION_UPDATED("event_reaction_updated", true),
    EVENT_THREAD_INFO_UPDATED("event_thread_info_updated", true),
    EVENT_USER_UNMUTED("event_user_unmuted", true),
    LOCAL_MESSAGE_CANCELED("local_message_canceled", true),
    LOCAL_MESSAGE_FAILED("local_message_failed", true),
    LOCAL_MESSAGE_PENDING_CREATED("local_message_pending_created", true),
    LOCAL_MESSAGE_RESEND_STARTED("local_message_resend_started", true),
    MESSAGE_CHANGELOG("message_changelog", false),
    MESSAGE_FILL("message_fill", false);

    /** Caused by an event from the server (or this device), not by a fetch. */
    val isFromEvent: Boolean
        get() = name.startsWith("EVENT_")
}
