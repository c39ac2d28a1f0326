/*
 * Carries a snooze on flag together with its period as start and end timestamps.
 */
package com.sendbird.android.auth.result

data class SnoozePeriodResult(
    val isSnoozeOn: Boolean,
    val startTs: Long,
    val endTs: Long
)
