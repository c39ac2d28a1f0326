// Stands in for the chat SDK's DefaultStat and RealtimeStat (the two kinds of BaseStat); the tree's own files are
// left out because they declare public classes extending the internal BaseStat.
package com.sendbird.android.auth.stat

internal sealed class DefaultStat(type: StatType) : BaseStat(type)

internal sealed class RealtimeStat(type: StatType) : BaseStat(type)
