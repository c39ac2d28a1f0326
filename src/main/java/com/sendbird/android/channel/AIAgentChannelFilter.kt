package com.sendbird.android.channel

/**
 * A set of query parameters for querying AI Agent channels.
 * `EXCLUDE(exclude)` excludes channels of the AI Agent channel type.
 * `INCLUDE(include)` includes channels of the AI Agent channel type exclusively.
 *
 */
public enum class AIAgentChannelFilter(
    /** A string value */
    public val value: String
) {
    INCLUDE("include"),
    EXCLUDE("exclude");

    public companion object {
        /**
         * Case-insensitive match on value, so "Include" gives INCLUDE; null or unknown strings map
         * to EXCLUDE.
         */
        internal fun from(value: String?): AIAgentChannelFilter {
            return AIAgentChannelFilter.values().find { it.value.equals(value, ignoreCase = true) } ?: EXCLUDE
        }
    }
}
