// Stands in for part of the chat SDK: whether the current user is muted in a channel, and for how long.
package com.sendbird.android.user

enum class MutedState {
    UNMUTED,
    MUTED,
}

class RestrictionInfo internal constructor(
    val description: String?,
    val endAt: Long,
    /** Milliseconds left; not positive when the restriction does not end by itself. */
    val remainingDuration: Long,
)
