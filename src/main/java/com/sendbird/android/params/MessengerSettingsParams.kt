package com.sendbird.android.params

/**
 * Parameters for fetching the messenger settings.
 *
 * @property aiAgentId The Sendbird unique ID of the AI agent to use.
 *
 * @property userId The Sendbird unique ID of the user to use in the AI agent chat.
 *
 * @property language The language in which the messenger settings should be localized.
 *
 * @property country The country code in which messenger settings be localized.
 *
 * @property context The context for AI agent messaging.
 *
 * @property knownActiveChannelUrl A Sendbird AI agent chat channel URL.
 */
data class MessengerSettingsParams(
    val aiAgentId: String,
    val userId: String? = null,
    var language: String? = null,
    val country: String? = null,
    val context: Map<String, String>? = null,
    val knownActiveChannelUrl: String? = null,
)
