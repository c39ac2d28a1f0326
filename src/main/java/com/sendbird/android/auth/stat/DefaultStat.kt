/*
 * Sealed base for stats that DefaultStatPrefs stores and parses.
 */
package com.sendbird.android.auth.stat

internal sealed class DefaultStat(type: StatType) : BaseStat(type)
