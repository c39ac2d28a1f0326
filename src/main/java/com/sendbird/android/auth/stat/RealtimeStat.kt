/*
 * Sealed base that passes its StatType to BaseStat; NotificationStat extends it.
 */
package com.sendbird.android.auth.stat

internal sealed class RealtimeStat(type: StatType) : BaseStat(type)
