/*
 * Carries a do-not-disturb window as start and end hour and minute, with an on flag and a nullable
 * timezone.
 */
package com.sendbird.android.auth.result

data class DoNotDisturbResult(
    val isDoNotDisturbOn: Boolean,
    val startHour: Int,
    val startMin: Int,
    val endHour: Int,
    val endMin: Int,
    val timezone: String?
)
