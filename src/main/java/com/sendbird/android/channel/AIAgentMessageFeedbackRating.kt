package com.sendbird.android.channel

/**
 * A set of feedback ratings for messages from the AI Agent.
 * `GOOD(good)` determines that the user has expressed positive feedback for the AI Agent's message.
 * `BAD(bad)` determines that the user has expressed negative feedback for the AI Agent's message.
 *
 * @property value The feedback rating required for the AI agent feature
 */
public enum class AIAgentMessageFeedbackRating(
    /** A string value */
    public val value: String
) {
    /**
     * Each value is the lowercase form of its constant's name.
     */
    GOOD("good"),
    BAD("bad");
}
