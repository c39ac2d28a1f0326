package com.sendbird.android.auth.stat

sealed class DefaultStat(type: StatType) : BaseStat(type)
