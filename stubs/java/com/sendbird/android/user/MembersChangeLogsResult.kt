// Stands in for part of the chat SDK: one page of member change logs.
package com.sendbird.android.user

data class MembersChangeLogsResult(val users: List<User>, val hasMore: Boolean, val token: String, val timestamp: Long?)
