/*
 * Reads a user's mute state from a JSON object once, in the constructor, into read-only fields.
 * Absent keys fall back to fixed values: false for the flag, null for the text, and -1 for each
 * time value.
 */
package com.sendbird.android.internal.channel

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull

internal class MutedInfoResult(obj: JsonObject) {
    val isMuted: Boolean
    val description: String?
    val startAt: Long
    val endAt: Long
    val remainingDuration: Long

    init {
        // A response without is_muted is treated as not muted.
        isMuted = obj.getBooleanOrDefault("is_muted", false)
        description = obj.getStringOrNull("description")
        // A start_at of -1 marks a missing key; the same holds for end_at and remaining_duration
        // below.
        startAt = obj.getLongOrDefault("start_at", -1L)
        endAt = obj.getLongOrDefault("end_at", -1L)
        remainingDuration = obj.getLongOrDefault("remaining_duration", -1L)
    }

    override fun toString(): String {
        return "MutedInfoResult(isMuted=$isMuted, description=$description, startAt=$startAt, endAt=$endAt, remainingDuration=$remainingDuration)"
    }
}
