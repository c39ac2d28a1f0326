/*
 * Names the config groups a stat type can belong to and maps a wire string back to its constant.
 */
package com.sendbird.android.auth.stat

internal enum class StatConfigType(val value: String) {
    DEFAULT("default"),
    DAILY("daily"),
    NOTIFICATION("realtime"),
    ;

    companion object {
        /**
         * Matches ignoring case, so "REALTIME" yields NOTIFICATION; returns null when nothing
         * matches.
         */
        internal fun from(value: String): StatConfigType? {
            StatConfigType.values().forEach {
                if (it.value.equals(value, true)) {
                    return it
                }
            }

            return null
        }
    }
}
