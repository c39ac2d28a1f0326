package com.sendbird.android.channel

/**
 * A set of query parameters for querying Desk channels.
 *
 * - `EXCLUDE(exclude)` excludes channels of the Desk channel type.
 * - `INCLUDE(include)` includes channels of the Desk channel type exclusively.
 *
 * @property value A string value.
 */
public enum class DeskChannelFilter(
    public val value: String
) {
    INCLUDE("include"),
    EXCLUDE("exclude");

    public companion object {
        /**
         * Case-insensitive match on value, so "INCLUDE" gives INCLUDE; null or unknown strings map
         * to EXCLUDE.
         */
        internal fun from(value: String?): DeskChannelFilter {
            return DeskChannelFilter.values().find { it.value.equals(value, ignoreCase = true) } ?: EXCLUDE
        }
    }
}
